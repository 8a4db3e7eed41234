/*
 * Response bean of thirdPartyWxLoginV2, read through getters only.
 */
package com.galmetra.android.defaults.uc.domain;

/**
 * Result of a WeChat login: the session id of the bound user, or "NOT_RELATED" (or nothing)
 * when the WeChat account is bound to no user.
 */
public class WxLoginResult {

    /**
     * One field holds either outcome. Compare it with "NOT_RELATED" and check it for empty before
     * using it as a session id.
     */
    private String statusOrSessionId;

    private String secretKey;

    public String getStatusOrSessionId() {
        return statusOrSessionId;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
