// Stand-in for the Tencent X5 WebView SDK, which cannot run here (it downloads a native browser core);
// backed by android.webkit.
// Without a downloaded core the system web view is always the one used, so initialisation only tells
// the callback so, and the core download settings have nothing to act on.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core whether the X5 core is used; always false here. */
        void onViewInitFinished(boolean isX5Core);
    }

    /** Whether the X5 core may be downloaded without Wi-Fi; no core is ever downloaded here. */
    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    /** Settings for loading the X5 core; there is no core to load here. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }

    /**
     * Reports asynchronously, on the main thread, that initialisation is over and that the web
     * views use the system core rather than X5.
     */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        // The context is never read here; the SDK uses it to find and load the X5 core.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(false);
                }
            }
        });
    }

    /**
     * Clears the web views' cache and web storage (local storage, databases), and their cookies
     * too when asked. Call it on the main thread.
     */
    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        android.webkit.WebView webView = new android.webkit.WebView(context);
        webView.clearCache(true);
        webView.destroy();
        android.webkit.WebStorage.getInstance().deleteAllData();
        if (isClearCookie) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
