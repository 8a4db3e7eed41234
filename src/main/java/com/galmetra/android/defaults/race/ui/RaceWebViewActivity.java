/*
 * Hosts the race page in a WebView with JavaScript on, and attaches RaceJsInterface as
 * window.android before the page loads, so the page's scripts can reach it from the start. The
 * share button runs the page's shareToOther(). Calls through a JavaScript interface arrive on a
 * background thread, so setShareBtnVisible passes its change to the UI thread.
 */
package com.galmetra.android.defaults.race.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.race.ctrl.RaceJsInterface;

/**
 * The competition (race) page ("url", titled "title"). The page reaches the app through
 * RaceJsInterface as window.android: back to the app, share, and the share button shown or hidden;
 * a tap on that button asks the page to share (its shareToOther()).
 */
public class RaceWebViewActivity extends AppCompatActivity {

    private View shareButton;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.race_web_view_activity);
        ((TextView) findViewById(R.id.tvRaceTitle)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.raceWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new RaceJsInterface(this), "android");
        shareButton = findViewById(R.id.ivRaceShare);
        // The null callback means the script's result is discarded.
        shareButton.setOnClickListener(v -> webView.evaluateJavascript("shareToOther()", null));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void setShareBtnVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        runOnUiThread(() -> shareButton.setVisibility(visible ? View.VISIBLE : View.GONE));
    }
}
