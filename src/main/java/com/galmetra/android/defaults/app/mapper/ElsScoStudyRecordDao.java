/*
 * Maps ElsScoStudyRecord objects to the ELS_SCO_STUDY_RECORD table for greenDAO's AbstractDao,
 * keyed by the string scoId. The Properties ordinals, the column order in createTable, the 1-based
 * statement indexes in bindValues and the cursor offsets in both readEntity methods all describe
 * the same five columns in the same order, so a column must be added or moved in all of them at
 * once. Null fields become SQL NULL on write and come back as null on read, and booleans are
 * stored as the integers 1 and 0.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ELS_SCO_STUDY_RECORD".
 */
public class ElsScoStudyRecordDao extends AbstractDao<ElsScoStudyRecord, String> {

    public static final String TABLENAME = "ELS_SCO_STUDY_RECORD";

    /**
     * Properties of entity ElsScoStudyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make SCO_ID the primary key; each ordinal equals the
         * column's position in createTable and its cursor offset from the start of the entity's
         * columns.
         */
        public final static Property ScoId = new Property(0, String.class, "scoId", true, "SCO_ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property CurrentPosition = new Property(2, Integer.class, "currentPosition", false, "CURRENT_POSITION");
        public final static Property StudyComplete = new Property(3, Boolean.class, "studyComplete", false, "STUDY_COMPLETE");
        public final static Property TotalTime = new Property(4, Integer.class, "totalTime", false, "TOTAL_TIME");
    }

    public ElsScoStudyRecordDao(DaoConfig config) {
        super(config);
    }

    public ElsScoStudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ELS_SCO_STUDY_RECORD" (...), so a database that already has the table is left as it is
        // instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_SCO_STUDY_RECORD\" (" + //
                "\"SCO_ID\" TEXT PRIMARY KEY ," + // 0: scoId
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"CURRENT_POSITION\" INTEGER," + // 2: currentPosition
                "\"STUDY_COMPLETE\" INTEGER," + // 3: studyComplete
                "\"TOTAL_TIME\" INTEGER);"); // 4: totalTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_SCO_STUDY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ElsScoStudyRecord entity) {
        // The statement may be reused between entities; clearing first turns every index left
        // unbound below into NULL, so a null field never keeps the previous entity's value.
        stmt.clearBindings();

        String scoId = entity.getScoId();
        if (scoId != null) {
            stmt.bindString(1, scoId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        Integer currentPosition = entity.getCurrentPosition();
        if (currentPosition != null) {
            stmt.bindLong(3, currentPosition);
        }

        Boolean studyComplete = entity.getStudyComplete();
        if (studyComplete != null) {
            // e.g. true binds 1 and false binds 0 into the INTEGER column STUDY_COMPLETE.
            stmt.bindLong(4, studyComplete ? 1L: 0L);
        }

        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(5, totalTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ElsScoStudyRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, e.g. with offset 3 scoId
        // comes from column 3 and totalTime from column 7; studyComplete reads true for any
        // non-zero value, so a stored 2 also gives true.
        ElsScoStudyRecord entity = new ElsScoStudyRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // currentPosition
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // studyComplete
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // totalTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ElsScoStudyRecord entity, int offset) {
        // Overwrites every field of the given record, including its key; a NULL column sets the
        // field to null rather than leaving the old value.
        entity.setScoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStudyComplete(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setTotalTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(ElsScoStudyRecord entity, long rowId) {
        // The string key is set by the caller before insert, so the SQLite row id is ignored and
        // the entity's own scoId is returned unchanged.
        return entity.getScoId();
    }

    @Override
    public String getKey(ElsScoStudyRecord entity) {
        if (entity != null) {
            return entity.getScoId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
