/*
 * Shows an ad's web page in an X5 web view, with a title bar whose text and return button it
 * builds itself. The url and title come from intent extras. Back first steps through the web
 * history. When there is no history left, back does the same as the return button: it starts the
 * main tab screen from the CC call "biz_index" with a task-clearing flag and finishes this
 * activity.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseWebViewActivity;
import com.galmetra.android.defaults.app.business.x5.X5WebView;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.mc.character.StringUtils;

public class AdWebViewActivity extends BaseWebViewActivity {

    private String url;
    private String title;

    TextView mTextView;
    X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that title and url are already set if the base
        // class calls initTitleLayout or initWebView while it is created.
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initTitleLayout() {
        // Inflated without a parent; the caller attaches the returned layout.
        View titleLayout = LayoutInflater.from(this).inflate(R.layout.app_webview, null);
        TextView returnBtn = titleLayout.findViewById(R.id.return_btn);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Class<?> mainTabActivity = CC.obtainBuilder("biz_index").setActionName("index_intent_index_tab_activity").build().call().getDataItemWithNoKey();
                Intent intent = new Intent(mContext, mainTabActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finish();
            }
        });

        mTextView = titleLayout.findViewById(R.id.app_webview_title_tv);
        // A missing or empty title leaves the layout's default text in place.
        if (mTextView != null && StringUtils.isNotEmpty(title)) {
            mTextView.setText(title);
        }

        return titleLayout;
    }

    @Override
    protected TextView showPageTitle() {

        // Returns the text view only when no title was passed. With a fixed title it returns null,
        // so the base class gets no view to write the page title into.
        return StringUtils.isNotEmpty(title) ? null : mTextView;
    }

    @Override
    protected void initWebView(X5WebView webView) {
        mWebView = webView;
        LogUtil.debug("webview.url------->" + url);
        // url is null if the extra was not passed.
        mWebView.loadUrl(url);
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back steps through earlier pages first; only from the first page does it leave for
            // the main screen.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                Class<?> mainTabActivity = CC.obtainBuilder("biz_index").setActionName("index_intent_index_tab_activity").build().call().getDataItemWithNoKey();
                Intent intent = new Intent(mContext, mainTabActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finish();
            }
            // The key event is consumed in both branches, so the base class never sees this back
            // press.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is detached from its parent and emptied before destroy, and all of this
            // happens before super.onDestroy.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

}
