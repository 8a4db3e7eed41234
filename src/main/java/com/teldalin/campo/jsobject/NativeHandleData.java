/*
 * Notice carrying a type, a module id, an int code and a NativeBody.
 */
package com.teldalin.campo.jsobject;

public class NativeHandleData {
    public String notifyType = null;
    public String moduleId = null;
    public int code = 0;
    public NativeBody body = null;
}
