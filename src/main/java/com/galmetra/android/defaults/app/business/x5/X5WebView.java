/*
 * Subclasses the X5 WebView only to apply the same settings from both constructors, so a view
 * inflated from XML and one built in code behave alike.
 */
package com.galmetra.android.defaults.app.business.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view on Tencent X5, ready for the app's H5 pages as soon as it is created (in
 * code or from a layout): JavaScript and DOM storage are on, pages fit the view width, and links
 * open in the same view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        // Runs after super so that getSettings has a settings object to change.
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, zooms the page out until its width fits the view.
        settings.setLoadWithOverviewMode(true);
        // Used only for pages that do not declare their own charset.
        settings.setDefaultTextEncodingName("utf-8");
        // A client that does not override loading keeps link navigation inside this view instead
        // of handing it to an outside browser.
        setWebViewClient(new WebViewClient());
    }
}
