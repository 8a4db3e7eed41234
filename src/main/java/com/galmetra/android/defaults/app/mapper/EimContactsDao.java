/*
 * Maps EimContacts objects to the two-column EIM_CONTACTS table for greenDAO's AbstractDao.
 * USER_ID is a caller-supplied TEXT key and FACE_URL is nullable text. The base class calls
 * bindValues on writes and readKey or readEntity on reads, and all of them depend on USER_ID being
 * at position 0 and FACE_URL at position 1.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EIM_CONTACTS".
 */
public class EimContactsDao extends AbstractDao<EimContacts, String> {

    public static final String TABLENAME = "EIM_CONTACTS";

    /**
     * Properties of entity EimContacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property FaceUrl = new Property(1, String.class, "faceUrl", false, "FACE_URL");
    }

    public EimContactsDao(DaoConfig config) {
        super(config);
    }

    public EimContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the positions read below at offset + 0 and offset + 1.
        db.execSQL("CREATE TABLE " + constraint + "\"EIM_CONTACTS\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY ," + // 0: userId
                "\"FACE_URL\" TEXT);"); // 1: faceUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EIM_CONTACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EimContacts entity) {
        // Clearing is what lets a null faceUrl be stored as NULL: the field is skipped, and
        // without the reset an earlier binding on a reused statement would be written instead.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            // Bind index 2 is ordinal 1 plus one, because SQLite parameters start at 1.
            stmt.bindString(2, faceUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EimContacts readEntity(Cursor cursor, int offset) {
        EimContacts entity = new EimContacts( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // faceUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EimContacts entity, int offset) {
        // Refreshes an existing instance in place; a NULL FACE_URL sets faceUrl back to null.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFaceUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(EimContacts entity, long rowId) {
        // USER_ID is TEXT, so the rowId is unrelated to the key and the entity's own userId is
        // returned.
        return entity.getUserId();
    }

    @Override
    public String getKey(EimContacts entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
