// Stand-in for the outside library class com.sap.cloud.mobile.foundation.authentication.OAuth2Token:
// an OAuth 2 access token as kept in the secure store.
package com.sap.cloud.mobile.foundation.authentication;

import java.io.Serializable;

public class OAuth2Token implements Serializable {
    private final String accessToken;

    public OAuth2Token(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
