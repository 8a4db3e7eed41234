/*
 * Lets the web page show or hide a native input bar. execute finds the PluginControl of the
 * current CampoActivity's TemplateFragment and attaches the fragment client's callback to it. It
 * then either passes the parsed show options, or a hide request, to that controller together with
 * the CallbackContext. When the activity is not a CampoActivity, both actions do nothing and the
 * page gets no answer.
 */
package com.teldalin.campo.webview.plugin;

import android.app.Activity;

import com.teldalin.campo.view.CampoActivity;
import com.teldalin.campo.view.TemplateFragment;
import com.teldalin.campo.view.handler.PluginControl;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 call java. Input bar plugin
 *
 */
public class InputBarPlugin extends CampoPlugin {

    private final String SHOWINPUTBAR = "showInputBar";
    private final String HIDEINPUTBAR = "hideInputBar";

    public InputBarPlugin() { }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        CampoPlugin.log("InputBarPlugin", action, args);

        Activity activity = cordova.getActivity();
        PluginControl control = null;
        if (activity instanceof CampoActivity) {
            final TemplateFragment cordavaFragment = (TemplateFragment) ((CampoActivity) activity).cordavaFragment;
            control = cordavaFragment.control;
            // The callback is reset on every call, before the action is chosen, so it tracks the
            // fragment held at that moment.
            control.setCallBack(cordavaFragment.getCampoClient().getECircleCallBack());
        }

        if (SHOWINPUTBAR.equals(action)) {
            if (control != null) {

                String type = null;
                String forcesend = null;
                String toId = null;
                int tType = 0;
                String recordinfo = null;
                String hideFlag = "1";

                // Arguments are positional and optional. A shorter array leaves later fields at
                // their defaults (null, 0 and hideFlag "1"); for example, ["text", "42"] sets only
                // type and toId. Elements past index 5 are ignored.
                int size = args.length();
                for (int i = 0; i < size; i++) {
                    switch (i) {
                        case 0:
                            type = args.getString(i);
                            break;
                        case 1:
                            toId = args.getString(i);
                            break;
                        case 2:
                            forcesend = args.getString(i);
                            break;
                        case 3:
                            // Index 3 must be a numeric string; a value such as "abc" throws
                            // NumberFormatException out of execute.
                            tType = Integer.parseInt(args.getString(i));
                            break;
                        case 4:
                            recordinfo = args.getString(i);
                            break;
                        case 5:
                            // Index 5 must be a JSON object holding "hideFlag", otherwise a
                            // JSONException is thrown.
                            JSONObject inputContent = args.getJSONObject(i);
                            hideFlag = inputContent.getString("hideFlag");
                            break;
                        default:
                            break;
                    }
                }
                // Anything other than "true" in any letter case, including null, becomes false.
                boolean forceSend = Boolean.parseBoolean(forcesend);
                control.setShowKeyboardCall(callbackContext, type, toId, forceSend, tType, recordinfo, hideFlag);
            }
        } else if (HIDEINPUTBAR.equals(action)) {
            if (control != null) {
                control.setHideKeyboardCall(callbackContext);
            }
        }
        return true;
    }


}
