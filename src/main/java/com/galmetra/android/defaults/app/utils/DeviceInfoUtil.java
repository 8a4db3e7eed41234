/*
 * Reads the device's manufacturer, model and OS release from Build, and looks up the platform's
 * status bar height.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device information.
 */
public class DeviceInfoUtil {

    /**
     * Manufacturer and model, e.g. "Xiaomi MI 8".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Android version, e.g. "10".
     */
    public static String getPhoneOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Status bar height in pixels, 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the dimension by name in the platform "android" package. getIdentifier returns
        // 0 when no such resource exists, which the check below turns into 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
