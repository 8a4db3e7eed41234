package com.galmetra.android.defaults.me.domain;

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
    private String currentStepRate;
    private String finishCondition;
    private String terminal;
    private String courseStudyType;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }
}
