/*
 * Access-token reply with its expiry time.
 */
package com.teldalin.api.janus;

public class AccessTokenResponse extends JanusResponse {
    public String accessToken;
    public long expire;
    public long refreshStamp;

    @Override
    public String toString() {
        return util.toJson(this);
    }

    public boolean isExpired() {
        // expire is in seconds and refreshStamp in milliseconds: with expire 3600, the token
        // counts as expired once more than 3,600,000 ms have passed.
        return System.currentTimeMillis() - refreshStamp > expire * 1000;
    }

    public String getAuthorization() {
        return "Bearer " + accessToken;
    }
}
