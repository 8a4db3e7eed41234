/*
 * A web page screen built on BaseWebViewActivity, which calls initTitleLayout, showPageTitle and
 * initWebView while it builds the screen. This class answers those calls from the "url" and
 * "title" extras read in onCreate. It keeps the web view it is given, so the back key can walk
 * that view's history and onDestroy can detach and destroy it.
 */
package com.galmetra.android.defaults.app.business.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.x5.X5WebView;
import com.galmetra.android.mc.character.StringUtils;

/**
 * Shows a web page inside the app. Started with the extras "url" (the page) and "title"; without a
 * title the bar shows the titles of the pages loaded. Back walks the page history first and then
 * closes the screen.
 */
public class AppWebViewActivity extends BaseWebViewActivity {

    private String url;
    private String title;

    private TextView mTitleView;
    private X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the title bar and the web view from them.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initTitleLayout() {
        // Inflated without a parent; the base class places the view that is returned.
        View titleLayout = LayoutInflater.from(this).inflate(R.layout.app_webview, null);
        View returnBtn = titleLayout.findViewById(R.id.return_btn);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The return button closes the screen at once, unlike the back key, which walks
                // the page history first.
                finish();
            }
        });
        mTitleView = titleLayout.findViewById(R.id.app_webview_title_tv);
        // The null check covers a layout without the title view, and an empty title leaves the
        // inflated text as it was.
        if (mTitleView != null && StringUtils.isNotEmpty(title)) {
            mTitleView.setText(title);
        }
        return titleLayout;
    }

    @Override
    protected TextView showPageTitle() {
        // A title passed by the caller stays; otherwise each page names itself.
        return StringUtils.isNotEmpty(title) ? null : mTitleView;
    }

    @Override
    protected void initWebView(X5WebView webView) {
        mWebView = webView;
        // Without a url nothing is loaded and the page stays blank.
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page only when there is history; otherwise the base class
        // handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is detached from its parent before it is destroyed, and the field is
            // cleared so a late back key finds null.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
