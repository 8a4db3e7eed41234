/*
 * Token reply holding account and user ids, the refresh and access tokens and their expiry values;
 * toString prints it as pretty JSON.
 */
package com.teldalin.api.janus;

public class JanusTokenResponse extends JanusResponse {
    public String accountId;
    public long userId;
    public String refreshToken;
    public long refreshTokenExpiresAt;
    public String accessToken;
    public long accessTokenExpiresAt;

    @Override
    public String toString() {
        return util.toJson(this);
    }
}
