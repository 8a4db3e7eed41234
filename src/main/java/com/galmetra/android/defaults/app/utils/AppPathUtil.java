/*
 * Returns the path of an "image" directory in the app's cache, using external storage when it is
 * available and creating the directory on demand.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;

import java.io.File;

/**
 * App directories.
 */
public class AppPathUtil {

    /**
     * Directory for image files such as camera photos: "image" in the app's external cache
     * directory, or in the internal cache directory when external storage is not available.
     * Created if missing.
     */
    public static String getImageDiskCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // Because the directory sits under a cache directory, the system may clear it when storage
        // runs low.
        File imageDir = new File(cacheDir, "image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir.getAbsolutePath();
    }
}
