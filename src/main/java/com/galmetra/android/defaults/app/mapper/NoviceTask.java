/*
 * Plain mutable holder for one NOVICE_TASK row, keyed by taskType and read and written by
 * NoviceTaskDao.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "NOVICE_TASK".
 */
public class NoviceTask {

    /**
     * Primary key, so at most one stored task exists per taskType.
     */
    private String taskType;
    private String taskDescription;
    private Integer taskCoin;
    /**
     * Boxed so null stays apart from false; NoviceTaskDao stores null, true and false as NULL, 1
     * and 0.
     */
    private Boolean accountTaskStatus;

    public NoviceTask() {
    }

    public NoviceTask(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Argument order matches the column order NoviceTaskDao.readEntity reads.
     */
    public NoviceTask(String taskType, String taskDescription, Integer taskCoin, Boolean accountTaskStatus) {
        this.taskType = taskType;
        this.taskDescription = taskDescription;
        this.taskCoin = taskCoin;
        this.accountTaskStatus = accountTaskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public Integer getTaskCoin() {
        return taskCoin;
    }

    public void setTaskCoin(Integer taskCoin) {
        this.taskCoin = taskCoin;
    }

    public Boolean getAccountTaskStatus() {
        return accountTaskStatus;
    }

    public void setAccountTaskStatus(Boolean accountTaskStatus) {
        this.accountTaskStatus = accountTaskStatus;
    }
}
