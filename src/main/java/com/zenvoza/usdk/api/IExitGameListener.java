package com.zenvoza.usdk.api;

/**
 * Told when the channel has confirmed that the game exits.
 */
public interface IExitGameListener {

    /**
     * Not called when the person cancels the exit, as the tests check.
     */
    void onSdkExit();
}
