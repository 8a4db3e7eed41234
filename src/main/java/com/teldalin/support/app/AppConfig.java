/*
 * Holds process-wide build settings in static fields: initConfig reads the flavor from the
 * manifest meta-data key "flavor" and the running package name, replacing the compiled-in
 * defaults. Other code asks isFlavorForName or getAppName for the flavor, and getFunction for
 * per-flavor switches with typed fallbacks. initConfig must run before any class that captures the
 * flavor once at class load, such as LanguageSettings, is first touched, or that class keeps the
 * default flavor.
 */
package com.teldalin.support.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public final class AppConfig {
    private static final String  TAG                             = "AppConfig";

    private final static String  DEFAULT_PACKAGE                 = "com.ixrarel.mobile.android.ixrarel";

    private static final String  DEFAULT_FLAVOR                  = "ixrarel";

    private static String        packageName                     = DEFAULT_PACKAGE;

    /**
     * Starts as DEFAULT_FLAVOR and stays so until initConfig runs; isFlavorForName compares it
     * case-insensitively.
     */
    private static String        sflavor                         = DEFAULT_FLAVOR;

    public static class Flavor{
        public static final String COLUMBUS = "volli";
    }

    private static HashMap<String, Object> functionMap = null;

    public static final class FunctionType {
        public static String             MOREAPP_SERVICE;

        public static String             WORKBENCHD_QUICKSELECT;

        public static String             WALLET_SERVICE;

        public static String             PERSONAL_ACCOUNT_MODIFY;

        public static String             ADMIN_EDIT_USER_VCARD;

        public static String             ADD_CONTACTS;

        public static String             EMAIL_REDGISTER;

        public static String             ENTERPRISE_AUTHENTICATION;

        public static String             RECENT_NEWS;

        public static String             SHARING_APPS;

    }

    public static void initConfig(Context context) {
        AppConfig.sflavor = getChannelData(context.getApplicationContext(), "flavor");
        AppConfig.packageName = context.getPackageName();
        initMap();
    }

    public static String getPackageName() {
        return AppConfig.packageName;
    }

    /**
     * Returns DEFAULT_FLAVOR for an empty key, a null context, a missing value or any exception,
     * including a package with no meta-data where metaData is null; any other value, numbers
     * included, comes back through String.valueOf.
     */
    private static String getChannelData(Context context, String metaKey) {
        try {
            if (TextUtils.isEmpty(metaKey) || context == null) {
                return DEFAULT_FLAVOR;
            }
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = appInfo.metaData.get(metaKey);
            if (object != null) {
                return String.valueOf(object);
            }
        } catch (Exception e) {}
        return DEFAULT_FLAVOR;
    }

    static public boolean isFlavorForName(String name) {
        return sflavor.equalsIgnoreCase(name);
    }

    static public String getAppName(){
        return sflavor;
    }


    @SuppressWarnings ("unchecked")
    public static <T> T getFunction(String key, Class<T> clazz) {
        Object returnObj = getFunctionByFlavor(key);

        if (returnObj == null) {
            if (clazz == Boolean.class) {
                returnObj = Boolean.valueOf("true");
            } else if (clazz == Integer.class) {
                returnObj = Integer.valueOf("-1");
            } else if (clazz == Byte.class) {
                returnObj = Byte.valueOf("-1");
            } else if (clazz == Long.class) {
                returnObj = Long.valueOf("-1");
            } else if (clazz == Short.class) {
                returnObj = Short.valueOf("-1");
            }
        }

        return (T) returnObj;
    }

    private static Object getFunctionByFlavor(String key) {
        return null;
    }

    private static void initMap(){
    }
}
