package com.facebook;

import java.io.Serializable;

/**
 * Stand-in for Facebook's AccessToken. Only a test makes one (there is no Facebook here) and hands
 * it back as the login activity's result (see com.facebook.login.LoginManager).
 */
public class AccessToken implements Serializable {
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
