/*
 * Read-only holder of one study-map stage. It has getters only, with no setters or constructor
 * arguments, and it neither computes nor checks anything from its values.
 */
package com.galmetra.android.defaults.map.domain;

/**
 * A stage of a study map: what completes it (required and elective hours and scores, the exam's
 * pass score; each counts only when its hadSet flag is on), its end date (millis, forced when
 * forceUpDate), its goal and rules, and the user's progress in it (process, e.g. "CURRENT").
 */
public class MapStageDetail {

    /**
     * The completion flags are Boolean wrappers, so each may be null as well as true or false.
     * Boolean.TRUE.equals(flag) treats null as not set.
     */
    private Boolean hadSetMustPeriod;
    private Boolean hadSetMustScore;
    /**
     * The needed amounts are Double wrappers and may be null, and unboxing a null one to double
     * throws.
     */
    private Double needMustPeriod;
    private Double needMustScore;
    private Boolean hadSetElectivePeriod;
    private Boolean hadSetElectiveScore;
    private Double needSelectivePeriod;
    private Double needSelectiveScore;
    private Boolean hadSetExamScore;
    private Double examPassScore;
    private boolean forceUpDate;
    /**
     * Unlike the wrappers above, this is a primitive, so an absent value reads as 0 rather than
     * null; forceUpDate and lastStage likewise read false.
     */
    private long endDate;
    private String studyObjective;
    private String comments;
    private boolean lastStage;
    private String process;

    public Boolean getHadSetMustPeriod() {
        return hadSetMustPeriod;
    }

    public Boolean getHadSetMustScore() {
        return hadSetMustScore;
    }

    public Double getNeedMustPeriod() {
        return needMustPeriod;
    }

    public Double getNeedMustScore() {
        return needMustScore;
    }

    public Boolean getHadSetElectivePeriod() {
        return hadSetElectivePeriod;
    }

    public Boolean getHadSetElectiveScore() {
        return hadSetElectiveScore;
    }

    public Double getNeedSelectivePeriod() {
        return needSelectivePeriod;
    }

    public Double getNeedSelectiveScore() {
        return needSelectiveScore;
    }

    public Boolean getHadSetExamScore() {
        return hadSetExamScore;
    }

    public Double getExamPassScore() {
        return examPassScore;
    }

    public boolean isForceUpDate() {
        return forceUpDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getStudyObjective() {
        return studyObjective;
    }

    public String getComments() {
        return comments;
    }

    public boolean isLastStage() {
        return lastStage;
    }

    public String getProcess() {
        return process;
    }
}
