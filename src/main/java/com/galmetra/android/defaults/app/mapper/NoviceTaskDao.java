/*
 * Maps NoviceTask objects to the NOVICE_TASK table for greenDAO's AbstractDao, keyed by the string
 * taskType. The four Property ordinals, the createTable column order, bind indexes 1 to 4 and
 * cursor offsets offset+0 to offset+3 all name the same columns in the same order. taskCoin is an
 * Integer widened to a long on write and read back with getInt, and accountTaskStatus is a Boolean
 * kept as 1 or 0.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOVICE_TASK".
 */
public class NoviceTaskDao extends AbstractDao<NoviceTask, String> {

    public static final String TABLENAME = "NOVICE_TASK";

    /**
     * Properties of entity NoviceTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: TASK_TYPE both identifies the task and is its first
         * column.
         */
        public final static Property TaskType = new Property(0, String.class, "taskType", true, "TASK_TYPE");
        public final static Property TaskDescription = new Property(1, String.class, "taskDescription", false, "TASK_DESCRIPTION");
        public final static Property TaskCoin = new Property(2, Integer.class, "taskCoin", false, "TASK_COIN");
        public final static Property AccountTaskStatus = new Property(3, Boolean.class, "accountTaskStatus", false, "ACCOUNT_TASK_STATUS");
    }

    public NoviceTaskDao(DaoConfig config) {
        super(config);
    }

    public NoviceTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TASK_COIN and ACCOUNT_TASK_STATUS are both INTEGER; only the conversions in bindValues
        // and readEntity treat one as a number and the other as a boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"NOVICE_TASK\" (" + //
                "\"TASK_TYPE\" TEXT PRIMARY KEY ," + // 0: taskType
                "\"TASK_DESCRIPTION\" TEXT," + // 1: taskDescription
                "\"TASK_COIN\" INTEGER," + // 2: taskCoin
                "\"ACCOUNT_TASK_STATUS\" INTEGER);"); // 3: accountTaskStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVICE_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NoviceTask entity) {
        // A reused statement would otherwise keep the previous task's values at any index this
        // task leaves unbound; after clearing, those indexes are NULL.
        stmt.clearBindings();

        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(1, taskType);
        }

        String taskDescription = entity.getTaskDescription();
        if (taskDescription != null) {
            stmt.bindString(2, taskDescription);
        }

        Integer taskCoin = entity.getTaskCoin();
        if (taskCoin != null) {
            // The Integer is widened to long here; e.g. a taskCoin of 50 binds 50, and getInt
            // reads it back unchanged.
            stmt.bindLong(3, taskCoin);
        }

        Boolean accountTaskStatus = entity.getAccountTaskStatus();
        if (accountTaskStatus != null) {
            // true binds 1 and false binds 0.
            stmt.bindLong(4, accountTaskStatus ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NoviceTask readEntity(Cursor cursor, int offset) {
        // With offset 4, taskType comes from column 4 and accountTaskStatus from column 7; that
        // status reads true for any non-zero value, so a stored 2 also gives true.
        NoviceTask entity = new NoviceTask( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskDescription
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // taskCoin
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // accountTaskStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoviceTask entity, int offset) {
        // All four fields are overwritten, key included; a NULL column clears the field to null.
        entity.setTaskType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTaskDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskCoin(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAccountTaskStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(NoviceTask entity, long rowId) {
        // The SQLite row id is ignored; the key is the taskType the caller set before inserting.
        return entity.getTaskType();
    }

    @Override
    public String getKey(NoviceTask entity) {
        if (entity != null) {
            return entity.getTaskType();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
