// Stand-in for the Kw SDK (the channel's sign-in and billing service), which can't be had here.
package com.kuangwan.sdk;

public interface KwPayListener {

    void onPaySuccess(String orderNo);

    void onPayFail(int code, String msg);
}
