package com.zenvoza.usdk.api;

/**
 * The logged in user: the unified user id and the token the verify server gave.
 */
public class UserInfo {

    private final String userId;
    private final String token;

    /**
     * Both values are kept as given, and a null token is not refused.
     */
    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
