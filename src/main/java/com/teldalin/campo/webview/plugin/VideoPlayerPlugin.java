/*
 * Handles the web page's "play" and "end" video actions and always reports them as handled. For
 * "play", argument 0 supplies the callback ids and argument 1 supplies the options object. Those
 * options, together with this call's callback context, are stored in the shared
 * VideoPlayerManager, and the host fragment is asked to open the player. For "end", argument 0
 * builds a fresh set of options and argument 1 builds the end tips; both go to the manager, and
 * the fragment is told the video completed. Later, the manager sends player events back through
 * the play options' callback context and ids.
 */
package com.teldalin.campo.webview.plugin;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldalin.campo.jsobject.VideoEndTips;
import com.teldalin.campo.jsobject.VideoOptions;
import com.teldalin.campo.view.CampoActivity;
import com.teldalin.campo.view.TemplateFragment;
import com.teldalin.campo.webview.plugin.utils.VideoPlayerManager;
import com.lib.utilities.log.JLog;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerPlugin extends CampoPlugin {
    private final String PLAY_ACTION = "play";
    private final String END_ACTION = "end";
    /**
     * Replaced with a new instance on every "play" call and on every "end" call that has at least
     * one argument, so it never carries data from one call into the next.
     */
    private VideoOptions mVideoOptions;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext context) throws JSONException {

        Activity activity = cordova.getActivity();

        log("VideoPlayerPlugin", action, args);

        // Stays null unless the activity is a CampoActivity; in that case options are still stored
        // in the manager, but no player is opened or notified.
        TemplateFragment cordavaFragment = null;
        if (activity instanceof CampoActivity) {
            cordavaFragment = (TemplateFragment) ((CampoActivity) activity).cordavaFragment;
        }
        int size = args.length();

        if (PLAY_ACTION.equals(action)) {
            JLog.e("VideoPlayerPlugin", "play: " + size);
            mVideoOptions = new VideoOptions();
            // The switch reads arguments by position, so any argument past index 1 is ignored. The
            // player only opens when there are at least two arguments.
            for (int i = 0; i < size; i++) {
                switch (i) {
                    case 0:
                        // optJSONArray returns null when argument 0 is not an array; the options
                        // then carry no callback ids, and the callbacks sent later cannot name
                        // one.
                        JSONArray callbackIds = args.optJSONArray(i);
                        if (callbackIds != null) {
                            JLog.e("VideoPlayerPlugin", "play: " + callbackIds.toString());
                            int length = callbackIds.length();
                            String[] callbackIdArray = new String[length];
                            for (int j = 0; j < length; j++) {
                                // A missing or null entry becomes an empty string here, so the id
                                // array always has the same length as the JSON array.
                                callbackIdArray[j] = callbackIds.optString(j);
                            }
                            mVideoOptions.setCallbackIds(callbackIdArray);
                        }
                        break;

                    case 1:
                        // The manager and the fragment are only reached when argument 1 is a JSON
                        // object; with any other value, the "play" call parses ids and then does
                        // nothing more.
                        JSONObject optionsJson = args.optJSONObject(i);
                        if (optionsJson != null) {
                            JLog.e("VideoPlayerPlugin", "mVideoOptions");
                            setVideoOptions(optionsJson, mVideoOptions);
                            // The context is kept so that VideoPlayerManager.doCallBack can later
                            // send repeated results through it.
                            mVideoOptions.setCallbackContext(context);
                            if (mVideoOptions != null) {
                                // This overwrites whatever play options the manager held before,
                                // so only the most recent "play" call receives callbacks.
                                VideoPlayerManager.getInstance().setPlayVideoOptions(mVideoOptions);
                                if (cordavaFragment != null) {
                                    cordavaFragment.openVideoPlayer();
                                }
                            }
                        }
                        break;
                }
            }

        }

        // Stays null unless argument 1 of an "end" call is a JSON object; in that case the manager
        // and the fragment are not touched.
        VideoEndTips mVideoEndTip = null;
        if (END_ACTION.equals(action)) {
            JLog.e("VideoPlayerPlugin", "end");
            for (int i = 0; i < size; i++) {
                switch (i) {
                    case 0:
                        mVideoOptions = new VideoOptions();
                        JSONObject optionsJson = args.optJSONObject(i);
                        if (optionsJson != null) {
                            setVideoOptions(optionsJson, mVideoOptions);
                            mVideoOptions.setCallbackContext(context);
                        }
                        break;

                    case 1:
                        JSONObject tips = args.optJSONObject(i);
                        if (tips != null) {
                            mVideoEndTip = new VideoEndTips();
                            // Missing keys fall back to optInt's 0 and optString's empty string.
                            // The button title and url are only set when a "button" object is
                            // present.
                            mVideoEndTip.setType(tips.optInt("type"));
                            mVideoEndTip.setText(tips.optString("text"));
                            JSONObject button = tips.optJSONObject("button");
                            if (button != null) {
                                mVideoEndTip.setTitle(button.optString("title"));
                                mVideoEndTip.setUrl(button.optString("url"));
                            }
                        }
                        break;
                }
            }

            if (mVideoEndTip != null) {
                JLog.e("VideoPlayerPlugin", "videoCompleted");
                // The end options passed here carry this call's context and are held separately
                // from the play options, so they do not replace the context used by doCallBack.
                VideoPlayerManager.getInstance().setEndVideoOptions(mVideoOptions, mVideoEndTip);
                if (cordavaFragment != null) {
                    cordavaFragment.videoCompleted();
                }
            }
        }

        return true;
    }

    /**
     * Missing keys get defaults: autoplay true, currentTime 0, and empty strings for url and
     * title. The layer text and button fields stay unset unless "tip", and inside it "button", are
     * objects.
     */
    private void setVideoOptions(JSONObject param, VideoOptions options) {
        options.setAutoplay(param.optBoolean("autoplay", true));
        options.setUrl(param.optString("url"));
        options.setTitle(param.optString("title"));
        options.setCurrentTime(param.optInt("currentTime", 0));
        JSONObject tipText = param.optJSONObject("tip");
        if (tipText != null) {
            options.setLayerText(tipText.optString("text"));
            JSONObject tipButton = tipText.optJSONObject("button");
            if (tipButton != null) {
                options.setButtonColor(tipButton.optString("color"));
                options.setButtonTitle(tipButton.optString("title"));
                options.setButtonUrl(tipButton.optString("url"));
            }
        }
        // opt returns the raw value of any type, so custom can be an object or some other JSON
        // value before it is converted.
        Object custom = param.opt("custom");
        if (custom != null) {
            options.setCustom(convertJsonObject(custom));
        }
    }

    /**
     * Re-parses the org.json value's text with Gson. If the text is not a JSON object,
     * getAsJsonObject throws, and the exception leaves execute.
     */
    private JsonObject convertJsonObject(Object custom) {
        String contents = custom.toString();
        return new JsonParser().parse(contents).getAsJsonObject();
    }
}
