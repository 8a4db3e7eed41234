/*
 * Describes a request coming from script: method, url, body data, success and error strings,
 * headers held as one string, and the last error code.
 */
package com.teldalin.campo.jsobject;

public class PostMsg {
    public String method = null;
    public String url = null;
    public String data = null;
    public String success = null;
    public String error = null;
    public String heads = null;
    public int lastErrorCode;

    /**
     * Leaves out lastErrorCode; a null field prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "PostMsg{" +
                "method='" + method + '\'' +
                ", url='" + url + '\'' +
                ", data='" + data + '\'' +
                ", success='" + success + '\'' +
                ", error='" + error + '\'' +
                ", heads='" + heads + '\'' +
                '}';
    }
}
