/*
 * Generic reply envelope read by Gson; it has only getters.
 */
package com.galmetra.android.defaults.app.core.net.domain;

/**
 * Envelope of the open API replies: code 1001 means success and result carries the data;
 * any other code is a failure described by msg.
 */
public class ResponseModel<T> {

    /**
     * Stays 0 when the reply has no code, and 0 counts as a failure.
     */
    private int code;

    private String msg;

    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
