/*
 * Plain mutable holder for one EVENT_COLLECTION row, whose id is generated by the database on
 * insert and written back by EventCollectionDao.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "EVENT_COLLECTION".
 * A user event kept for the statistics (see EventStatisticsBean).
 */
public class EventCollection {

    /**
     * Stays null on a new event until EventCollectionDao inserts it; updateKeyAfterInsert then
     * sets it to the row id SQLite generated.
     */
    private Long id;
    private String eventType;
    private String eventCode;
    private String eventName;
    private Long createTime;

    public EventCollection() {
    }

    public EventCollection(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order EventCollectionDao.readEntity reads from the cursor.
     */
    public EventCollection(Long id, String eventType, String eventCode, String eventName, Long createTime) {
        this.id = id;
        this.eventType = eventType;
        this.eventCode = eventCode;
        this.eventName = eventName;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
