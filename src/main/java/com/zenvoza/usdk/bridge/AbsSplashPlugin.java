package com.zenvoza.usdk.bridge;

import android.content.Context;

/**
 * The base splash plug-in. A channel's splash plug-in extends it.
 */
public abstract class AbsSplashPlugin {

    protected Context mContext;

    /**
     * Only stores the context. Any splash work is the subclass's.
     */
    public AbsSplashPlugin(Context context) {
        this.mContext = context;
    }
}
