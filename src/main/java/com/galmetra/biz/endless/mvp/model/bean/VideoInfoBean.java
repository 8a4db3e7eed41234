/*
 * Holds one feed video's fields as private fields with getters. Only the four counts and the
 * user's like and collection flags have setters. These are the values that can change on a bean
 * already in the feed; the rest can only be read through this class.
 */
package com.galmetra.biz.endless.mvp.model.bean;

/**
 * One short video of the feed, as the server sends it: the video, its author, the resource it
 * links to (resourceType MICRO_VIDEO, COURSE, KNOWLEDGE, LINK or ENROLL) and the current user's
 * like and collection. A Java bean, since the feed reads it both as properties and through
 * getVideoId()/getVideoUrl().
 */
public class VideoInfoBean {

    private String videoId;
    private String videoName;
    private String videoUrl;
    private String videoCover;
    private String description;
    private String userId;
    private String faceUrl;
    /**
     * Kept as the raw string. Callers compare it with the names in the class comment and must cope
     * with null or any other value themselves.
     */
    private String resourceType;
    private String resourceId;
    private String resourceName;
    private String subType;
    private String linkUrl;
    private int recommendVideo;
    /**
     * Counts are long and stay 0 when never set.
     */
    private long likeCount;
    private long collectCount;
    private long commentCount;
    private long shareCount;
    /**
     * Both flags are false until set.
     */
    private boolean agree;
    private boolean collection;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getDescription() {
        return description;
    }

    public String getUserId() {
        return userId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSubType() {
        return subType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getRecommendVideo() {
        return recommendVideo;
    }

    public long getLikeCount() {
        return likeCount;
    }

    /**
     * Nothing here ties the count to agree. A caller that changes one must set the other as well
     * to keep them in step.
     */
    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isAgree() {
        return agree;
    }

    /**
     * This only stores the flag. likeCount is not adjusted here.
     */
    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
