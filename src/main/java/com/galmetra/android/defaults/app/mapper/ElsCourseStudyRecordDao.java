/*
 * Maps ElsCourseStudyRecord to and from the ELS_COURSE_STUDY_RECORD table by filling an
 * SQLiteStatement from an entity and by building an entity from a cursor row. The column positions
 * in Properties, the CREATE TABLE statement, the 1-based bind indices and the cursor offsets all
 * follow one order, courseId through coinAmount, so a new column has to be added at the same
 * position in each. Only the seven scalar columns are handled: the sco record list is neither
 * bound nor read, so loaded records come back with it null.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ELS_COURSE_STUDY_RECORD".
 */
public class ElsCourseStudyRecordDao extends AbstractDao<ElsCourseStudyRecord, String> {

    public static final String TABLENAME = "ELS_COURSE_STUDY_RECORD";

    /**
     * Properties of entity ElsCourseStudyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position, and the boolean marks the primary
         * key; only CourseId passes true.
         */
        public final static Property CourseId = new Property(0, String.class, "courseId", true, "COURSE_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StudyRate = new Property(2, Float.class, "studyRate", false, "STUDY_RATE");
        public final static Property StudyTime = new Property(3, Long.class, "studyTime", false, "STUDY_TIME");
        public final static Property Score = new Property(4, Double.class, "score", false, "SCORE");
        public final static Property TransAmount = new Property(5, Double.class, "transAmount", false, "TRANS_AMOUNT");
        public final static Property CoinAmount = new Property(6, Double.class, "coinAmount", false, "COIN_AMOUNT");
    }

    public ElsCourseStudyRecordDao(DaoConfig config) {
        super(config);
    }

    public ElsCourseStudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_COURSE_STUDY_RECORD\" (" + //
                "\"COURSE_ID\" TEXT PRIMARY KEY ," + // 0: courseId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STUDY_RATE\" REAL," + // 2: studyRate
                "\"STUDY_TIME\" INTEGER," + // 3: studyTime
                "\"SCORE\" REAL," + // 4: score
                "\"TRANS_AMOUNT\" REAL," + // 5: transAmount
                "\"COIN_AMOUNT\" REAL);"); // 6: coinAmount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_COURSE_STUDY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ElsCourseStudyRecord entity) {
        // The statement may be reused between entities, and a null field skips its bind, so
        // clearing first makes that column bind as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(1, courseId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        Float studyRate = entity.getStudyRate();
        if (studyRate != null) {
            // The Float is widened to double for the REAL column; readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(3, studyRate);
        }

        Long studyTime = entity.getStudyTime();
        if (studyTime != null) {
            stmt.bindLong(4, studyTime);
        }

        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(5, score);
        }

        Double transAmount = entity.getTransAmount();
        if (transAmount != null) {
            stmt.bindDouble(6, transAmount);
        }

        Double coinAmount = entity.getCoinAmount();
        if (coinAmount != null) {
            stmt.bindDouble(7, coinAmount);
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor, so column n is read at
     * offset + n; the key sits at offset + 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ElsCourseStudyRecord readEntity(Cursor cursor, int offset) {
        ElsCourseStudyRecord entity = new ElsCourseStudyRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // courseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // studyRate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // studyTime
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // score
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // transAmount
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // coinAmount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ElsCourseStudyRecord entity, int offset) {
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudyRate(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setStudyTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setTransAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCoinAmount(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
    }

    /**
     * The key is the text courseId supplied by the caller, not the SQLite rowid, so the rowId from
     * the insert is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(ElsCourseStudyRecord entity, long rowId) {
        return entity.getCourseId();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(ElsCourseStudyRecord entity) {
        if (entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets existing entity objects be refilled in place through the three-argument
     * readEntity.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
