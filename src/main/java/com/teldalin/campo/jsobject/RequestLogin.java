/*
 * Login request fields; res defaults to "mga", the same client value NativeRequest appends to
 * gateway URLs.
 */
package com.teldalin.campo.jsobject;

public class RequestLogin {
    public String loginname = null;
    public String pw = null;
    public String res = "mga";

}
