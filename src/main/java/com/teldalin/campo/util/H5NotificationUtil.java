/*
 * Pushes notifications from native code into a WebView page by calling the page's nativeHandle
 * function with a JSON argument. A JSONObject is turned into text by its own toString, and any
 * other object by Gson. The text is then formatted into the script. The script runs on the main
 * thread, either directly if the caller is already there or posted to the WebView otherwise. The
 * five-argument overload first wraps a type, module id, code and body into one envelope.
 */
package com.teldalin.campo.util;

import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import com.teldalin.support.jgjsonparser.JGJsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function: Native通知h5，通过这个得到通知
 */
public final class H5NotificationUtil
{
    /**
     * The typeof guard makes the call a no-op when the page has not defined nativeHandle; the
     * argument is inserted as raw JSON, not as a quoted string.
     */
    private static final String SCRIPT_URL = "javascript:if(typeof nativeHandle=='function'){nativeHandle(%s)}";


    public static void notify(final WebView webView, final Object noticeInfo) {
        if (noticeInfo == null) {
            return;
        }
        notify(webView, noticeInfo instanceof JSONObject ? noticeInfo.toString() : JGJsonParser.getGsonInstance().toJson(noticeInfo));
    }

    public static void notify(final WebView webView, final String noticeInfo) {
        if (noticeInfo == null || webView == null) {
            return;
        }
        final String script = String.format(SCRIPT_URL, noticeInfo);
        if (Looper.myLooper() == Looper.getMainLooper()) {         //在主线程
            evaluateJavascript(webView, script);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(webView, script);
                }
            });
        }
    }

    private static void evaluateJavascript(WebView webView, String script) {
        // evaluateJavascript exists from KITKAT on; older versions fall back to loading the
        // javascript: URL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl(script);
        } else {
            webView.evaluateJavascript(script, null);
        }
    }


    public static void notify(final WebView webView, String notifyType, String moduleId, int code, Object body) {
        // A JSONObject or JSONArray body goes into a JSONObject envelope so it nests as JSON; any
        // other body, null included, goes into a map that Gson serializes.
        if (body == null || !(body instanceof JSONObject || body instanceof JSONArray)) {
            Map<String, Object> data = new HashMap<>(5);
            data.put("notifyType", notifyType);
            data.put("moduleId", moduleId);
            data.put("code", code);
            data.put("body", body);
            notify(webView, data);
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("notifyType", notifyType);
                data.put("moduleId", moduleId);
                data.put("code", code);
                data.put("body", body);
                notify(webView, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public static void notifyResume(final WebView webView) {
        notify(webView, "{\"notifyType\":\"webViewAppear\"}");
    }

}
