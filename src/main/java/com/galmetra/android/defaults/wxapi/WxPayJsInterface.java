package com.galmetra.android.defaults.wxapi;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The JavaScript interface that a web screen's page calls (as window.&lt;name&gt;), kept by its
 * screen; each screen's subclass shares as that screen does.
 */
public abstract class WxPayJsInterface {

    protected final Activity activity;

    public WxPayJsInterface(Activity activity) {
        this.activity = activity;
    }

    /** Shares the page (its title, description, address and image) as the screen offers. */
    @JavascriptInterface
    public abstract void shareToOther(String title, String description, String shareUrl,
            String shareImageUrl, String shareId, String shareType);
}
