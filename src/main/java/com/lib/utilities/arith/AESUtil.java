/*
 * Reads the application's APP_KEY meta-data from its manifest through the package manager.
 */
package com.lib.utilities.arith;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AESUtil {

    /**
     * The app's key for the mall's modules: the application's meta-data "APP_KEY", "" when the
     * manifest names none.
     */
    public static String getAppKeyModul(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // metaData is null when the manifest declares no meta-data; a missing or non-string entry
        // yields null, and then the empty string.
        String key = info.metaData == null ? null : info.metaData.getString("APP_KEY");
        return key == null ? "" : key;
    }
}
