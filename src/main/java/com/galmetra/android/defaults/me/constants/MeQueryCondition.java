/*
 * Mutable filter passed as the queryCondition of the course-list request; it has only setters.
 */
package com.galmetra.android.defaults.me.constants;

/** The filter of the user's course list (course/myStudyCourseList.do): statuses and how they came. */
public class MeQueryCondition {
    /** Comma-separated course statuses, e.g. "STUDY,HAS_EXPIRED". */
    private String courseStatus;
    private String getWay;

    /**
     * Takes the whole comma-separated list at once and replaces any earlier value.
     */
    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }
}
