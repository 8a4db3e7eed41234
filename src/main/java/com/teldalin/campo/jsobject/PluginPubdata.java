/*
 * Bundles a raw data string with the Cordova CallbackContext used to answer the script side and a
 * JSONObject for output.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

public class PluginPubdata {
    public String data;
    public CallbackContext callbackContext;
    public JSONObject outObject;
}
