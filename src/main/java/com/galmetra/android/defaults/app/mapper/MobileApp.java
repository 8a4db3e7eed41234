/*
 * Plain mutable holder for one MOBILE_APP row as read and written by MobileAppDao, plus a
 * materialInfo object. Only the nine column fields pass through the full constructor and the DAO;
 * materialInfo must be set separately and is null on every object the DAO builds.
 */
package com.galmetra.android.defaults.app.mapper;

import com.galmetra.android.defaults.tam.domain.MaterialInfo;

/**
 * Entity mapped to table "MOBILE_APP".
 */
public class MobileApp {

    /**
     * Primary key of MOBILE_APP; MobileAppDao returns it from getKey and from
     * updateKeyAfterInsert.
     */
    private String appId;
    private String appCode;
    private String appName;
    private String appType;
    private String apkId;
    private String apkDownloadUrl;
    /**
     * Boxed so null, true and false stay distinct; MobileAppDao stores them as NULL, 1 and 0.
     */
    private Boolean singleSignOn;
    private String sourceType;
    private String materialId;

    /** Material behind a material app, as sent by the server; its source type and id are stored in the columns above. */
    private MaterialInfo materialInfo;

    public MobileApp() {
    }

    public MobileApp(String appId) {
        this.appId = appId;
    }

    /**
     * Nine arguments in column order for MobileAppDao.readEntity; materialInfo has no parameter
     * here and stays null.
     */
    public MobileApp(String appId, String appCode, String appName, String appType, String apkId, String apkDownloadUrl, Boolean singleSignOn, String sourceType, String materialId) {
        this.appId = appId;
        this.appCode = appCode;
        this.appName = appName;
        this.appType = appType;
        this.apkId = apkId;
        this.apkDownloadUrl = apkDownloadUrl;
        this.singleSignOn = singleSignOn;
        this.sourceType = sourceType;
        this.materialId = materialId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getApkId() {
        return apkId;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public Boolean getSingleSignOn() {
        return singleSignOn;
    }

    public void setSingleSignOn(Boolean singleSignOn) {
        this.singleSignOn = singleSignOn;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    /**
     * Only changes the object in memory: MobileAppDao has no column for it, so the value is not
     * there once the app is stored and loaded again.
     */
    public void setMaterialInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }
}
