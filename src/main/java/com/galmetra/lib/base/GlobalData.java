/*
 * Keeps one eagerly created instance. Its getters load a field from the TbcSPUtils preferences on
 * first access, and its setters update the field and write it back as JSON through GsonUtils, or
 * remove the key on null. The getters and setters of the stored fields are synchronized on the
 * instance, so a first load and a concurrent set cannot interleave. fromSp and putSp hold the
 * shared read and write steps.
 */
package com.galmetra.lib.base;

import com.blankj.utilcode.util.GsonUtils;
import com.galmetra.lib.base.bean.AppBaseInfoBean;
import com.galmetra.lib.base.bean.CloudSettingBean;
import com.galmetra.lib.base.bean.MobileAppBean;
import com.galmetra.lib.base.bean.UserInfoBean;
import com.galmetra.lib.base.utils.TbcSPUtils;

import java.util.List;

/**
 * Data of the logged-in user and company that every screen reads. Each value is read from the
 * "tbc" preferences the first time it is needed and written back there when it is set, so it
 * survives a restart of the app. coinName and credit are display names kept in memory only.
 */
public class GlobalData {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final GlobalData INSTANCE = new GlobalData();

    private UserInfoBean userInfo;
    private AppBaseInfoBean appBaseInfo;
    private CloudSettingBean cloudSetting;
    private List<MobileAppBean> allMobileAppList;
    /**
     * Needed because null is a stored state for the face image, meaning none is enrolled, so null
     * cannot also mean the value has not been read yet.
     */
    private boolean faceImageBase64Loaded;
    private String faceImageBase64;

    /** Name of the learning coin shown next to coin amounts. */
    private String coinName = "光华币";
    /** Name of the credit points shown next to credit amounts. */
    private String credit = "积分";

    private GlobalData() {
    }

    public static GlobalData getInstance() {
        return INSTANCE;
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public synchronized UserInfoBean getUserInfo() {
        // While nobody is logged in the field stays null, so every call reads the preferences
        // again.
        if (userInfo == null) {
            userInfo = fromSp(TbcSPUtils.Constant.currentUser, UserInfoBean.class);
        }
        return userInfo;
    }

    public synchronized void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            TbcSPUtils.getSP().remove(TbcSPUtils.Constant.currentUser);
        } else {
            TbcSPUtils.getSP().put(TbcSPUtils.Constant.currentUser, GsonUtils.toJson(userInfo));
        }
    }

    /**
     * Sets the user from its JSON form; fields the bean does not know are ignored.
     */
    public void setUserInfo(String userInfoJson) {
        // Not synchronized itself: the parse happens outside the lock, and the synchronized
        // overload then stores the result.
        setUserInfo(GsonUtils.fromJson(userInfoJson, UserInfoBean.class));
    }

    /**
     * The company's app switches; all off until the server has sent them.
     */
    public synchronized AppBaseInfoBean getAppBaseInfo() {
        if (appBaseInfo == null) {
            appBaseInfo = fromSp(TbcSPUtils.Constant.APP_BASE_INFO, AppBaseInfoBean.class);
            // A new default bean is used when nothing is stored, so callers never get null. After
            // setAppBaseInfo(null) the key is removed, and the next call builds a fresh default
            // bean.
            if (appBaseInfo == null) {
                appBaseInfo = new AppBaseInfoBean();
            }
        }
        return appBaseInfo;
    }

    public synchronized void setAppBaseInfo(AppBaseInfoBean appBaseInfo) {
        this.appBaseInfo = appBaseInfo;
        putSp(TbcSPUtils.Constant.APP_BASE_INFO, appBaseInfo);
    }

    /**
     * The company's cloud settings; all off until the server has sent them.
     */
    public synchronized CloudSettingBean getCloudSetting() {
        if (cloudSetting == null) {
            cloudSetting = fromSp(TbcSPUtils.Constant.CLOUD_SETTING, CloudSettingBean.class);
            if (cloudSetting == null) {
                cloudSetting = new CloudSettingBean();
            }
        }
        return cloudSetting;
    }

    public synchronized void setCloudSetting(CloudSettingBean cloudSetting) {
        this.cloudSetting = cloudSetting;
        putSp(TbcSPUtils.Constant.CLOUD_SETTING, cloudSetting);
    }

    /**
     * The apps the user may open on the phone, or null when the list has not been loaded.
     */
    public synchronized List<MobileAppBean> getAllMobileAppList() {
        if (allMobileAppList == null) {
            String json = TbcSPUtils.getSP().getString(TbcSPUtils.Constant.MOBILE_APP_LIST, "");
            // An empty string means the key is absent. The field then stays null and the next call
            // reads the preferences again.
            if (!json.isEmpty()) {
                allMobileAppList = GsonUtils.fromJson(json, GsonUtils.getListType(MobileAppBean.class));
            }
        }
        return allMobileAppList;
    }

    public synchronized void setAllMobileAppList(List<MobileAppBean> allMobileAppList) {
        this.allMobileAppList = allMobileAppList;
        putSp(TbcSPUtils.Constant.MOBILE_APP_LIST, allMobileAppList);
    }

    /**
     * The user's enrolled face image (Base64 JPEG), or null/empty when no face is enrolled.
     */
    public synchronized String getFaceImageBase64() {
        if (!faceImageBase64Loaded) {
            // Read only once, even when the result is null.
            faceImageBase64 = TbcSPUtils.getSP().getString(TbcSPUtils.Constant.FACE_IMAGE_BASE64, null);
            faceImageBase64Loaded = true;
        }
        return faceImageBase64;
    }

    public synchronized void setFaceImageBase64(String faceImageBase64) {
        this.faceImageBase64 = faceImageBase64;
        // Marks the value as loaded, so a later get returns what was set without reading the
        // preferences.
        faceImageBase64Loaded = true;
        if (faceImageBase64 == null) {
            TbcSPUtils.getSP().remove(TbcSPUtils.Constant.FACE_IMAGE_BASE64);
        } else {
            TbcSPUtils.getSP().put(TbcSPUtils.Constant.FACE_IMAGE_BASE64, faceImageBase64);
        }
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    private static <T> T fromSp(String key, Class<T> type) {
        String json = TbcSPUtils.getSP().getString(key, "");
        // An absent key returns the empty default and gives null, which each getter that loads on
        // first use handles.
        return json.isEmpty() ? null : GsonUtils.fromJson(json, type);
    }

    private static void putSp(String key, Object value) {
        if (value == null) {
            TbcSPUtils.getSP().remove(key);
        } else {
            TbcSPUtils.getSP().put(key, GsonUtils.toJson(value));
        }
    }
}
