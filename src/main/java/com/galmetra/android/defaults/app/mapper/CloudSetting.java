/*
 * Plain entity for one row of settings, mapped column by column by CloudSettingDao. Every stored
 * field is a boxed type, so a missing value is kept as null, separate from false or 0. autoSign
 * has no column, so it exists only on the object in memory.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "CLOUD_SETTING".
 * The corp's cloud settings as loaded at start; WelcomeLocalDataSource keeps a single row.
 */
public class CloudSetting {

    /**
     * The DAO's key: getKey returns it and inserts keep it as given, since no id is generated.
     */
    private String id;
    /**
     * The Boolean fields are stored as INTEGER 1 or 0, or as NULL when unset.
     */
    private Boolean hideHomePage;
    /**
     * Stored as an INTEGER column and read back with getLong.
     */
    private Long homePageModifyTime;
    private Boolean autoCarousel;
    private Boolean enableCreditLevel;
    private Boolean enabledAR;
    private Boolean enabledColleague;
    private Boolean enabledMicroListen;
    private Boolean enabledProjection;
    private Boolean sign;
    private String uuid;
    private String helpUrl;
    /**
     * Whether the user is signed in on opening the main screen; not a column of the table, only
     * handed on with the rest to GlobalData's CloudSettingBean, which the main screen reads.
     */
    private Boolean autoSign;

    /**
     * Leaves every field null.
     */
    public CloudSetting() {
    }

    /**
     * Sets only the key; the other fields stay null.
     */
    public CloudSetting(String id) {
        this.id = id;
    }

    /**
     * The argument order follows the column order 0 to 11, which readEntity relies on. autoSign is
     * not among the arguments, so an entity read from the table has it null.
     */
    public CloudSetting(String id, Boolean hideHomePage, Long homePageModifyTime, Boolean autoCarousel, Boolean enableCreditLevel, Boolean enabledAR, Boolean enabledColleague, Boolean enabledMicroListen, Boolean enabledProjection, Boolean sign, String uuid, String helpUrl) {
        this.id = id;
        this.hideHomePage = hideHomePage;
        this.homePageModifyTime = homePageModifyTime;
        this.autoCarousel = autoCarousel;
        this.enableCreditLevel = enableCreditLevel;
        this.enabledAR = enabledAR;
        this.enabledColleague = enabledColleague;
        this.enabledMicroListen = enabledMicroListen;
        this.enabledProjection = enabledProjection;
        this.sign = sign;
        this.uuid = uuid;
        this.helpUrl = helpUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Changing the id of a loaded entity makes the DAO treat it as a different row.
        this.id = id;
    }

    public Boolean getHideHomePage() {
        return hideHomePage;
    }

    public void setHideHomePage(Boolean hideHomePage) {
        this.hideHomePage = hideHomePage;
    }

    public Long getHomePageModifyTime() {
        return homePageModifyTime;
    }

    public void setHomePageModifyTime(Long homePageModifyTime) {
        this.homePageModifyTime = homePageModifyTime;
    }

    public Boolean getAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(Boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public Boolean getEnableCreditLevel() {
        return enableCreditLevel;
    }

    public void setEnableCreditLevel(Boolean enableCreditLevel) {
        this.enableCreditLevel = enableCreditLevel;
    }

    public Boolean getEnabledAR() {
        return enabledAR;
    }

    public void setEnabledAR(Boolean enabledAR) {
        this.enabledAR = enabledAR;
    }

    public Boolean getEnabledColleague() {
        return enabledColleague;
    }

    public void setEnabledColleague(Boolean enabledColleague) {
        this.enabledColleague = enabledColleague;
    }

    public Boolean getEnabledMicroListen() {
        return enabledMicroListen;
    }

    public void setEnabledMicroListen(Boolean enabledMicroListen) {
        this.enabledMicroListen = enabledMicroListen;
    }

    public Boolean getEnabledProjection() {
        return enabledProjection;
    }

    public void setEnabledProjection(Boolean enabledProjection) {
        this.enabledProjection = enabledProjection;
    }

    public Boolean getSign() {
        return sign;
    }

    public void setSign(Boolean sign) {
        this.sign = sign;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public Boolean getAutoSign() {
        // Null unless set after loading, since neither constructor nor the DAO fills it.
        return autoSign;
    }

    public void setAutoSign(Boolean autoSign) {
        this.autoSign = autoSign;
    }
}
