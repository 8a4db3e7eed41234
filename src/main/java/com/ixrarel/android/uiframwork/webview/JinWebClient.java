/*
 * Loads every navigated URL in the same WebView; returning true tells WebView that the navigation
 * has been handled.
 */
package com.ixrarel.android.uiframwork.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The mall's web view client: its pages' links open in the same view. */
public class JinWebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
