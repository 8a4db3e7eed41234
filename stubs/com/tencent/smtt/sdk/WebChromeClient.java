// Stand-in for the Tencent X5 WebView SDK, which cannot run here (it downloads a native browser core);
// backed by android.webkit.
package com.tencent.smtt.sdk;

/**
 * Of the SDK's many client callbacks, only onReceivedTitle is here.
 */
public class WebChromeClient {

    /** Called with the title of the page loaded in the view. */
    public void onReceivedTitle(WebView view, String title) {
    }

    public abstract static class FileChooserParams {
        /** The file chooser may pick several files. */
        public static final int MODE_OPEN_MULTIPLE =
                android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
    }
}
