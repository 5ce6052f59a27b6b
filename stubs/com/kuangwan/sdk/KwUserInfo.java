// Stand-in for the Kw SDK (the channel's sign-in and billing service), which can't be had here.
package com.kuangwan.sdk;

public class KwUserInfo {

    public long userId;
    public String userName;
    public String sessionId;
}
