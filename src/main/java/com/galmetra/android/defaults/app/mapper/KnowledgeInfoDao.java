/*
 * Maps KnowledgeInfo objects to the two-column KNOWLEDGE_INFO table for greenDAO's AbstractDao,
 * keyed by the string knowledgeId. Column 0, bind index 1, holds the key and column 1, bind index
 * 2, the file path, and every member below keeps that order. Both fields are optional on write: a
 * null one is left unbound and so stored as NULL.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "KNOWLEDGE_INFO".
 */
public class KnowledgeInfoDao extends AbstractDao<KnowledgeInfo, String> {

    public static final String TABLENAME = "KNOWLEDGE_INFO";

    /**
     * Properties of entity KnowledgeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property KnowledgeId = new Property(0, String.class, "knowledgeId", true, "KNOWLEDGE_ID");
        public final static Property FileLocalPath = new Property(1, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
    }

    public KnowledgeInfoDao(DaoConfig config) {
        super(config);
    }

    public KnowledgeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, a second call on the same database fails because the table
        // already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_INFO\" (" + //
                "\"KNOWLEDGE_ID\" TEXT PRIMARY KEY ," + // 0: knowledgeId
                "\"FILE_LOCAL_PATH\" TEXT);"); // 1: fileLocalPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, KnowledgeInfo entity) {
        // Without this clear, a reused statement would keep the previous entity's path whenever
        // this entity's path is null.
        stmt.clearBindings();

        String knowledgeId = entity.getKnowledgeId();
        if (knowledgeId != null) {
            stmt.bindString(1, knowledgeId);
        }

        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(2, fileLocalPath);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public KnowledgeInfo readEntity(Cursor cursor, int offset) {
        // With offset 2, knowledgeId is read from column 2 and fileLocalPath from column 3; NULL
        // columns become null fields.
        KnowledgeInfo entity = new KnowledgeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // knowledgeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // fileLocalPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KnowledgeInfo entity, int offset) {
        // Both fields are overwritten, so a NULL path in the row clears a path already set on the
        // entity.
        entity.setKnowledgeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileLocalPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(KnowledgeInfo entity, long rowId) {
        // The row id SQLite reports is ignored; the key is the knowledgeId the caller set before
        // inserting.
        return entity.getKnowledgeId();
    }

    @Override
    public String getKey(KnowledgeInfo entity) {
        if (entity != null) {
            return entity.getKnowledgeId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
