/*
 * Holds an image attachment's width and height plus an integer originSend value.
 */
package com.teldalin.campo.jsobject;

public class PluginAttImgInfo {
    public int width;
    public int height;
    public int originSend;
}
