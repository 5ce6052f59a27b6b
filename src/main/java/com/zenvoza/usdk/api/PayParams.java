package com.zenvoza.usdk.api;

/**
 * What the game hands to pay: the pay data its server made for this order, as JSON.
 */
public class PayParams {

    /**
     * Null until set. Empty or incomplete data ends in onPayFailed.
     */
    private String serverPayData;

    public String getServerPayData() {
        return serverPayData;
    }

    public void setServerPayData(String serverPayData) {
        this.serverPayData = serverPayData;
    }
}
