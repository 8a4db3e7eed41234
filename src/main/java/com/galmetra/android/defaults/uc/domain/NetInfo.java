/*
 * Response bean of checkCustomCorp, read through getters only.
 */
package com.galmetra.android.defaults.uc.domain;

/**
 * Own server of a company: its domain name and, when it differs, the app key and secret there.
 * An empty domain name means the company uses the default server.
 */
public class NetInfo {

    /**
     * Check this for empty before using appKey and appSecret, since empty means the default
     * server.
     */
    private String domainName;

    private String appKey;

    private String appSecret;

    public String getDomainName() {
        return domainName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
