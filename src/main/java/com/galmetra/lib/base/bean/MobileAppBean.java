/*
 * Holds one app-square entry, both for display and for passing on as JSON.
 */
package com.galmetra.lib.base.bean;

/**
 * An app of the app square (GlobalData allMobileAppList, the cached "mobile_app_list").
 *
 * The square hands the whole bean as JSON to the component that opens the app, so besides the
 * displayed code, name and icon it carries what opening needs (type, APK, single sign-on,
 * material); the fields match the server's app list. A Java bean so Kotlin can use both its
 * properties and its getters.
 */
public class MobileAppBean {

    /**
     * Only appCode, appName and appIcon have getters, and no field has a setter. The other fields
     * are reached only by field-based JSON, so their names must keep matching the server's keys.
     */
    private String appId;
    private String appCode;
    private String appName;
    private String appIcon;
    private String apkId;
    private String apkDownloadUrl;
    private String appType;
    private String corpCode;
    private Boolean singleSignOn;
    private String materialId;
    private String sourceType;

    public String getAppCode() {
        return appCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
