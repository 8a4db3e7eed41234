/*
 * Helpers that ask the PackageManager whether another app is installed and that start its launcher
 * activity.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Other installed apps.
 */
public class ApplicationUtil {

    /**
     * True when an app with this package name is installed.
     */
    public static boolean isExistApp(String packageName, Context context) {
        // A null or empty name returns false without asking the PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 asks for basic info only, since just the lookup's outcome matters.
            // NameNotFoundException is how the PackageManager reports that the package is not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the launcher activity of the app with this package name; does nothing when it has
     * none.
     */
    public static void openApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets the launch work from a non-activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
