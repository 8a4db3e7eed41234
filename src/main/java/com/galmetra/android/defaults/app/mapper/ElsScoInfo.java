/*
 * Holds one sco of a course in memory: its own key, the course it belongs to, a name, video and
 * lecture URLs, a minimum study time, a chapter flag and a display order. Boxed fields let null
 * stand for a NULL column.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "ELS_SCO_INFO".
 */
public class ElsScoInfo {

    private String scoId;
    /**
     * Holds the course key by value only; the table declares no foreign key, so nothing checks
     * that the course exists.
     */
    private String courseId;
    private String scoName;
    private String videoUrl;
    private String lectureUrl;
    private Integer minStudyTime;
    private Boolean isChapter;
    /**
     * Kept as a string, so ordering on it compares text: "10" sorts before "2".
     */
    private String showOrder;

    public ElsScoInfo() {
    }

    public ElsScoInfo(String scoId) {
        this.scoId = scoId;
    }

    /**
     * The argument order matches the column order 0 to 7 that ElsScoInfoDao reads.
     */
    public ElsScoInfo(String scoId, String courseId, String scoName, String videoUrl, String lectureUrl, Integer minStudyTime, Boolean isChapter, String showOrder) {
        this.scoId = scoId;
        this.courseId = courseId;
        this.scoName = scoName;
        this.videoUrl = videoUrl;
        this.lectureUrl = lectureUrl;
        this.minStudyTime = minStudyTime;
        this.isChapter = isChapter;
        this.showOrder = showOrder;
    }

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getScoName() {
        return scoName;
    }

    public void setScoName(String scoName) {
        this.scoName = scoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public Integer getMinStudyTime() {
        return minStudyTime;
    }

    public void setMinStudyTime(Integer minStudyTime) {
        this.minStudyTime = minStudyTime;
    }

    public Boolean getIsChapter() {
        return isChapter;
    }

    public void setIsChapter(Boolean isChapter) {
        this.isChapter = isChapter;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }
}
