/*
 * Local store for a single cloud-settings record and the feature flags read from it.
 * saveCloudSetting replaces whatever is stored, and getCloudSetting returns the first stored row
 * or null. The flag getters reload that row on every call, and a missing record or a null field
 * reads as false. getEnabledEim works differently: it checks the MobileApp table for the
 * "im_information_manager" app code.
 */
package com.galmetra.android.defaults.uc.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.app.mapper.CloudSettingDao;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.app.mapper.MobileAppDao;

import java.util.List;

public class WelcomeLocalDataSource {

    public static void saveCloudSetting(CloudSetting cloudSetting) {
        CloudSettingDao cloudSettingDao = (CloudSettingDao) DaoUtil.getDao(CloudSetting.class);
        // Deleting first keeps at most one row, so the row that getCloudSetting returns is the one
        // saved last.
        cloudSettingDao.deleteAll();
        cloudSettingDao.insertOrReplaceInTx(cloudSetting);
    }

    public static CloudSetting getCloudSetting() {
        CloudSettingDao cloudSettingDao = (CloudSettingDao) DaoUtil.getDao(CloudSetting.class);
        List<CloudSetting> list = cloudSettingDao.loadAll();
        // An empty table means no settings have been saved yet, and callers get null.
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    public static String getHelpUrl() {
        CloudSetting cloudSetting = getCloudSetting();
        // A missing record gives "", but a stored record whose help URL is null returns null.
        if (cloudSetting == null) {
            return "";
        }
        return cloudSetting.getHelpUrl();
    }

    public static Boolean getEnabledEim() {
        MobileAppDao mobileAppDao = (MobileAppDao) DaoUtil.getDao(MobileApp.class);
        MobileApp mobileApp = mobileAppDao.queryBuilder()
                .where(MobileAppDao.Properties.AppCode.eq("im_information_manager")).unique();
        return mobileApp != null;
    }

    public static Boolean getEnabledOnWall() {
        CloudSetting cloudSetting = getCloudSetting();
        // The null check must come before the unboxing. A record with enabledProjection null
        // returns false instead of throwing NullPointerException.
        return cloudSetting != null && cloudSetting.getEnabledProjection() != null
                && cloudSetting.getEnabledProjection();
    }

    public static Boolean getEnableSign() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getSign() != null && cloudSetting.getSign();
    }

    public static Boolean getEnableCreditLevel() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getEnableCreditLevel() != null
                && cloudSetting.getEnableCreditLevel();
    }

    public static Boolean getEnableAR() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getEnabledAR() != null && cloudSetting.getEnabledAR();
    }

    public static Boolean getBannerAutoScroll() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getAutoCarousel() != null && cloudSetting.getAutoCarousel();
    }

    public static String getBeaconUuid() {
        CloudSetting cloudSetting = getCloudSetting();
        // Falls back to "" both when the record is missing and when its UUID is null.
        if (cloudSetting != null && cloudSetting.getUuid() != null) {
            return cloudSetting.getUuid();
        }
        return "";
    }

    public static Boolean getEnableMicroListen() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getEnabledMicroListen() != null
                && cloudSetting.getEnabledMicroListen();
    }

    public static Boolean getEnabledColleague() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getEnabledColleague() != null
                && cloudSetting.getEnabledColleague();
    }

    public static Boolean getHomeHideStatus() {
        CloudSetting cloudSetting = getCloudSetting();
        return cloudSetting != null && cloudSetting.getHideHomePage() != null && cloudSetting.getHideHomePage();
    }

    public static Long getHomePageModifyTime() {
        CloudSetting cloudSetting = getCloudSetting();
        // No default is applied here, so callers must handle null.
        if (cloudSetting != null && cloudSetting.getHomePageModifyTime() != null) {
            return cloudSetting.getHomePageModifyTime();
        }
        return null;
    }

}
