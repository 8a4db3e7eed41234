/*
 * Carries only the integer result code of an attachment ID update.
 */
package com.teldalin.campo.jsobject;

public class PluginAttUpdateAttachIDResult {
    public int code;
}
