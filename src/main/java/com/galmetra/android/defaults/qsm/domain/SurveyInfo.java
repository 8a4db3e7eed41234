/*
 * Gson-style bean for one survey, with getters only.
 */
package com.galmetra.android.defaults.qsm.domain;

/**
 * A survey of the user's tasks (qsm/getTopSurveyTaskList.do); times in epoch millis, joined once
 * the user has answered it.
 */
public class SurveyInfo {

    private String surveyId;
    private String surveyName;
    /**
     * Boxed, so a missing time is null rather than 0.
     */
    private Long startTime;
    private Long endTime;
    /**
     * A primitive, so it is false unless the response sets it.
     */
    private boolean joined;

    public String getSurveyId() {
        return surveyId;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public boolean getJoined() {
        return joined;
    }
}
