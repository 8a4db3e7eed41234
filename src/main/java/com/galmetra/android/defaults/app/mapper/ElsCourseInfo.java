/*
 * Holds one ELS_COURSE_INFO row with thirty persisted fields keyed by the String id, plus a
 * teacherList that no table column backs. Every persisted field is a nullable wrapper, so a NULL
 * column comes back as null rather than as 0 or false. Boolean fields are kept in the table as 0
 * or 1. The class is Serializable, so the whole object, teacherList included, can be written
 * through Java serialization.
 */
package com.galmetra.android.defaults.app.mapper;

import com.galmetra.android.defaults.els.domain.TeacherListInfo;

import java.util.List;

/**
 * Entity mapped to table "ELS_COURSE_INFO".
 */
public class ElsCourseInfo implements java.io.Serializable {

    /**
     * Primary key, stored in the TEXT column ID; the DAO never generates it, so it comes only from
     * whoever sets it.
     */
    private String id;
    /**
     * These strings map one to one onto TEXT columns and are stored as NULL when unset.
     */
    private String courseCode;
    private String courseTitle;
    private String courseStandard;
    private String courseStatus;
    private String applyStatus;
    /**
     * Stored as 1 or 0 in NEED_APPROVAL; any non-zero column value reads back as true.
     */
    private Boolean needApproval;
    private String stepToGetScore;
    /**
     * Plain text columns; teacher is a single string and is separate from teacherList, which is
     * never stored.
     */
    private String categoryName;
    private String teacher;
    /**
     * coverImgUrl and coverPath are separate TEXT columns; nothing here derives one from the
     * other.
     */
    private String coverImgUrl;
    private String coverPath;
    /**
     * This Boolean is kept as INTEGER 0 or 1 in DEFAULT_COVER.
     */
    private Boolean defaultCover;
    /**
     * INTEGER columns COVER_WIDTH and COVER_HEIGHT, read back with getInt, so they keep the full
     * int range.
     */
    private Integer coverWidth;
    private Integer coverHeight;
    /**
     * Float values go into REAL columns after widening to double and come back through getFloat,
     * so a value such as 1.5f survives the round trip exactly.
     */
    private Float coverRealWidth;
    private Float coverRealHeight;
    private String videoUrl;
    private Integer minStudyTime;
    /**
     * coursePeriod and score are Doubles stored in REAL columns at full precision, unlike the
     * Float fields.
     */
    private Double coursePeriod;
    private Double score;
    /**
     * Stored as REAL and read back with getFloat, which narrows the SQLite double to float.
     */
    private Float avgPoint;
    /**
     * These three counters are INTEGER columns that read back as int through getInt.
     */
    private Integer pointCountsum;
    private Integer praiseCount;
    private Integer selectCount;
    /**
     * Each of these four flags is stored as 0 or 1 and compared with zero on read, so only a NULL
     * column gives null back.
     */
    private Boolean hasPraised;
    private Boolean hasCollect;
    private Boolean canDownload;
    private Boolean openDsc;
    /**
     * INTEGER column THIRD_COURSE_TYPE, the last persisted field, at ordinal 29.
     */
    private Integer thirdCourseType;

    /** Lecturers of the course, as sent by the server; not stored. */
    private List<TeacherListInfo> teacherList;

    public ElsCourseInfo() {
    }

    /**
     * Only the key is set; every other field, teacherList included, starts null.
     */
    public ElsCourseInfo(String id) {
        this.id = id;
    }

    /**
     * The argument order is exactly the column order 0 to 29 that ElsCourseInfoDao.readEntity
     * uses; teacherList is not a parameter and stays null.
     */
    public ElsCourseInfo(String id, String courseCode, String courseTitle, String courseStandard, String courseStatus, String applyStatus, Boolean needApproval, String stepToGetScore, String categoryName, String teacher, String coverImgUrl, String coverPath, Boolean defaultCover, Integer coverWidth, Integer coverHeight, Float coverRealWidth, Float coverRealHeight, String videoUrl, Integer minStudyTime, Double coursePeriod, Double score, Float avgPoint, Integer pointCountsum, Integer praiseCount, Integer selectCount, Boolean hasPraised, Boolean hasCollect, Boolean canDownload, Boolean openDsc, Integer thirdCourseType) {
        this.id = id;
        this.courseCode = courseCode;
        this.courseTitle = courseTitle;
        this.courseStandard = courseStandard;
        this.courseStatus = courseStatus;
        this.applyStatus = applyStatus;
        this.needApproval = needApproval;
        this.stepToGetScore = stepToGetScore;
        this.categoryName = categoryName;
        this.teacher = teacher;
        this.coverImgUrl = coverImgUrl;
        this.coverPath = coverPath;
        this.defaultCover = defaultCover;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.coverRealWidth = coverRealWidth;
        this.coverRealHeight = coverRealHeight;
        this.videoUrl = videoUrl;
        this.minStudyTime = minStudyTime;
        this.coursePeriod = coursePeriod;
        this.score = score;
        this.avgPoint = avgPoint;
        this.pointCountsum = pointCountsum;
        this.praiseCount = praiseCount;
        this.selectCount = selectCount;
        this.hasPraised = hasPraised;
        this.hasCollect = hasCollect;
        this.canDownload = canDownload;
        this.openDsc = openDsc;
        this.thirdCourseType = thirdCourseType;
    }

    /**
     * This is the key returned by ElsCourseInfoDao.getKey and updateKeyAfterInsert.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseStandard() {
        return courseStandard;
    }

    public void setCourseStandard(String courseStandard) {
        this.courseStandard = courseStandard;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public Boolean getNeedApproval() {
        return needApproval;
    }

    public void setNeedApproval(Boolean needApproval) {
        this.needApproval = needApproval;
    }

    public String getStepToGetScore() {
        return stepToGetScore;
    }

    public void setStepToGetScore(String stepToGetScore) {
        this.stepToGetScore = stepToGetScore;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Boolean getDefaultCover() {
        return defaultCover;
    }

    public void setDefaultCover(Boolean defaultCover) {
        this.defaultCover = defaultCover;
    }

    public Integer getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(Integer coverWidth) {
        this.coverWidth = coverWidth;
    }

    public Integer getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(Integer coverHeight) {
        this.coverHeight = coverHeight;
    }

    public Float getCoverRealWidth() {
        return coverRealWidth;
    }

    public void setCoverRealWidth(Float coverRealWidth) {
        this.coverRealWidth = coverRealWidth;
    }

    public Float getCoverRealHeight() {
        return coverRealHeight;
    }

    public void setCoverRealHeight(Float coverRealHeight) {
        this.coverRealHeight = coverRealHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getMinStudyTime() {
        return minStudyTime;
    }

    public void setMinStudyTime(Integer minStudyTime) {
        this.minStudyTime = minStudyTime;
    }

    public Double getCoursePeriod() {
        return coursePeriod;
    }

    public void setCoursePeriod(Double coursePeriod) {
        this.coursePeriod = coursePeriod;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Float getAvgPoint() {
        return avgPoint;
    }

    public void setAvgPoint(Float avgPoint) {
        this.avgPoint = avgPoint;
    }

    public Integer getPointCountsum() {
        return pointCountsum;
    }

    public void setPointCountsum(Integer pointCountsum) {
        this.pointCountsum = pointCountsum;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(Integer selectCount) {
        this.selectCount = selectCount;
    }

    public Boolean getHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(Boolean hasPraised) {
        this.hasPraised = hasPraised;
    }

    public Boolean getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(Boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public Boolean getCanDownload() {
        return canDownload;
    }

    public void setCanDownload(Boolean canDownload) {
        this.canDownload = canDownload;
    }

    public Boolean getOpenDsc() {
        return openDsc;
    }

    public void setOpenDsc(Boolean openDsc) {
        this.openDsc = openDsc;
    }

    public Integer getThirdCourseType() {
        return thirdCourseType;
    }

    public void setThirdCourseType(Integer thirdCourseType) {
        this.thirdCourseType = thirdCourseType;
    }

    /**
     * Returns the list reference held by the entity; the DAO never reads or writes it, so an
     * entity loaded from the table has null here until it is set.
     */
    public List<TeacherListInfo> getTeacherList() {
        return teacherList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * entity.
     */
    public void setTeacherList(List<TeacherListInfo> teacherList) {
        this.teacherList = teacherList;
    }
}
