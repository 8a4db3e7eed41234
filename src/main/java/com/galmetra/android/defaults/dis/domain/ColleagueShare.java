/*
 * Carries a shared resource's identity and display text. It is Serializable so it can travel in an
 * intent extra or a Bundle.
 */
package com.galmetra.android.defaults.dis.domain;

import java.io.Serializable;

/**
 * A resource forwarded to the colleague circle: what it is and how it is shown in the post.
 */
public class ColleagueShare implements Serializable {

    /**
     * A fixed version id keeps serialized copies readable when fields are added later.
     */
    private static final long serialVersionUID = 1L;

    private String resourceType;
    private String resourceId;
    private String imageUrl;
    private String shareTitle;
    private String shareUrl;
    private String shareDescription;

    /**
     * Several fields have only setters; their values are still carried whenever the whole object
     * is serialized.
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }
}
