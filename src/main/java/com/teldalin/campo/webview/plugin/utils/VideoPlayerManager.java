/*
 * A process-wide singleton that connects the video plugin with the player screen. It holds the
 * options from the latest "play" call, plus the end options and tips from the latest "end" call,
 * until release clears them. It also stores whether the player guide has been shown, as a boolean
 * in private shared preferences. doCallBack sends player events back to the page through the play
 * options' callback context.
 */
package com.teldalin.campo.webview.plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teldalin.campo.jsobject.VideoEndTips;
import com.teldalin.campo.jsobject.VideoOptions;
import com.teldalin.campo.jsobject.VideoPlayerCallbackData;
import com.teldalin.support.jgjsonparser.JGJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerManager {
    private static VideoPlayerManager mInstance;
    private static final Object syncObj = new Object();
    private SharedPreferences mSharedPreferences;
    private final static String VIDEO_PLAYER_PREFERENCES = "video_player_preferences";
    private final static String VIDEO_PLAYER_GUIDE_SHOW = "campo_video_player_guide_show";

    private VideoOptions mPlayVideoOptions;
    private VideoOptions mEndVideoOptions;
    private VideoEndTips mVideoEndTips;

    private VideoPlayerManager() {

    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static VideoPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (syncObj) {
                if (mInstance == null) {
                    mInstance = new VideoPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * apply writes to disk asynchronously, but a later isShowGuide call reads the updated value
     * from the in-memory preferences.
     */
    public void setShowTag(Context context, boolean show) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(VIDEO_PLAYER_PREFERENCES, Context.MODE_PRIVATE);
        mSharedPreferences.edit().putBoolean(VIDEO_PLAYER_GUIDE_SHOW, show).apply();
    }

    public boolean isShowGuide(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(VIDEO_PLAYER_PREFERENCES, Context.MODE_PRIVATE);
        // Returns false until setShowTag has stored a value.
        return mSharedPreferences.getBoolean(VIDEO_PLAYER_GUIDE_SHOW, false);
    }

    public void setPlayVideoOptions(VideoOptions options) {
        mPlayVideoOptions = options;
    }

    public VideoOptions getPlayVideoOptions() {
        return mPlayVideoOptions;
    }

    public void setEndVideoOptions(VideoOptions options, VideoEndTips endTips) {
        mEndVideoOptions = options;
        mVideoEndTips = endTips;
    }

    public VideoOptions getEndVideoOptions() {
        return mEndVideoOptions;
    }

    public VideoEndTips getVideoEndTips() {
        return mVideoEndTips;
    }

    /**
     * After this, getters return null and doCallBack returns false until the plugin sets new play
     * options.
     */
    public void release() {
        mPlayVideoOptions = null;
        mEndVideoOptions = null;
        mVideoEndTips = null;
    }

    /**
     * Serializes the data with Gson and puts it under "rel". It then sends a list of two items,
     * the callback id at the given index followed by that object, as one OK result. It returns
     * true only when a result was sent.
     */
    public boolean doCallBack(int index, VideoPlayerCallbackData videoPlayerCallbackData) {
        if (mPlayVideoOptions == null) {
            return false;
        }
        CallbackContext callbackContext = mPlayVideoOptions.getCallbackContext();
        if (callbackContext != null) {
            String resultString = "";

            Gson gson = JGJsonParser.getGsonInstance();
            String result = gson.toJson(videoPlayerCallbackData);
            if (result != null) {
                resultString = result;
            }

            JSONObject json = new JSONObject();
            boolean success;
            try {
                // If the Gson output is not a JSON object, the constructor throws, and nothing is
                // sent for this event.
                json.put("rel", new JSONObject(resultString));
                success = true;
            } catch (JSONException e) {
                success = false;
            }

            if (success) {
                String sendCallbackId = mPlayVideoOptions.getCallbackId(index);
                PluginResult resultData = new PluginResult(PluginResult.Status.OK, json);
                PluginResult sendId = new PluginResult(PluginResult.Status.OK, sendCallbackId);
                List<PluginResult> listResult = new ArrayList<>();
                listResult.add(sendId);
                listResult.add(resultData);
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, listResult);
                // Keeps the page's callback open, so every later event can reuse the same context.
                pluginResult.setKeepCallback(true);
                callbackContext.sendPluginResult(pluginResult);
                return true;
            }
        }
        return false;
    }
}
