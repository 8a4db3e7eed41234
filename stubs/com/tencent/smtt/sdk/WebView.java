// Stand-in for the Tencent X5 WebView SDK, which cannot run here (it downloads a native browser core);
// backed by android.webkit.
// An android.webkit.WebView whose settings are seen through the stand-in WebSettings type and
// which adapts the stand-in clients to android.webkit's.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    private WebSettings settings;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(super.getSettings());
        }
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        // The stand-in client overrides nothing, so the default android.webkit client does the
        // same: pages opened from links load in this view.
        super.setWebViewClient(new android.webkit.WebViewClient());
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only the title callback reaches the given client in this stub, unlike the X5 WebView,
        // which passes each WebChromeClient callback the client overrides.
        super.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }
}
