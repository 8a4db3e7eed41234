/*
 * Holds one EIM_CONTACTS row: a String userId used as the key and an optional faceUrl string.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "EIM_CONTACTS".
 */
public class EimContacts {

    private String userId;
    private String faceUrl;

    public EimContacts() {
    }

    /**
     * Sets only the key and leaves faceUrl null, which the DAO stores as NULL.
     */
    public EimContacts(String userId) {
        this.userId = userId;
    }

    public EimContacts(String userId, String faceUrl) {
        this.userId = userId;
        this.faceUrl = faceUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
