/*
 * Read-only bean filled from the server's JSON and used both for the start-up ad from getStartUpAd
 * and for the pop-up list. LoginModel stores it whole as JSON in preferences.
 */
package com.galmetra.android.defaults.uc.domain;

/**
 * An advertisement (promotion) given by the server: its image (fileUrl, stored file id) and the
 * resource or link it leads to.
 */
public class AdWindowInfo {

    private String popularizeId;

    private String resourceId;

    private String storeFileId;

    private String fileUrl;

    private String sourceType;

    private String linkTitle;

    private String linkUrl;

    public String getPopularizeId() {
        return popularizeId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getStoreFileId() {
        return storeFileId;
    }

    /**
     * The only field LoginModel checks. An ad with an empty fileUrl is not kept, and it also
     * removes any ad kept before.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
