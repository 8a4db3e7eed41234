/*
 * Derives a display title from a shared link.
 */
package com.galmetra.android.defaults.app.utils;

import android.net.Uri;

import com.galmetra.android.defaults.R;

/**
 * Shared links.
 */
public class ShareUtil {

    /**
     * Title of a shared link opened in the app: its "title" query parameter, or the app name when
     * the link has none.
     */
    public static String getTitle(String shareUrl) {
        String title = null;
        if (shareUrl != null) {
            Uri uri = Uri.parse(shareUrl);
            // On opaque URIs such as "mailto:x", getQueryParameter throws, so those links go
            // straight to the app name.
            if (uri.isHierarchical()) {
                title = uri.getQueryParameter("title");
            }
        }
        // An empty "title=" value also falls back to the app name.
        return title != null && !title.isEmpty() ? title : ResourcesUtils.getString(R.string.app_name);
    }
}
