/*
 * Hands each download to whatever app handles a VIEW intent for its URL, ignoring the user agent,
 * type and length that WebView reports.
 */
package com.ixrarel.android.uiframwork.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A file a mall page offers for download opens in the system's browser, which downloads it. */
public class JinWebDownloadListener implements DownloadListener {

    private final Context context;

    public JinWebDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // NEW_TASK is required when context is not an Activity, because starting an activity from
        // any other context needs it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
