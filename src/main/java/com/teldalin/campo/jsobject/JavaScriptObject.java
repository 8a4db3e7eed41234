/*
 * Base notice type: a notify type and a notify object, both strings.
 */
package com.teldalin.campo.jsobject;

public class JavaScriptObject {
    public String notify_type = null;
    public String notify_object = null;
}
