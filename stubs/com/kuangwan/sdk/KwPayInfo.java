// Stand-in for the Kw SDK (the channel's sign-in and billing service), which can't be had here.
package com.kuangwan.sdk;

public class KwPayInfo {

    public final int amount;
    public final String productName;
    public final String extend;
    public String callbackUrl;
    public String callbackInfo;

    public KwPayInfo(int amount, String productName, String extend) {
        this.amount = amount;
        this.productName = productName;
        this.extend = extend;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }
}
