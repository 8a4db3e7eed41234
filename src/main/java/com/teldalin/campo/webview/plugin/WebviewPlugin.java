/*
 * Runs web view actions for the page. "update" reloads the current URL, "goBack" and "goForward"
 * move through history, and "uploadToken" runs a login on Cordova's thread pool and reports
 * success or error to the caller. The string and CordovaArgs overloads defer to the base class,
 * and unknown actions still return true.
 */
package com.teldalin.campo.webview.plugin;

import android.webkit.WebView;

import com.teldalin.campo.CampoProcess;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主要execute webview相关操作
 */

public class WebviewPlugin extends CampoPlugin {

    private static final String UPDATE = "update";
    private static final String GOBACK = "goBack";
    private static final String GOFORWARD = "goForward";
    private static final String UPLOADTOKEN = "uploadToken";

    /**
     * Set while a login is running. Another "uploadToken" call in that time returns true at once
     * and never calls its callback.
     */
    private boolean mIsLogin = false;

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        return super.execute(action, rawArgs, callbackContext);
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        log("WebviewPlugin", action, args);
        if (UPDATE.equals(action)) {
            webView.loadUrl(webView.getUrl());
        } else if (GOBACK.equals(action)) {
            webView.backHistory();
        } else if (GOFORWARD.equals(action)) {
            ((WebView) webView.getView()).goForward();
        } else if (UPLOADTOKEN.equals(action)) {
            if (mIsLogin) {
                return true;
            }
            mIsLogin = true;
            if (null != cordova) {
                // The login runs on the pool, so execute returns true before the result is known;
                // the outcome reaches the page only through callbackContext.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (CampoProcess.getInstanceof().campoLogin()) {
                            callbackContext.success();
                        } else {
                            callbackContext.error(" mgw auth error ");
                        }
                        // Cleared after the result is sent, so the next "uploadToken" call starts
                        // a new login.
                        mIsLogin = false;
                    }
                });
            }
        }
        return true;
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        return super.execute(action, args, callbackContext);
    }
}
