package com.zenvoza.usdk.api;

/**
 * The game's listener for the results of login and pay. Set on the plug-in with setSDKListener.
 */
public interface ISDKListener {

    /**
     * userInfo holds the unified user id and the verify server's token.
     */
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String msg);

    void onPaySuccess();

    void onPayFailed(String msg);
}
