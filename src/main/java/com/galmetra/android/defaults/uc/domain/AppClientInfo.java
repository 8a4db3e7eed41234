/*
 * Write-only bean: its fields are set one by one, and no getter reads them. It is carried in the
 * appClientInfo field of UcService.login.
 */
package com.galmetra.android.defaults.uc.domain;

/**
 * The client a request comes from, sent as JSON in one request field: app version, OS flag
 * ("and" for Android) and, at login, the id of this login attempt.
 */
public class AppClientInfo {

    private String clientVersion;

    private String osFlag;

    private String accessLoginId;

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setOsFlag(String osFlag) {
        this.osFlag = osFlag;
    }

    public void setAccessLoginId(String accessLoginId) {
        this.accessLoginId = accessLoginId;
    }
}
