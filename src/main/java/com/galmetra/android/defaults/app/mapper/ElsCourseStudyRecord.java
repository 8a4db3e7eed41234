/*
 * Holds one course-level study record in memory: the course key, the user, a progress rate, a
 * study time, a score and two amounts, with the course's per-sco records attached as a list. Every
 * column field is a boxed type, so a null stands for a NULL column, and the DAO reads and writes
 * it that way.
 */
package com.galmetra.android.defaults.app.mapper;

import java.util.List;

/**
 * Entity mapped to table "ELS_COURSE_STUDY_RECORD".
 */
public class ElsCourseStudyRecord {

    /**
     * Primary key of the table row. The key is this value alone, so the table keeps at most one
     * record per course whatever the userId is.
     */
    private String courseId;
    private String userId;
    private Float studyRate;
    private Long studyTime;
    private Double score;
    private Double transAmount;
    private Double coinAmount;

    /** Records of the course's scos, exchanged with the server on sync; stored in their own table. */
    private List<ElsScoStudyRecord> scoStudyRecordList;

    public ElsCourseStudyRecord() {
    }

    public ElsCourseStudyRecord(String courseId) {
        this.courseId = courseId;
    }

    /**
     * The parameter order matches the column order 0 to 6 that the DAO reads from a cursor. The
     * sco list is never set here and stays null until setScoStudyRecordList is called.
     */
    public ElsCourseStudyRecord(String courseId, String userId, Float studyRate, Long studyTime, Double score, Double transAmount, Double coinAmount) {
        this.courseId = courseId;
        this.userId = userId;
        this.studyRate = studyRate;
        this.studyTime = studyTime;
        this.score = score;
        this.transAmount = transAmount;
        this.coinAmount = coinAmount;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Float getStudyRate() {
        return studyRate;
    }

    public void setStudyRate(Float studyRate) {
        this.studyRate = studyRate;
    }

    public Long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(Long studyTime) {
        this.studyTime = studyTime;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(Double transAmount) {
        this.transAmount = transAmount;
    }

    public Double getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(Double coinAmount) {
        this.coinAmount = coinAmount;
    }

    public List<ElsScoStudyRecord> getScoStudyRecordList() {
        return scoStudyRecordList;
    }

    public void setScoStudyRecordList(List<ElsScoStudyRecord> scoStudyRecordList) {
        this.scoStudyRecordList = scoStudyRecordList;
    }
}
