/*
 * Carries the signed-in user's profile and enrolled face as read from the server. Apart from the
 * two URLs with setters it is read-only, since the other fields have getters but no setters.
 */
package com.galmetra.lib.base.bean;

/**
 * The signed-in user, held by GlobalData.
 *
 * A Java bean so Kotlin can use both its properties and its getters. mobile and email are not read
 * from this class directly: MainApplication.getUserInfo() turns it into the older UserInfo entity
 * through JSON, so they must be carried here for that copy to have them.
 */
public class UserInfoBean {

    private String userId;
    private String corpCode;
    private String loginName;
    private String userName;
    private String nickName;
    private String faceUrl;
    /** Frame drawn around the avatar. */
    private String frameUrl;
    /** Custom background of the colleague circle. */
    private String customClgBgUrl;
    private String organizeName;
    /**
     * A boxed Boolean that is null when the response leaves it out, so Java code that unboxes it
     * without a check throws NullPointerException.
     */
    private Boolean adminRole;
    /** WeChat union id; non-null means WeChat is bound. */
    private String unionId;
    private String wxNickName;
    private String mobile;
    private String email;
    /**
     * Null when the response has no faceInfo, so callers must check it before reading precision.
     */
    private FaceInfoBean faceInfo;

    public String getUserId() {
        return userId;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    /**
     * The frame and background URLs are the only fields with setters, so they can be updated in
     * place without rebuilding the bean.
     */
    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getCustomClgBgUrl() {
        return customClgBgUrl;
    }

    public void setCustomClgBgUrl(String customClgBgUrl) {
        this.customClgBgUrl = customClgBgUrl;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public Boolean getAdminRole() {
        return adminRole;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public FaceInfoBean getFaceInfo() {
        return faceInfo;
    }

    /**
     * The enrolled face. A comparison passes when its score is above precision; isShoot tells
     * whether the user may take the photo again.
     */
    public static class FaceInfoBean {

        /**
         * All three are boxed and null when missing, so a Java comparison against precision must
         * check for null first.
         */
        private Double precision;
        private Long lastModifyTime;
        private Boolean isShoot;

        public Double getPrecision() {
            return precision;
        }

        public Long getLastModifyTime() {
            return lastModifyTime;
        }

        /**
         * Because the getter is named getIsShoot, Kotlin sees it as the property isShoot.
         */
        public Boolean getIsShoot() {
            return isShoot;
        }
    }
}
