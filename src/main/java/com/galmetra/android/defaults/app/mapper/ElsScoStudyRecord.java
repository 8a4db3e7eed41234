/*
 * Plain mutable holder for one ELS_SCO_STUDY_RECORD row, filled by ElsScoStudyRecordDao from a
 * cursor and read back through its getters when that DAO binds statements.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "ELS_SCO_STUDY_RECORD".
 */
public class ElsScoStudyRecord {

    /**
     * Primary key of the row, so two records with the same scoId refer to the same stored row.
     */
    private String scoId;
    private String courseId;
    private Integer currentPosition;
    /**
     * Boxed so that null stays apart from false; ElsScoStudyRecordDao stores null, true and false
     * as NULL, 1 and 0.
     */
    private Boolean studyComplete;
    private Integer totalTime;

    public ElsScoStudyRecord() {
    }

    public ElsScoStudyRecord(String scoId) {
        this.scoId = scoId;
    }

    /**
     * Argument order matches the table's column order, which ElsScoStudyRecordDao.readEntity
     * relies on when it builds a record from a cursor.
     */
    public ElsScoStudyRecord(String scoId, String courseId, Integer currentPosition, Boolean studyComplete, Integer totalTime) {
        this.scoId = scoId;
        this.courseId = courseId;
        this.currentPosition = currentPosition;
        this.studyComplete = studyComplete;
        this.totalTime = totalTime;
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

    public Integer getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Integer currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Boolean getStudyComplete() {
        return studyComplete;
    }

    public void setStudyComplete(Boolean studyComplete) {
        this.studyComplete = studyComplete;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }
}
