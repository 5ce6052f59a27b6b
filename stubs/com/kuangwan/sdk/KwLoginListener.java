// Stand-in for the Kw SDK (the channel's sign-in and billing service), which can't be had here.
package com.kuangwan.sdk;

public interface KwLoginListener {

    void onLoginSuccess(KwUserInfo kwUserInfo);

    void onFail(String msg);
}
