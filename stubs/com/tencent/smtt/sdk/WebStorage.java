// Stand-in for the Tencent X5 WebView SDK, which cannot run here (it downloads a native browser core);
// backed by android.webkit.
package com.tencent.smtt.sdk;

public class WebStorage {

    private static final WebStorage INSTANCE = new WebStorage();

    public static WebStorage getInstance() {
        return INSTANCE;
    }

    /** Deletes the web storage (local storage, databases) of the given origin. */
    public void deleteOrigin(String origin) {
        android.webkit.WebStorage.getInstance().deleteOrigin(origin);
    }
}
