/*
 * Converts DmCourse objects to and from DM_COURSE rows for greenDAO's AbstractDao, which drives
 * insert, load and query calls through bindValues, readKey and readEntity. The single TEXT column
 * COURSE_ID is the key, so the key always comes from the entity and never from the database.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DM_COURSE".
 */
public class DmCourseDao extends AbstractDao<DmCourse, String> {

    public static final String TABLENAME = "DM_COURSE";

    /**
     * Properties of entity DmCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CourseId = new Property(0, String.class, "courseId", true, "COURSE_ID");
    }

    public DmCourseDao(DaoConfig config) {
        super(config);
    }

    public DmCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COURSE_ID is a TEXT primary key rather than an INTEGER one, so it is not an alias of the
        // SQLite rowid and no value is generated for it.
        db.execSQL("CREATE TABLE " + constraint + "\"DM_COURSE\" (" + //
                "\"COURSE_ID\" TEXT PRIMARY KEY );"); // 0: courseId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DM_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DmCourse entity) {
        // Resets earlier bindings so that a null courseId, which is skipped below, is written as
        // NULL rather than as a value left on a reused statement.
        stmt.clearBindings();

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(1, courseId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, so callers can point at the entity's columns inside
        // a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DmCourse readEntity(Cursor cursor, int offset) {
        DmCourse entity = new DmCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // courseId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DmCourse entity, int offset) {
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected String updateKeyAfterInsert(DmCourse entity, long rowId) {
        // rowId is ignored because the TEXT key is not the rowid; the entity keeps the courseId it
        // was inserted with.
        return entity.getCourseId();
    }

    @Override
    public String getKey(DmCourse entity) {
        if (entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
