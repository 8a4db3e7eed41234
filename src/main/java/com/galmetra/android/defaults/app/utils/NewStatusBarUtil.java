/*
 * Switches an activity window's status bar icons to the dark variant.
 */
package com.galmetra.android.defaults.app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon mode.
 */
public class NewStatusBarUtil {

    /**
     * Dark status bar icons and text, for a light status bar (Android 6 and later; no effect
     * before). The status bar color and layout are left as they are.
     */
    public static void setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORing with the current flags keeps layout flags set earlier, for example by
            // StatusBarUtil. This class never clears the flag, so it cannot switch back to light
            // icons.
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
