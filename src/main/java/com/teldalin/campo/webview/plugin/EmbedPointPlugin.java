/*
 * Accepts tracking calls from the web page but only logs the action and its arguments.
 */
package com.teldalin.campo.webview.plugin;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * H5 call java. Embed point plugin
 *
 */

public class EmbedPointPlugin extends CampoPlugin {

    private final String TARGET_TAG = "targetTag";
    private final String REF_PAGE = "refPage";

    private static final String TRACK = "track";
    private static final String RECORDPOINT = "recordPoint";

    public EmbedPointPlugin() {
    }
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        CampoPlugin.log("EmbedPointPlugin", action, args);
        // Returning true without touching callbackContext leaves the page's success and error
        // handlers uncalled.
        return true;
    }
}
