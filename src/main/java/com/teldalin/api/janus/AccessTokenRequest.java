/*
 * Holds the refresh token sent when asking for a new access token.
 */
package com.teldalin.api.janus;

public class AccessTokenRequest {
    public String refreshToken;
    public AccessTokenRequest(String token) {
        refreshToken = token;
    }
}
