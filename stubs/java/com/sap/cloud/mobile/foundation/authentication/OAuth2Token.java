// Stand-in for the outside library class com.sap.cloud.mobile.foundation.authentication.OAuth2Token:
// an OAuth 2 access token as kept in the secure store.
package com.sap.cloud.mobile.foundation.authentication;

import java.io.Serializable;

public class OAuth2Token implements Serializable {
    private final String accessToken;
    private final String refreshToken;
    private final long expiresAt;

    public OAuth2Token(String accessToken, String refreshToken, long expiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
