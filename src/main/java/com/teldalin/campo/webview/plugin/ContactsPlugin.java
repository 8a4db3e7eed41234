/*
 * Declares a contacts plugin that adds nothing of its own. All three execute overloads delegate to
 * CordovaPlugin, which chains the raw-string form to the JSONArray form and then to the
 * CordovaArgs form, whose default returns false. Every action is therefore reported as unknown,
 * and only CampoPlugin's host whitelisting applies.
 */
package com.teldalin.campo.webview.plugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * H5 call java.  Contacts plugin
 *
 */

public class ContactsPlugin extends CampoPlugin {
    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        return super.execute(action, rawArgs, callbackContext);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        return super.execute(action, args, callbackContext);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        return super.execute(action, args, callbackContext);
    }


}
