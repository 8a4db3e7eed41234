/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null"
 * before logging.
 */
package com.galmetra.android.defaults.app.utils;

import android.util.Log;

/**
 * Logcat output under the tag "LogUtil", or the given tag.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
