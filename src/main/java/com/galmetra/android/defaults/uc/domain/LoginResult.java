/*
 * Bean of the login response. sessionId, secretKey and wxBindStatus have setters, so they can be
 * filled or overwritten after parsing; mode has no setter and comes only from the response.
 */
package com.galmetra.android.defaults.uc.domain;

/**
 * Result of a password or SSO login: the session of the user and the key that goes with it.
 * mode is "speeding" when the company's online-user limit is reached. wxBindStatus is set by the
 * app itself, to "NOT_RELATED" when a WeChat login found no bound account.
 */
public class LoginResult {

    private String sessionId;

    private String secretKey;

    /**
     * A mode of "speeding", compared ignoring case, sends WelcomeModel to onLoginOverride. Any
     * other value, null included, is a plain success there.
     */
    private String mode;

    private String wxBindStatus;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getMode() {
        return mode;
    }

    public String getWxBindStatus() {
        return wxBindStatus;
    }

    public void setWxBindStatus(String wxBindStatus) {
        this.wxBindStatus = wxBindStatus;
    }
}
