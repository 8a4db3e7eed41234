/*
 * Applies optional WebView and WebSettings options that are stored in a KeyValuePair. Each option
 * is applied only when its key is present, and its stored value (with a fallback) goes to the
 * setter of the same name. initWebview also writes the path of the app's private "database"
 * directory under "localCatchPath" in the same store. initWebviewSetting uses that path as the
 * fallback for the cache, database and geolocation paths, so initWebview should run first; if it
 * has not, the fallback is the empty-string default. In both methods, an exception stops the
 * remaining options, is printed, and is swallowed.
 */
package com.teldalin.campo.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lib.utilities.KeyValuePair;

public class Initializer {
    /**
     * Shared by both init methods and written to by initWebview. If null is passed to the
     * constructor, each init call throws on its first lookup, and the catch block prints and
     * swallows that.
     */
    private KeyValuePair preferences = null;

    /**
     * Keeps the caller's reference, so the "localCatchPath" entry written later goes into the
     * caller's own store.
     */
    public Initializer(KeyValuePair preferences) {
        this.preferences = preferences;
    }

    /**
     * Applies view-level options in a fixed order, then records the private directory path that
     * initWebviewSetting reads. A throw at any step skips every later option and also skips the
     * path write.
     */
    public void initWebview(WebView webview) {
        try {
            // Both conditions are needed: a stored false does nothing, because there is no call
            // that undoes a focus request.
            if (preferences.haskey("requestFocusFromTouch") && preferences.getBoolean("requestFocusFromTouch", false)) {
                webview.requestFocusFromTouch();
            }
            if (preferences.haskey("setBackgroundColor")) {
                // Color.parseColor expects "#RRGGBB" or "#AARRGGBB" (or a named color). An
                // unparseable value throws IllegalArgumentException, which aborts the rest of this
                // method, including the "localCatchPath" write.
                webview.setBackgroundColor(Color.parseColor(preferences.getString("setBackgroundColor", "#FFffffff")));
            }
            if (preferences.haskey("setHorizontalScrollbarOverlay")) {
                webview.setHorizontalScrollbarOverlay(preferences.getBoolean("setHorizontalScrollbarOverlay", false));
            }
            if (preferences.haskey("setInitialScale")) {
                // setInitialScale takes a percentage; 0 leaves the WebView's default scaling in
                // place.
                webview.setInitialScale(preferences.getInteger("setInitialScale", 0));
            }
            if (preferences.haskey("setMapTrackballToArrowKeys")) {
                webview.setMapTrackballToArrowKeys(preferences.getBoolean("setMapTrackballToArrowKeys", false));
            }
            if (preferences.haskey("setNetworkAvailable")) {
                webview.setNetworkAvailable(preferences.getBoolean("setNetworkAvailable", true));
            }
            if (preferences.haskey("setOverScrollMode")) {
                // The value must be one of View's OVER_SCROLL_* constants; 0 is
                // OVER_SCROLL_ALWAYS.
                webview.setOverScrollMode(preferences.getInteger("setOverScrollMode", 0));
            }
            if (preferences.haskey("setVerticalScrollbarOverlay")) {
                webview.setVerticalScrollbarOverlay(preferences.getBoolean("setVerticalScrollbarOverlay", false));
            }
            if (preferences.haskey("setWebContentsDebuggingEnabled")) {
                // This static setter affects every WebView in the process and exists only from API
                // level 19. On older devices the key is silently ignored.
                if (!(Build.VERSION.SDK_INT < 19)) {
                    WebView.setWebContentsDebuggingEnabled(preferences.getBoolean("setWebContentsDebuggingEnabled", false));
                }
            }
            if (preferences.haskey("setVerticalScrollBarEnabled")) {
                webview.setVerticalScrollBarEnabled(preferences.getBoolean("setVerticalScrollBarEnabled", false));
            }
            if (preferences.haskey("setHorizontalScrollBarEnabled")) {
                webview.setHorizontalScrollBarEnabled(preferences.getBoolean("setHorizontalScrollBarEnabled", false));
            }
            // Context.getDir creates the directory if it is missing. This runs only when none of
            // the options above threw.
            String localCatchPath = webview.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
            // Written back into the shared store so initWebviewSetting can use it as the fallback
            // for three path settings.
            preferences.set("localCatchPath", localCatchPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies WebSettings options in a fixed order. It depends on initWebview having stored
     * "localCatchPath"; otherwise the path fallbacks get the empty-string default.
     */
    public void initWebviewSetting(WebSettings webSetting) {
        try {
            // Read once and reused as the fallback for the app cache, database and geolocation
            // paths below.
            String localCatchPath = preferences.getString("localCatchPath", "");
            if (preferences.haskey("setAllowContentAccess")) {
                webSetting.setAllowContentAccess(preferences.getBoolean("setAllowContentAccess", false));
            }
            if (preferences.haskey("setAllowFileAccess")) {
                webSetting.setAllowFileAccess(preferences.getBoolean("setAllowFileAccess", false));
            }
            if (preferences.haskey("setAllowFileAccessFromFileURLs")) {
                // Both file-URL access setters exist only from API level 16. Below that, their
                // keys are ignored and no exception is raised.
                if (Build.VERSION.SDK_INT >= 16) {
                    webSetting.setAllowFileAccessFromFileURLs(preferences.getBoolean("setAllowFileAccessFromFileURLs", false));
                }
            }
            if (preferences.haskey("setAllowUniversalAccessFromFileURLs")) {
                if (Build.VERSION.SDK_INT >= 16) {
                    webSetting.setAllowUniversalAccessFromFileURLs(preferences.getBoolean("setAllowUniversalAccessFromFileURLs", false));
                }

            }
            if (preferences.haskey("setAppCacheEnabled")) {
                webSetting.setAppCacheEnabled(preferences.getBoolean("setAppCacheEnabled", true));
            }
            if (preferences.haskey("setAppCacheMaxSize")) {
                webSetting.setAppCacheMaxSize(preferences.getInteger("setAppCacheMaxSize", 5242880));
            }
            if (preferences.haskey("setAppCachePath")) {
                // When the key is present, its stored path is used, with localCatchPath as the
                // fallback. This way, one directory from initWebview can serve the cache, database
                // and geolocation paths.
                webSetting.setAppCachePath(preferences.getString("setAppCachePath", localCatchPath));
            }
            if (preferences.haskey("setBlockNetworkImage")) {
                webSetting.setBlockNetworkImage(preferences.getBoolean("setBlockNetworkImage", false));
            }
            if (preferences.haskey("setBlockNetworkLoads")) {
                webSetting.setBlockNetworkLoads(preferences.getBoolean("setBlockNetworkLoads", false));
            }
            if (preferences.haskey("setBuiltInZoomControls")) {
                webSetting.setBuiltInZoomControls(preferences.getBoolean("setBuiltInZoomControls", true));
            }
            if (preferences.haskey("setCursiveFontFamily")) {
                webSetting.setCursiveFontFamily(preferences.getString("setCursiveFontFamily", "default"));
            }
            if (preferences.haskey("setDatabaseEnabled")) {
                webSetting.setDatabaseEnabled(preferences.getBoolean("setDatabaseEnabled", true));
            }
            if (preferences.haskey("setDatabasePath")) {
                webSetting.setDatabasePath(preferences.getString("setDatabasePath", localCatchPath));
            }
            if (preferences.haskey("setDefaultFixedFontSize")) {
                webSetting.setDefaultFixedFontSize(preferences.getInteger("setDefaultFixedFontSize", 12));
            }
            if (preferences.haskey("setDefaultTextEncodingName")) {
                webSetting.setDefaultTextEncodingName(preferences.getString("setDefaultTextEncodingName", "utf-8"));
            }
            if (preferences.haskey("setDisplayZoomControls")) {
                webSetting.setDisplayZoomControls(preferences.getBoolean("setDisplayZoomControls", false));
            }
            if (preferences.haskey("setDomStorageEnabled")) {
                webSetting.setDomStorageEnabled(preferences.getBoolean("setDomStorageEnabled", true));
            }
            if (preferences.haskey("setEnableSmoothTransition")) {
                webSetting.setEnableSmoothTransition(preferences.getBoolean("setEnableSmoothTransition", true));
            }
            if (preferences.haskey("setFantasyFontFamily")) {
                webSetting.setFantasyFontFamily(preferences.getString("setFantasyFontFamily", "default"));
            }
            if (preferences.haskey("setGeolocationDatabasePath")) {
                webSetting.setGeolocationDatabasePath(preferences.getString("setGeolocationDatabasePath", localCatchPath));
            }
            if (preferences.haskey("setGeolocationEnabled")) {
                webSetting.setGeolocationEnabled(preferences.getBoolean("setGeolocationEnabled", true));
            }
            if (preferences.haskey("setJavaScriptCanOpenWindowsAutomatically")) {
                webSetting.setJavaScriptCanOpenWindowsAutomatically(preferences.getBoolean("setJavaScriptCanOpenWindowsAutomatically", true));
            }
            if (preferences.haskey("setJavaScriptEnabled")) {
                webSetting.setJavaScriptEnabled(preferences.getBoolean("setJavaScriptEnabled", true));
            }
            if (preferences.haskey("setLightTouchEnabled")) {
                webSetting.setLightTouchEnabled(preferences.getBoolean("setLightTouchEnabled", true));
            }
            if (preferences.haskey("setLoadWithOverviewMode")) {
                webSetting.setLoadWithOverviewMode(preferences.getBoolean("setLoadWithOverviewMode", true));
            }
            if (preferences.haskey("setLoadsImagesAutomatically")) {
                webSetting.setLoadsImagesAutomatically(preferences.getBoolean("setLoadsImagesAutomatically", true));
            }
            if (preferences.haskey("setMediaPlaybackRequiresUserGesture")) {
                // Guarded because this setter exists only from API level 17.
                if (Build.VERSION.SDK_INT >= 17) {
                    webSetting.setMediaPlaybackRequiresUserGesture(preferences.getBoolean("setMediaPlaybackRequiresUserGesture", true));
                }
            }
            if (preferences.haskey("setMinimumFontSize")) {
                webSetting.setMinimumFontSize(preferences.getInteger("setMinimumFontSize", 12));
            }
            if (preferences.haskey("setMinimumLogicalFontSize")) {
                webSetting.setMinimumLogicalFontSize(preferences.getInteger("setMinimumLogicalFontSize", 12));
            }
            if (preferences.haskey("setMixedContentMode")) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Available from API level 21. The value must be one of WebSettings'
                    // MIXED_CONTENT_* constants; 0 is MIXED_CONTENT_ALWAYS_ALLOW.
                    webSetting.setMixedContentMode(preferences.getInteger("setMixedContentMode", 0));
                }
            }
            if (preferences.haskey("setNeedInitialFocus")) {
                webSetting.setNeedInitialFocus(preferences.getBoolean("setNeedInitialFocus", false));
            }
            if (preferences.haskey("setOffscreenPreRaster")) {
                // Guarded because this setter exists only from API level 23.
                if (Build.VERSION.SDK_INT >= 23) {
                    webSetting.setOffscreenPreRaster(preferences.getBoolean("setOffscreenPreRaster", false));
                }
            }
            if (preferences.haskey("setSansSerifFontFamily")) {
                webSetting.setSansSerifFontFamily(preferences.getString("setSansSerifFontFamily", "default"));
            }
            if (preferences.haskey("setSaveFormData")) {
                webSetting.setSaveFormData(preferences.getBoolean("setSaveFormData", false));
            }
            if (preferences.haskey("setSavePassword")) {
                webSetting.setSavePassword(preferences.getBoolean("setSavePassword", false));
            }
            if (preferences.haskey("setSerifFontFamily")) {
                webSetting.setSerifFontFamily(preferences.getString("setSerifFontFamily", "default"));
            }
            if (preferences.haskey("setStandardFontFamily")) {
                webSetting.setStandardFontFamily(preferences.getString("setStandardFontFamily", "default"));
            }
            if (preferences.haskey("setSupportMultipleWindows")) {
                webSetting.setSupportMultipleWindows(preferences.getBoolean("setSupportMultipleWindows", false));
            }
            if (preferences.haskey("setSupportZoom")) {
                webSetting.setSupportZoom(preferences.getBoolean("setSupportZoom", true));
            }
            if (preferences.haskey("setTextZoom")) {
                webSetting.setTextZoom(preferences.getInteger("setTextZoom", 1));
            }
            if (preferences.haskey("setUseWideViewPort")) {
                webSetting.setUseWideViewPort(preferences.getBoolean("setUseWideViewPort", true));
            }
            if (preferences.haskey("setUserAgentString")) {
                webSetting.setUserAgentString(preferences.getString("setUserAgentString", "examplecorp mga wv"));
            }
        } catch (Exception e) {
            // Because the whole body is in one try, one bad value, such as a wrong type for a
            // getter, leaves every option after it unapplied.
            e.printStackTrace();
        }
    }
}
