/*
 * Sends results from native code back to the page by calling MobiClient.callback with a callback
 * id and a payload. The payload is Base64-encoded natively and wrapped in a JavaScript expression
 * that decodes it back to UTF-8 text in the page. This keeps quotes and non-ASCII text from
 * breaking the generated script. Scripts run on the main thread, either directly or posted to the
 * WebView.
 */
package com.teldalin.campo.util;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.lib.utilities.log.JLog;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * function: 用于Native将回调返回给js
 */
public class NativToJs
{
    private static final String TAG = "NativeToJS";

    private static final String NATIVECALLBACK = "MobiClient.callback('%s',%s)";

    public static void nativToJSSuccess(final WebView webView, String callbackId, String dataJson) {
        // Both the callback id and the data are required; if either is empty, no callback is sent
        // at all.
        if (TextUtils.isEmpty(callbackId) ||
            TextUtils.isEmpty(dataJson)) {
            JLog.e("callbakID  or  message is null !!!");
            return;
        }

        String decodeMessage = null;
        try {
            decodeMessage = encodeMessage(dataJson);
        } catch (UnsupportedEncodingException e) {
            JLog.e(e.getMessage());
        }

        //先按JSON解析发送，失败时再以原始字符串发送
        String message = String.format("JSON.parse(%s)", decodeMessage(decodeMessage));
        String anotherMessage = decodeMessage(decodeMessage);

        // The first call passes the decoded text through JSON.parse; if parsing or the callback
        // throws, the catch branch calls back again with the plain decoded string and logs the
        // error.
        String js = "try{" + formatNativeCallback(callbackId, message) + "}catch(e){" +
            formatNativeCallback(callbackId, anotherMessage) + " ;console.log(e) }";
        sendJs(webView, js);
    }

    public static void nativToJSError(final WebView webView,
                                      String callbackId,
                                      int status,
                                      String responseText) {
        String message;
        if (TextUtils.isEmpty(responseText)) {
            // Without response text the payload holds only the status, e.g. status 404 gives
            // {"status":404}; otherwise responseText carries the decoded string as its value.
            message = String.format(Locale.getDefault(), "{\"status\":%d}", status);
        } else {
            String decodeMessage = null;
            try {
                decodeMessage = encodeMessage(responseText);
            } catch (UnsupportedEncodingException e) {
                JLog.e(e.getMessage());
            }
            message = String.format(Locale.getDefault(), "{\"status\":%d,\"responseText\":%s}", status, decodeMessage(decodeMessage));
        }

        final String js = formatNativeCallback(callbackId, message);
        sendJs(webView, js);
    }

    private static String formatNativeCallback(String callbackId, String message) {
        return String.format(Locale.getDefault(), NATIVECALLBACK, callbackId, message);
    }

    private static void sendJs(final WebView webView, final String js) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {         //在主线程
                webviewLoadJS(webView, js);
            } else {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webviewLoadJS(webView, js);
                    }
                });
            }
        } catch (Exception e) {
            JLog.e(TAG, e.getMessage());
        }
    }

    private static void webviewLoadJS(WebView webView, String js) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl(String.format("javascript:%s", js));
            } else {
                webView.evaluateJavascript(js, null);
            }
            JLog.i(TAG, js);
        } catch (Exception e) {
            JLog.i(TAG, e.getMessage());
        }
    }

    //Base64的编码
    private static String encodeMessage(String decodeMessage) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(decodeMessage)) {
            return "";
        }
        // getBytes uses the platform default charset, which on Android is UTF-8, matching the
        // page-side decode; NO_WRAP keeps the output on one line so it fits inside a single-quoted
        // JS string.
        return new String(Base64.encode(decodeMessage.getBytes(), Base64.NO_WRAP), "UTF-8");
    }

    //Base64的解码
    private static String decodeMessage(String encodeMessage) {
        // atob yields the bytes as single characters; escape followed by decodeURIComponent
        // reassembles multi-byte UTF-8 sequences, e.g. é arrives as two bytes and becomes one
        // character again.
        return "decodeURIComponent(escape(window.atob('" + encodeMessage + "')))";
    }
}
