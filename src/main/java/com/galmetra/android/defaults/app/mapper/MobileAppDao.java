/*
 * Maps MobileApp objects to the nine-column MOBILE_APP table for greenDAO's AbstractDao, keyed by
 * the string appId. Property ordinals 0 to 8, the column order in createTable, bind indexes 1 to 9
 * in bindValues and cursor offsets offset+0 to offset+8 in both readEntity methods describe the
 * same columns, so they must change together. The entity's materialInfo has no column and never
 * passes through this class. Nulls are written as SQL NULL and read back as null, and singleSignOn
 * is stored as 1 or 0.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MOBILE_APP".
 */
public class MobileAppDao extends AbstractDao<MobileApp, String> {

    public static final String TABLENAME = "MOBILE_APP";

    /**
     * Properties of entity MobileApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * APP_ID carries the primary-key flag; the other eight properties are ordinary columns.
         */
        public final static Property AppId = new Property(0, String.class, "appId", true, "APP_ID");
        public final static Property AppCode = new Property(1, String.class, "appCode", false, "APP_CODE");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property AppType = new Property(3, String.class, "appType", false, "APP_TYPE");
        public final static Property ApkId = new Property(4, String.class, "apkId", false, "APK_ID");
        public final static Property ApkDownloadUrl = new Property(5, String.class, "apkDownloadUrl", false, "APK_DOWNLOAD_URL");
        /**
         * Declared Boolean but kept in an INTEGER column as 1 or 0.
         */
        public final static Property SingleSignOn = new Property(6, Boolean.class, "singleSignOn", false, "SINGLE_SIGN_ON");
        public final static Property SourceType = new Property(7, String.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property MaterialId = new Property(8, String.class, "materialId", false, "MATERIAL_ID");
    }

    public MobileAppDao(DaoConfig config) {
        super(config);
    }

    public MobileAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS "MOBILE_APP" (...); false gives CREATE
        // TABLE "MOBILE_APP" (...), which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOBILE_APP\" (" + //
                "\"APP_ID\" TEXT PRIMARY KEY ," + // 0: appId
                "\"APP_CODE\" TEXT," + // 1: appCode
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"APP_TYPE\" TEXT," + // 3: appType
                "\"APK_ID\" TEXT," + // 4: apkId
                "\"APK_DOWNLOAD_URL\" TEXT," + // 5: apkDownloadUrl
                "\"SINGLE_SIGN_ON\" INTEGER," + // 6: singleSignOn
                "\"SOURCE_TYPE\" TEXT," + // 7: sourceType
                "\"MATERIAL_ID\" TEXT);"); // 8: materialId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOBILE_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MobileApp entity) {
        // Clearing first is what makes each skipped null below land as NULL; a reused statement
        // would otherwise keep the last app's value at that index.
        stmt.clearBindings();

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }

        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(2, appCode);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }

        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(4, appType);
        }

        String apkId = entity.getApkId();
        if (apkId != null) {
            stmt.bindString(5, apkId);
        }

        String apkDownloadUrl = entity.getApkDownloadUrl();
        if (apkDownloadUrl != null) {
            stmt.bindString(6, apkDownloadUrl);
        }

        Boolean singleSignOn = entity.getSingleSignOn();
        if (singleSignOn != null) {
            // e.g. singleSignOn true binds 1 at index 7, the SINGLE_SIGN_ON column.
            stmt.bindLong(7, singleSignOn ? 1L: 0L);
        }

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(8, sourceType);
        }

        String materialId = entity.getMaterialId();
        if (materialId != null) {
            // Index 9 is the last placeholder; a tenth column needs a new index here, a new
            // Property and a new cursor offset in both readEntity methods.
            stmt.bindString(9, materialId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MobileApp readEntity(Cursor cursor, int offset) {
        // With offset 9, appId comes from column 9 and materialId from column 17; singleSignOn
        // reads true for any non-zero value, so a stored 2 also gives true.
        MobileApp entity = new MobileApp( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // apkId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // apkDownloadUrl
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // singleSignOn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sourceType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // materialId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MobileApp entity, int offset) {
        // Overwrites all nine column fields including appId; materialInfo on the passed object is
        // left as it was.
        entity.setAppId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApkId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApkDownloadUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSingleSignOn(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setSourceType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaterialId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected String updateKeyAfterInsert(MobileApp entity, long rowId) {
        // The rowId argument is ignored because APP_ID is text set by the caller, so the key stays
        // the appId given before insert.
        return entity.getAppId();
    }

    @Override
    public String getKey(MobileApp entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getAppId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
