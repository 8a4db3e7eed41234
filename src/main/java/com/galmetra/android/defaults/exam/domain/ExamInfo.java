/*
 * Read-only holder of a task-list exam; startTime, endTime and examStatus have no getter, so
 * nothing in this class reads them.
 */
package com.galmetra.android.defaults.exam.domain;

/**
 * An exam of the user's tasks (exam/getTopExamTaskList.do). The task tab reads the same JSON as
 * its OldTaskExamBean, so the fields it shows travel with the id and name.
 */
public class ExamInfo {

    private String examId;
    private String examName;
    private Long startTime;
    private Long endTime;
    private String examStatus;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }
}
