/*
 * A thin static wrapper that sends every save, get and remove to the SPUtils instance of one named
 * preferences file.
 */
package com.galmetra.android.mc.storage;

import com.blankj.utilcode.util.SPUtils;

/**
 * Static access to the app's "tbc" SharedPreferences file. It is the same file that
 * {@code com.galmetra.lib.base.utils.TbcSPUtils} uses, so keys such as "auto_login", "CURRENTUSER"
 * or "language" written through either class are seen by the other. The application context
 * comes from blankj {@code Utils.getApp()}, like the other lib.base utilities.
 */
public class TbcSharedpreferences {

    /**
     * Changing this name points every caller at another file, cut off from the values TbcSPUtils
     * reads.
     */
    private static final String SP_NAME = "tbc";

    private static SPUtils sp() {
        // Looked up on every call rather than held in a field.
        return SPUtils.getInstance(SP_NAME);
    }

    public static void save(String key, String value) {
        sp().put(key, value);
    }

    public static void save(String key, boolean value) {
        sp().put(key, value);
    }

    public static void save(String key, int value) {
        sp().put(key, value);
    }

    public static void save(String key, float value) {
        sp().put(key, value);
    }

    /**
     * Only String and boolean readers exist here. Reading a key that was saved as int or float
     * through them throws ClassCastException from SharedPreferences.
     */
    public static String get(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * Removing a key that is not there leaves the file unchanged.
     */
    public static void remove(String key) {
        sp().remove(key);
    }
}
