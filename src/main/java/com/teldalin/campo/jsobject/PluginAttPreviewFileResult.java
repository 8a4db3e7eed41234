/*
 * Carries only the integer result code of a file preview call.
 */
package com.teldalin.campo.jsobject;

public class PluginAttPreviewFileResult {
    public int code;
}
