/*
 * Read-only server record; resourceId is matched against a chapter resource's id, and the player
 * resumes from historyTime only while progressRate is null or under 100.
 */
package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;

/**
 * The server's record of a user's study of one video: where it stopped (historyTime, ms) and how
 * much of it was watched (progressRate, percent).
 */
public class AliplayRecordInfo implements Serializable {

    private String resourceId;
    private long historyTime;
    /**
     * Integer, so a missing rate reads as null, which the player treats as unfinished.
     */
    private Integer progressRate;

    public String getResourceId() {
        return resourceId;
    }

    public long getHistoryTime() {
        return historyTime;
    }

    public Integer getProgressRate() {
        return progressRate;
    }
}
