/*
 * Holds a voice attachment's duration as a float, 0 until set.
 */
package com.teldalin.campo.jsobject;

public class PluginAttVoiceInfo {
    public float duration;
}
