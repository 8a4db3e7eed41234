/*
 * Maps EventCollection objects to the EVENT_COLLECTION table for greenDAO's AbstractDao, keyed by
 * a Long id that SQLite generates. Unlike the string-keyed DAOs beside it, a null id is left
 * unbound on insert so the AUTOINCREMENT column picks the next value, and updateKeyAfterInsert
 * copies that row id back into the entity. Property ordinals, the column order in createTable, the
 * 1-based bind indexes and the cursor offsets must stay aligned across all members.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVENT_COLLECTION".
 */
public class EventCollectionDao extends AbstractDao<EventCollection, Long> {

    public static final String TABLENAME = "EVENT_COLLECTION";

    /**
     * Properties of entity EventCollection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column _id is the INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it when an event is
         * inserted without an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventType = new Property(1, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property EventCode = new Property(2, String.class, "eventCode", false, "EVENT_CODE");
        public final static Property EventName = new Property(3, String.class, "eventName", false, "EVENT_NAME");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
    }

    public EventCollectionDao(DaoConfig config) {
        super(config);
    }

    public EventCollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never hand out the id of an earlier row again, even after
        // that event is deleted, so ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_COLLECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT_TYPE\" TEXT," + // 1: eventType
                "\"EVENT_CODE\" TEXT," + // 2: eventCode
                "\"EVENT_NAME\" TEXT," + // 3: eventName
                "\"CREATE_TIME\" INTEGER);"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EventCollection entity) {
        // Clearing is needed because a reused statement would otherwise keep the last entity's
        // values; after it, a null id stays NULL so SQLite assigns a fresh one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(2, eventType);
        }

        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(3, eventCode);
        }

        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(4, eventName);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it is read at offset itself; a NULL
        // there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EventCollection readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, e.g. with offset 5 the id comes
        // from column 5 and createTime from column 9.
        EventCollection entity = new EventCollection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EventCollection entity, int offset) {
        // Overwrites every field, id included, so the entity ends up mirroring the row exactly;
        // NULL columns clear fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(EventCollection entity, long rowId) {
        // e.g. inserting an event with a null id that SQLite stores as row 7 sets the entity's id
        // to 7 and returns 7, so later updates and deletes of that object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventCollection entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
