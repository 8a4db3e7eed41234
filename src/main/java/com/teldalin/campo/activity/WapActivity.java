/*
 * Opens a WebView on the URL passed in the intent, with JavaScript on and a JinWebClient as its
 * client, under a title also taken from the intent.
 */
package com.teldalin.campo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrarel.android.uiframwork.webview.JinWebClient;

/**
 * A web page a mall message links to ("NewWebviewFlagUrl"), titled "message_title".
 */
public class WapActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("message_title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new JinWebClient());
        setContentView(webView);
        // Loaded only after the view is set as content; a missing URL extra passes null to
        // loadUrl.
        webView.loadUrl(getIntent().getStringExtra("NewWebviewFlagUrl"));
    }
}
