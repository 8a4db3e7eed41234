/*
 * Turns a file into a content URI through the AndroidX FileProvider, using an authority built from
 * the app's package name; a null file gives null.
 */
package com.ixrarel.android.uiframwork.utils.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtil {
    /**
     * The placeholder is filled with the package name, and the result must match the authority of
     * a FileProvider registered by the app, or the library call fails.
     */
    private static String fileAuthor = "%s.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (file == null) {
            return null;
        }

        return FileProvider.getUriForFile(context, getFileAuthorities(context), file);
    }

    private static String getFileAuthorities(Context context) {
        return String.format(fileAuthor, context.getPackageName());
    }
}
