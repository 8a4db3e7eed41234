/*
 * Read-only holder of one study map in the user's task list, with getters only.
 */
package com.galmetra.android.defaults.map.domain;

/**
 * A study map of the user's tasks (map/getTopMapTaskList.do): complete is the percentage done,
 * 100 when finished.
 */
public class RoadMapProjectInfo {

    private String projectId;
    private String projectName;
    private String mobileMapTemplate;
    /**
     * An Integer, so it can be null as well as 0 to 100; a map half done holds 50.
     */
    private Integer complete;
    /**
     * The primitive totals read 0 when unset, never null.
     */
    private int totalStage;
    private double totalCoursePeriod;
    private double totalCourseScore;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getMobileMapTemplate() {
        return mobileMapTemplate;
    }

    public Integer getComplete() {
        return complete;
    }

    public int getTotalStage() {
        return totalStage;
    }

    public double getTotalCoursePeriod() {
        return totalCoursePeriod;
    }

    public double getTotalCourseScore() {
        return totalCourseScore;
    }
}
