/*
 * Carries a video request's playback settings, overlay button, custom JSON and the Cordova
 * callback context, together with the callback ids, so later events can be reported back. Most
 * fields are set-only. The parts read back are the URL, a callback id by position and the callback
 * context.
 */
package com.teldalin.campo.jsobject;

import com.google.gson.JsonObject;

import org.apache.cordova.CallbackContext;

/** A page's video to play (VideoPlayerPlugin's "play"/"end"), with the callback ids it sent. */
public class VideoOptions {
    private boolean autoplay;
    private String url, title, layerText, buttonColor, buttonTitle, buttonUrl;
    private int currentTime;
    /**
     * Kept as a Gson tree and passed along without being read here.
     */
    private JsonObject custom;
    /**
     * Null until setCallbackIds runs; the array is kept as given.
     */
    private String[] callbackIds;
    private CallbackContext callbackContext;

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setLayerText(String layerText) {
        this.layerText = layerText;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setCustom(JsonObject custom) {
        this.custom = custom;
    }

    public void setCallbackIds(String[] callbackIds) {
        this.callbackIds = callbackIds;
    }

    public String getCallbackId(int index) {
        // Throws NullPointerException when no ids were set, and ArrayIndexOutOfBoundsException for
        // an index outside the array.
        return callbackIds[index];
    }

    public CallbackContext getCallbackContext() {
        return callbackContext;
    }

    public void setCallbackContext(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }
}
