/*
 * Pairs an integer result code with a thumbnail held as a Base64 string.
 */
package com.teldalin.campo.jsobject;

public class PluginAttThumbnailResult {
    public int code;
    public String base64;
}
