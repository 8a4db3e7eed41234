/*
 * Holds one String courseId, which is the whole content of a DM_COURSE row and its primary key; no
 * other state is kept.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "DM_COURSE".
 * A course that has downloaded content.
 */
public class DmCourse {

    private String courseId;

    public DmCourse() {
    }

    public DmCourse(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
