/*
 * Reads strings, colors and drawables without a context from the caller, always through the
 * application instance that blankj Utils holds.
 */
package com.galmetra.android.defaults.app.utils;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Resources read with the application context (blankj {@code Utils.getApp()}, as in lib.base
 * ResUtils), so the app's current locale applies but not an activity's theme.
 */
public class ResourcesUtils {

    public static String getString(int id) {
        // An unknown id makes the Resources call throw Resources.NotFoundException, and the same
        // holds for the color and drawable getters.
        return Utils.getApp().getResources().getString(id);
    }

    /**
     * Arguments are applied as in String.format.
     */
    public static String getString(int id, Object... formatArgs) {
        return Utils.getApp().getResources().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        // ContextCompat picks the right platform call for the running version, so callers need no
        // version check.
        return ContextCompat.getColor(Utils.getApp(), id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(Utils.getApp(), id);
    }
}
