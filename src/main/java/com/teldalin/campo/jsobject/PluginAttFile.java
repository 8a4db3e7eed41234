/*
 * Plain data holder for one attachment: id, size, name, hash, optional image or voice details, an
 * image URL and an integer type.
 */
package com.teldalin.campo.jsobject;

public class PluginAttFile {
    public String attachId;
    public long attachSize;
    public String attachName;
    public String attachHash;
    public PluginAttImgInfo imgInfo;
    public PluginAttVoiceInfo voiceInfo;
    public String imageUrl;
    public int attachType;
}
