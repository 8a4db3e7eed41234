/*
 * Maps ElsScoInfo to and from the ELS_SCO_INFO table, writing an entity's fields into an
 * SQLiteStatement and building or refilling an entity from a cursor row. Properties, the CREATE
 * TABLE columns, the 1-based bind indices and the cursor offsets share one order, scoId through
 * showOrder, and must stay aligned when a column changes. Nulls pass through both ways: a null
 * field is left unbound, and a NULL column is read back as null.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ELS_SCO_INFO".
 */
public class ElsScoInfoDao extends AbstractDao<ElsScoInfo, String> {

    public static final String TABLENAME = "ELS_SCO_INFO";

    /**
     * Properties of entity ElsScoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key. Each later index is both the column position and one less
         * than its bind index in bindValues.
         */
        public final static Property ScoId = new Property(0, String.class, "scoId", true, "SCO_ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property ScoName = new Property(2, String.class, "scoName", false, "SCO_NAME");
        public final static Property VideoUrl = new Property(3, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property LectureUrl = new Property(4, String.class, "lectureUrl", false, "LECTURE_URL");
        public final static Property MinStudyTime = new Property(5, Integer.class, "minStudyTime", false, "MIN_STUDY_TIME");
        public final static Property IsChapter = new Property(6, Boolean.class, "isChapter", false, "IS_CHAPTER");
        public final static Property ShowOrder = new Property(7, String.class, "showOrder", false, "SHOW_ORDER");
    }

    public ElsScoInfoDao(DaoConfig config) {
        super(config);
    }

    public ElsScoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false and the table already exists, execSQL throws an SQLException.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_CHAPTER is declared INTEGER because SQLite has no boolean type; bindValues and
        // readEntity convert the value.
        db.execSQL("CREATE TABLE " + constraint + "\"ELS_SCO_INFO\" (" + //
                "\"SCO_ID\" TEXT PRIMARY KEY ," + // 0: scoId
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"SCO_NAME\" TEXT," + // 2: scoName
                "\"VIDEO_URL\" TEXT," + // 3: videoUrl
                "\"LECTURE_URL\" TEXT," + // 4: lectureUrl
                "\"MIN_STUDY_TIME\" INTEGER," + // 5: minStudyTime
                "\"IS_CHAPTER\" INTEGER," + // 6: isChapter
                "\"SHOW_ORDER\" TEXT);"); // 7: showOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELS_SCO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ElsScoInfo entity) {
        // Clearing first is needed because null fields skip their bind; without it, a reused
        // statement would carry the previous entity's value into that column.
        stmt.clearBindings();

        String scoId = entity.getScoId();
        if (scoId != null) {
            stmt.bindString(1, scoId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        String scoName = entity.getScoName();
        if (scoName != null) {
            stmt.bindString(3, scoName);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }

        String lectureUrl = entity.getLectureUrl();
        if (lectureUrl != null) {
            stmt.bindString(5, lectureUrl);
        }

        Integer minStudyTime = entity.getMinStudyTime();
        if (minStudyTime != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(6, minStudyTime);
        }

        Boolean isChapter = entity.getIsChapter();
        if (isChapter != null) {
            // Stored as 1 for true and 0 for false; a null Boolean leaves the column NULL.
            stmt.bindLong(7, isChapter ? 1L: 0L);
        }

        String showOrder = entity.getShowOrder();
        if (showOrder != null) {
            stmt.bindString(8, showOrder);
        }
    }

    /**
     * Reads only the scoId column at offset + 0, where offset is the entity's first column in the
     * cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ElsScoInfo readEntity(Cursor cursor, int offset) {
        // A stored IS_CHAPTER value reads as true for any nonzero number, so 1 and 2 both give
        // true and only 0 gives false.
        ElsScoInfo entity = new ElsScoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scoName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lectureUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // minStudyTime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isChapter
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // showOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ElsScoInfo entity, int offset) {
        entity.setScoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLectureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinStudyTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsChapter(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setShowOrder(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * The scoId set by the caller is the key, so the insert's rowId is not used.
     */
    @Override
    protected String updateKeyAfterInsert(ElsScoInfo entity, long rowId) {
        return entity.getScoId();
    }

    /**
     * Null-safe: a null entity yields a null key.
     */
    @Override
    public String getKey(ElsScoInfo entity) {
        if (entity != null) {
            return entity.getScoId();
        } else {
            return null;
        }
    }

    /**
     * Returning true permits refreshing an existing ElsScoInfo through the three-argument
     * readEntity.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
