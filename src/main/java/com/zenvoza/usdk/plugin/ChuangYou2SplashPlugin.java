/*
 * Splash plugin that only passes its Context to AbsSplashPlugin and adds no behavior of its own.
 */
package com.zenvoza.usdk.plugin;

import android.content.Context;

import com.zenvoza.usdk.bridge.AbsSplashPlugin;

public class ChuangYou2SplashPlugin extends AbsSplashPlugin{

    public ChuangYou2SplashPlugin(Context context) {
        super(context);
    }
}
