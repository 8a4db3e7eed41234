/*
 * Maps DmSco download records to the eight-column DM_SCO table for greenDAO's AbstractDao. Column
 * positions are shared by four places that must stay aligned: the ordinals in Properties, the
 * column order in createTable, the 1-based bind indices in bindValues and the offset + n reads in
 * both readEntity methods. The key is the text scoId, supplied by the caller rather than
 * generated, and every other column may be NULL.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DM_SCO".
 */
public class DmScoDao extends AbstractDao<DmSco, String> {

    public static final String TABLENAME = "DM_SCO";

    /**
     * Properties of entity DmSco.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * ScoId is flagged as the key.
         */
        public final static Property ScoId = new Property(0, String.class, "scoId", true, "SCO_ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property DownloadId = new Property(2, Integer.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Status = new Property(5, Byte.class, "status", false, "STATUS");
        public final static Property SoFar = new Property(6, Long.class, "soFar", false, "SO_FAR");
        public final static Property Total = new Property(7, Long.class, "total", false, "TOTAL");
    }

    public DmScoDao(DaoConfig config) {
        super(config);
    }

    public DmScoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DOWNLOAD_ID, STATUS, SO_FAR and TOTAL are all INTEGER columns; the Java widths differ
        // (Integer, Byte, Long), but SQLite stores each as an integer of up to 64 bits.
        db.execSQL("CREATE TABLE " + constraint + "\"DM_SCO\" (" + //
                "\"SCO_ID\" TEXT PRIMARY KEY ," + // 0: scoId
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"DOWNLOAD_ID\" INTEGER," + // 2: downloadId
                "\"PATH\" TEXT," + // 3: path
                "\"URL\" TEXT," + // 4: url
                "\"STATUS\" INTEGER," + // 5: status
                "\"SO_FAR\" INTEGER," + // 6: soFar
                "\"TOTAL\" INTEGER);"); // 7: total
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DM_SCO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DmSco entity) {
        // Needed because null fields are skipped below; without the reset, those slots would keep
        // values bound for an earlier entity if the statement is reused.
        stmt.clearBindings();

        // The bind index is the Property ordinal plus one, so scoId at ordinal 0 binds at 1 and
        // total at ordinal 7 binds at 8.
        String scoId = entity.getScoId();
        if (scoId != null) {
            stmt.bindString(1, scoId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        // The Integer is widened to long for binding, and getInt reads it back at the same width.
        Integer downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindLong(3, downloadId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        // The Byte widens to long, so a status of 3 is stored as integer 3.
        Byte status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }

        Long soFar = entity.getSoFar();
        if (soFar != null) {
            stmt.bindLong(7, soFar);
        }

        Long total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(8, total);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DmSco readEntity(Cursor cursor, int offset) {
        // Values go positionally into the eight-argument DmSco constructor, so offset + n must
        // follow the constructor's parameter order as well as the column order; a NULL column
        // becomes a null field rather than 0.
        DmSco entity = new DmSco( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // downloadId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // soFar
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // total
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DmSco entity, int offset) {
        // Overwrites every field of an existing instance, including setting nulls, so no value
        // from its previous state survives.
        entity.setScoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // STATUS is read as a short and narrowed to a byte; values written from a Byte field fit
        // in -128..127, so 3 comes back as 3.
        entity.setStatus(cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5));
        entity.setSoFar(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTotal(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected String updateKeyAfterInsert(DmSco entity, long rowId) {
        // The TEXT key is not a rowid alias, so rowId is ignored and the caller-supplied scoId is
        // returned unchanged.
        return entity.getScoId();
    }

    @Override
    public String getKey(DmSco entity) {
        // A null entity yields a null key rather than an exception.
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
