/*
 * Holds one row of the USER_INFO table as a plain object. UserInfoDao builds it through the
 * 17-argument constructor when reading a row, and reads it back through the getters when binding
 * an insert or update. userId is the primary key. The persisted fields map one to one onto columns
 * in declaration order. The three extra fields are set by no constructor and have no accessors, so
 * a value read from the database always has them null.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "USER_INFO".
 */
public class UserInfo {

    /**
     * Primary key of the row. UserInfoDao.getKey and updateKeyAfterInsert both return this value
     * unchanged, so it has to be set before the entity is inserted.
     */
    private String userId;
    private String corpCode;
    private String loginName;
    private String password;
    private String userName;
    private String organizeName;
    private String faceUrl;
    private String frameUrl;
    private String localHeadImgPath;
    private String customBgUrl;
    private String localCustomBgPath;
    private String wxNickName;
    private String mobile;
    private String email;
    private String qq;
    private String remark;
    /**
     * Boxed so that a NULL column can stay null. UserInfoDao writes it to an INTEGER column with
     * bindLong and reads it back with getLong.
     */
    private Long lastLoginTime;
    // Not stored in the table: carried to GlobalData's user (UserInfoBean), whose readers want them.
    private String nickName;
    private String unionId;
    /**
     * The type is written out in full because it is a nested type of UserInfoBean, which this file
     * does not import.
     */
    private com.galmetra.lib.base.bean.UserInfoBean.FaceInfoBean faceInfo;

    /**
     * Leaves every field null. The DAO's readEntity(Cursor, UserInfo, int) can then fill such an
     * instance from a row through the setters.
     */
    public UserInfo() {
    }

    /**
     * Sets only the key. The rest stays null, and bindValues would write those fields as NULL
     * columns.
     */
    public UserInfo(String userId) {
        this.userId = userId;
    }

    /**
     * The parameter order must match the column order that UserInfoDao.readEntity passes: userId
     * is column 0 and lastLoginTime is column 16. All parameters but the last are Strings, so
     * swapping two of them still compiles but stores the values in the wrong fields.
     */
    public UserInfo(String userId, String corpCode, String loginName, String password, String userName, String organizeName, String faceUrl, String frameUrl, String localHeadImgPath, String customBgUrl, String localCustomBgPath, String wxNickName, String mobile, String email, String qq, String remark, Long lastLoginTime) {
        this.userId = userId;
        this.corpCode = corpCode;
        this.loginName = loginName;
        this.password = password;
        this.userName = userName;
        this.organizeName = organizeName;
        this.faceUrl = faceUrl;
        this.frameUrl = frameUrl;
        this.localHeadImgPath = localHeadImgPath;
        this.customBgUrl = customBgUrl;
        this.localCustomBgPath = localCustomBgPath;
        this.wxNickName = wxNickName;
        this.mobile = mobile;
        this.email = email;
        this.qq = qq;
        this.remark = remark;
        this.lastLoginTime = lastLoginTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getLocalHeadImgPath() {
        return localHeadImgPath;
    }

    public void setLocalHeadImgPath(String localHeadImgPath) {
        this.localHeadImgPath = localHeadImgPath;
    }

    public String getCustomBgUrl() {
        return customBgUrl;
    }

    public void setCustomBgUrl(String customBgUrl) {
        this.customBgUrl = customBgUrl;
    }

    public String getLocalCustomBgPath() {
        return localCustomBgPath;
    }

    public void setLocalCustomBgPath(String localCustomBgPath) {
        this.localCustomBgPath = localCustomBgPath;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns null when the column was NULL or was never set. In that case bindValues skips the
     * bind and the column is written as NULL.
     */
    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
