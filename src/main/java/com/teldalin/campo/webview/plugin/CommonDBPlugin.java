/*
 * Forwards SQL requests from the web page to the PluginControl owned by the current
 * CampoActivity's TemplateFragment, which receives the CallbackContext to answer the page. Three
 * actions map onto that controller: a non-query sent as the raw first argument, a query sent as
 * its string form, and a batch sent as a JSON array. The trailing 1 and 2 are passed through
 * unchanged.
 */
package com.teldalin.campo.webview.plugin;

import android.app.Activity;

import com.teldalin.campo.view.CampoActivity;
import com.teldalin.campo.view.TemplateFragment;
import com.teldalin.campo.view.handler.PluginControl;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * H5 call java. Common database plugin
 *
 */

public class CommonDBPlugin extends CampoPlugin {
    private static final String EXECUTESQLNONQUERY = "executeSqlNonQuery";
    private static final String EXECUTESQLARRNONQUERY = "executeSqlArrNonQuery";
    private static final String EXECUTESQLQUERY = "executeSqlQuery";

    public CommonDBPlugin() {
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        CampoPlugin.log("CommonDBPlugin", action, args);

        // The controller is looked up anew on every call, so it follows whichever fragment the
        // activity holds at that moment.
        Activity activity = cordova.getActivity();
        PluginControl control = null;
        if (activity instanceof CampoActivity) {
            final TemplateFragment cordavaFragment = (TemplateFragment) ((CampoActivity) activity).cordavaFragment;
            control = cordavaFragment.control;
        }

        if (EXECUTESQLNONQUERY.equals(action)) {
            control.executeSqlWithArr(callbackContext, args.get(0));
        } else if (EXECUTESQLQUERY.equals(action)) {
            control.executeSql(callbackContext, args.get(0).toString(), 1);
        } else if (EXECUTESQLARRNONQUERY.equals(action)) {
            control.executeArr(callbackContext, args.getJSONArray(0), 2);
        }
        // Every action, including unknown names, returns true.
        return true;
    }
}
