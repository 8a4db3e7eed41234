/*
 * Reads this app's versionName from the PackageManager. It gives an empty string, never null, when
 * the name is missing or the package cannot be found.
 */
package com.galmetra.android.mc.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/**
 * 应用信息工具类
 */
public class AppInfoUtil {

    /**
     * versionName of this app, read with the application context.
     */
    public static String getVersionName() {
        // Uses the application context from blankj Utils, so the caller needs no context of its
        // own.
        return getVersionName(Utils.getApp());
    }

    /**
     * versionName of the app that owns the context, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask for the basic package info, which already includes versionName.
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
