/*
 * Jump notice that adds a target URL to the inherited notify fields.
 */
package com.teldalin.campo.jsobject;

public class JavaScriptJump extends JavaScriptObject {
    public String url = null;
}
