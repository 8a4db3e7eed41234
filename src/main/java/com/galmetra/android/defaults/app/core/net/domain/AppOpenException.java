/*
 * Unchecked exception carrying the server's error code and cause, plus an optional verify code and
 * message arguments. Because it is unchecked, it can end an rx stream or escape a converter
 * without throws clauses.
 */
package com.galmetra.android.defaults.app.core.net.domain;

/**
 * A failure reported by the open API. It is raised either from a reply whose code is not the
 * success code, or from an error object the server returns in place of the data (see
 * CustomGsonConverterFactory), which also carries the verify code and message arguments.
 */
public class AppOpenException extends RuntimeException {

    private final String errorCode;

    private final String errorCause;

    private final String verifyCode;

    private final Object[] args;

    public AppOpenException(String errorCode, String errorCause) {
        // Used for envelope failures, where only a code and a message exist; the verify code and
        // args stay null.
        this(errorCode, errorCause, null, null);
    }

    public AppOpenException(String errorCode, String errorCause, String verifyCode, Object[] args) {
        // Because the cause is passed to super, getMessage returns the same text as getErrorCause.
        super(errorCause);
        this.errorCode = errorCode;
        this.errorCause = errorCause;
        this.verifyCode = verifyCode;
        this.args = args;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public Object[] getArgs() {
        return args;
    }
}
