/*
 * Read-only holder for one exam's detail record: every field has a plain getter and no setter, so
 * values are set only by whatever parses the response into it. Fields boxed as Long, Integer or
 * Boolean are null when the response leaves them out, so callers must check them before unboxing;
 * mark, takeLimit and makeupCount are primitives and read as zero in that case.
 */
package com.galmetra.android.defaults.exam.domain;

/**
 * An exam as its detail screen shows it: rules, time window (epoch millis) and the user's state
 * and mark in it. examStatus is one of notStart, enterExam, judging, pass, notPass.
 */
public class ExamInfoNew {

    private String examId;
    private String examName;
    private String examStatus;
    /**
     * Primitive, so an exam without a mark reads as 0.0 and cannot be told apart from a real zero.
     */
    private double mark;
    private Long startTime;
    private Long endTime;
    private Long handInTime;
    private Integer defaultExamTimeLength;
    private String credit;
    private Integer passRate;
    private String makeupType;
    /**
     * takeLimit and makeupCount are plain ints: a missing value reads as 0, the same as an
     * explicit zero.
     */
    private int takeLimit;
    private int makeupCount;
    /**
     * Like the other Boolean fields below, a null here throws when unboxed in a condition;
     * Boolean.TRUE.equals(...) treats an absent value as false instead.
     */
    private Boolean canMakeup;
    private String certName;
    private String sponsor;
    private String examExplain;
    private Boolean openScreenshots;
    private Boolean openCutScreen;
    private Integer cutNums;
    private Boolean needValidate;
    private Boolean allowUsePhone;
    private String viewAnswer;
    private String examMode;
    /**
     * A String, not a Boolean, so its values are whatever text the server sends.
     */
    private String isAllowBack;
    private Boolean faceDetectionExam;
    private Boolean showRank;
    private String showRankType;
    private Boolean showRankButton;
    /**
     * Null when absent; assigning it to an int without a check throws.
     */
    private Integer currentRank;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public double getMark() {
        return mark;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getHandInTime() {
        return handInTime;
    }

    public Integer getDefaultExamTimeLength() {
        return defaultExamTimeLength;
    }

    public String getCredit() {
        return credit;
    }

    public Integer getPassRate() {
        return passRate;
    }

    public String getMakeupType() {
        return makeupType;
    }

    public int getTakeLimit() {
        return takeLimit;
    }

    public int getMakeupCount() {
        return makeupCount;
    }

    public Boolean getCanMakeup() {
        return canMakeup;
    }

    public String getCertName() {
        return certName;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getExamExplain() {
        return examExplain;
    }

    public Boolean getOpenScreenshots() {
        return openScreenshots;
    }

    public Boolean getOpenCutScreen() {
        return openCutScreen;
    }

    public Integer getCutNums() {
        return cutNums;
    }

    public Boolean getNeedValidate() {
        return needValidate;
    }

    public Boolean getAllowUsePhone() {
        return allowUsePhone;
    }

    public String getViewAnswer() {
        return viewAnswer;
    }

    public String getExamMode() {
        return examMode;
    }

    public String getIsAllowBack() {
        return isAllowBack;
    }

    public Boolean getFaceDetectionExam() {
        return faceDetectionExam;
    }

    public Boolean getShowRank() {
        return showRank;
    }

    public String getShowRankType() {
        return showRankType;
    }

    public Boolean getShowRankButton() {
        return showRankButton;
    }

    public Integer getCurrentRank() {
        return currentRank;
    }
}
