/*
 * Read-only holder of one course in the user's study list, with getters only; nothing here checks
 * or derives its values.
 */
package com.galmetra.android.defaults.me.domain;

import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;

/**
 * A course the user studies (els/getTopCourseTaskList.do): its record id, or the course id, opens
 * the course; the rest is what the task list shows of it, as its OldTaskCourseBean reads it.
 */
public class MyCourseStudy {

    private String id;
    private String courseId;
    private String courseName;
    private String couserImage;
    private String currentStep;
    /**
     * The step rate is held as a String, not a number, so it must be parsed before any arithmetic.
     */
    private String currentStepRate;
    private String finishCondition;
    private String terminal;
    private String courseStudyType;
    /**
     * The course's full info nests here and is returned as held.
     */
    private ElsCourseInfo courseInfo;
    /**
     * getScoreTime and validTime are wrappers that may be null, and unboxing either one to a
     * primitive then throws.
     */
    private Long getScoreTime;
    private Integer validTime;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }
    public String getCourseName() {
        return courseName;
    }

    public String getCouserImage() {
        return couserImage;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public String getCurrentStepRate() {
        return currentStepRate;
    }

    public String getFinishCondition() {
        return finishCondition;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getCourseStudyType() {
        return courseStudyType;
    }

    public ElsCourseInfo getCourseInfo() {
        return courseInfo;
    }

    public Long getGetScoreTime() {
        return getScoreTime;
    }

    public Integer getValidTime() {
        return validTime;
    }
}
