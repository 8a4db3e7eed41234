/*
 * Keeps this module's settings in a private SharedPreferences store behind one shared instance.
 * init must run before any instance method, since it opens the store and loads the package info
 * those methods read. It also copies the stored SPDY flag, which defaults to true, into
 * Constants.isSPDY. Zip versions are keyed per cluster name, and the check flag is keyed per app
 * version, so a new version name or code reads the default true again.
 */
package com.teldalin.campo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lib.utilities.log.JLog;

public class CampoSP
{
    private final static String CAMPO_DB           = "campo_db";
    private final static String CAMPO_ISSPDY       = "isSPDY";
    private final static String CAMPO_ZIP_VERSION = "campo_zip_version";

    private static SharedPreferences preferences;
    private static PackageInfo info;

    private static CampoSP sCampoSP = new CampoSP();

    public static CampoSP get() {
        return sCampoSP;
    }

    private CampoSP() {}

    public static void init(Context context) {
        preferences = context.getSharedPreferences(CAMPO_DB, Context.MODE_PRIVATE);
        Constants.isSPDY = preferences.getBoolean(CAMPO_ISSPDY, true);

        info = requestPackageInfo(context);
    }

    public String getCampoZipVersion(String clusterName){
        // The key is the base key, an underscore and the cluster name; a cluster with nothing
        // saved yields an empty string.
        return preferences.getString(CAMPO_ZIP_VERSION + "_" + clusterName, "");
    }
    public void saveCampoZipVersion(String clusterName, String version){
        preferences.edit().putString(CAMPO_ZIP_VERSION + "_" + clusterName, version).apply();

    }

    public void setCampoCheck(boolean isCheck) {
        preferences.edit().putBoolean(String.format("Campo_%s", getVersionName()), isCheck).apply();
    }

    public boolean isCampoCheck() {
        return preferences.getBoolean(String.format("Campo_%s", getVersionName()), true);
    }

    public static PackageInfo requestPackageInfo(Context context) {
        PackageManager mPManager = context.getPackageManager();
        PackageInfo packageinfo = null;
        try {

            // On failure the error is logged and null is returned, which getVersionName handles.
            packageinfo = mPManager.getPackageInfo(context.getPackageName(), 0);

        } catch (Exception e) {
            JLog.e(e);
        }

        return packageinfo;
    }

    public String getVersionName() {
        // Formats versionName.versionCode, e.g. name 2.1 with code 30 gives 2.1.30.
        return null != info ? String.format("%s.%s", info.versionName, info.versionCode) : "";
    }
}
