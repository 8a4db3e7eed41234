/*
 * Gson-style bean for one evaluation project, with getters only.
 */
package com.galmetra.android.defaults.oem.domain;

/**
 * An evaluation project of the user's tasks (oem/getTopOemTaskList.do); times in epoch millis,
 * progress 100.0 when completed.
 */
public class OemInfo {

    private String projectId;
    private String projectName;
    /**
     * Boxed, so a missing time is null rather than 0.
     */
    private Long startTime;
    private Long endTime;
    /**
     * A primitive, so it is 0.0 unless the response sets it.
     */
    private double progress;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public double getProgress() {
        return progress;
    }
}
