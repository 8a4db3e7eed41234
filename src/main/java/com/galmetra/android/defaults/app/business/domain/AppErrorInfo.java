/*
 * Plain holder with a getter and setter per field and no checks: every field starts null and takes
 * whatever is set, so readers must allow for a missing code, cause, verify code or data.
 */
package com.galmetra.android.defaults.app.business.domain;

/**
 * A failed request as the screens see it: the error code, the cause meant for display, the verify
 * code the server may send with it, and one extra value (e.g. the first argument of the server's
 * message).
 */
public class AppErrorInfo {

    private String errorCode;

    private String cause;

    private String verifyCode;

    /**
     * Holds one value only, so when the server sends several message arguments only one of them
     * fits here.
     */
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
