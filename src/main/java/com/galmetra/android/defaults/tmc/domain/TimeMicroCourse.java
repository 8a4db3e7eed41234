/*
 * Serializable holder of one micro-course from findTmCourseByCourseId. It is passed whole as an
 * intent extra to the detail screen and checked by TmcUtil.isCompleteAllCourse.
 */
package com.galmetra.android.defaults.tmc.domain;

import java.io.Serializable;

/**
 * A micro-course chosen by the user: its title, and how many of its tasks there are and the user
 * has completed.
 */
public class TimeMicroCourse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String courseId;
    private String courseTitle;
    /**
     * A task count of zero means TmcUtil never counts the course as complete.
     */
    private int taskCount;
    private int completedTaskCount;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public int getCompletedTaskCount() {
        return completedTaskCount;
    }
}
