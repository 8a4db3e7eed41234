/*
 * Forwards debug, info and error messages to Android's Log, using a fixed SDK tag when no tag is
 * given.
 */
package com.pelvador.vhalllive;

import android.util.Log;

/** The live SDK's log, to Android's log. */
public class LogManager {

    private static final String TAG = "pelvadorSDK";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Info exists only in the tagged form.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
