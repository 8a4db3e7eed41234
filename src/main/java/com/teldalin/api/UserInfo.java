/*
 * One process-wide holder for the current mall user's credentials and tokens: the Janus client's
 * id, secret and refresh token, the company id and login name, and the latest access token and
 * Janus token. Every caller shares the single instance returned by getUser. Fields start null, and
 * companyId zero, until set, and nothing here clears them.
 */
package com.teldalin.api;

import com.teldalin.api.janus.AccessTokenResponse;
import com.teldalin.api.janus.JanusTokenResponse;

/**
 * The mall's user in this process: the Janus client (id, secret, refresh token), the mall user
 * (company and login name), and the access token and Janus token handed out for them.
 */
public class UserInfo {

    /**
     * Created eagerly when the class loads, so getUser never returns null.
     */
    private static final UserInfo USER = new UserInfo();

    public static UserInfo getUser() {
        return USER;
    }

    private String refreshToken;
    private String clientId;
    private String clientSecret;
    /**
     * Starts at zero until set, since a long cannot be null.
     */
    private long companyId;
    private String loginName;
    /**
     * Replaced whole by its setter; nothing here checks whether a token has expired.
     */
    private AccessTokenResponse accessToken;
    private JanusTokenResponse token;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public AccessTokenResponse getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessTokenResponse accessToken) {
        this.accessToken = accessToken;
    }

    public JanusTokenResponse getToken() {
        return token;
    }

    public void setToken(JanusTokenResponse token) {
        this.token = token;
    }
}
