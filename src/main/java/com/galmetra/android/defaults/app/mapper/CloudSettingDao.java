/*
 * Maps CloudSetting objects to the CLOUD_SETTING table for greenDAO. It supplies the table's DDL,
 * binds an entity's fields to a statement in column order, and rebuilds entities from a cursor in
 * the same order. Column positions are fixed in three places: Properties, bindValues (index plus
 * one) and the readEntity methods. A new column must therefore be added to all three and to
 * CloudSetting's full constructor. The static table methods are called by the database's open
 * helper; instances are built on a DaoConfig for the same database.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CLOUD_SETTING".
 */
public class CloudSettingDao extends AbstractDao<CloudSetting, String> {

    /**
     * The table name without the quotes that the SQL adds.
     */
    public static final String TABLENAME = "CLOUD_SETTING";

    /**
     * Properties of entity CloudSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position; Id is the only property flagged as primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Boolean properties map to INTEGER columns holding 1 or 0.
         */
        public final static Property HideHomePage = new Property(1, Boolean.class, "hideHomePage", false, "HIDE_HOME_PAGE");
        public final static Property HomePageModifyTime = new Property(2, Long.class, "homePageModifyTime", false, "HOME_PAGE_MODIFY_TIME");
        public final static Property AutoCarousel = new Property(3, Boolean.class, "autoCarousel", false, "AUTO_CAROUSEL");
        public final static Property EnableCreditLevel = new Property(4, Boolean.class, "enableCreditLevel", false, "ENABLE_CREDIT_LEVEL");
        public final static Property EnabledAR = new Property(5, Boolean.class, "enabledAR", false, "ENABLED_AR");
        public final static Property EnabledColleague = new Property(6, Boolean.class, "enabledColleague", false, "ENABLED_COLLEAGUE");
        public final static Property EnabledMicroListen = new Property(7, Boolean.class, "enabledMicroListen", false, "ENABLED_MICRO_LISTEN");
        public final static Property EnabledProjection = new Property(8, Boolean.class, "enabledProjection", false, "ENABLED_PROJECTION");
        public final static Property Sign = new Property(9, Boolean.class, "sign", false, "SIGN");
        public final static Property Uuid = new Property(10, String.class, "uuid", false, "UUID");
        public final static Property HelpUrl = new Property(11, String.class, "helpUrl", false, "HELP_URL");
    }

    /**
     * Built without a session; DaoSessionUtil uses the two-argument form.
     */
    public CloudSettingDao(DaoConfig config) {
        super(config);
    }

    public CloudSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false, creating a table that already exists fails, so this suits a fresh database
        // only.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans and the Long become INTEGER and strings become TEXT. ID is a TEXT primary key,
        // not a rowid alias, so SQLite keeps its own rowid beside it.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_SETTING\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: id
                "\"HIDE_HOME_PAGE\" INTEGER," + // 1: hideHomePage
                "\"HOME_PAGE_MODIFY_TIME\" INTEGER," + // 2: homePageModifyTime
                "\"AUTO_CAROUSEL\" INTEGER," + // 3: autoCarousel
                "\"ENABLE_CREDIT_LEVEL\" INTEGER," + // 4: enableCreditLevel
                "\"ENABLED_AR\" INTEGER," + // 5: enabledAR
                "\"ENABLED_COLLEAGUE\" INTEGER," + // 6: enabledColleague
                "\"ENABLED_MICRO_LISTEN\" INTEGER," + // 7: enabledMicroListen
                "\"ENABLED_PROJECTION\" INTEGER," + // 8: enabledProjection
                "\"SIGN\" INTEGER," + // 9: sign
                "\"UUID\" TEXT," + // 10: uuid
                "\"HELP_URL\" TEXT);"); // 11: helpUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CloudSetting entity) {
        // The statement is reused between rows, so old bindings are cleared first; a null field
        // then stays unbound and is written as NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // SQLite positions start at 1, so each bind index is the Properties ordinal plus one;
            // e.g. id, ordinal 0, binds at 1.
            stmt.bindString(1, id);
        }

        Boolean hideHomePage = entity.getHideHomePage();
        if (hideHomePage != null) {
            // true is written as 1 and false as 0.
            stmt.bindLong(2, hideHomePage ? 1L: 0L);
        }

        Long homePageModifyTime = entity.getHomePageModifyTime();
        if (homePageModifyTime != null) {
            stmt.bindLong(3, homePageModifyTime);
        }

        Boolean autoCarousel = entity.getAutoCarousel();
        if (autoCarousel != null) {
            stmt.bindLong(4, autoCarousel ? 1L: 0L);
        }

        Boolean enableCreditLevel = entity.getEnableCreditLevel();
        if (enableCreditLevel != null) {
            stmt.bindLong(5, enableCreditLevel ? 1L: 0L);
        }

        Boolean enabledAR = entity.getEnabledAR();
        if (enabledAR != null) {
            stmt.bindLong(6, enabledAR ? 1L: 0L);
        }

        Boolean enabledColleague = entity.getEnabledColleague();
        if (enabledColleague != null) {
            stmt.bindLong(7, enabledColleague ? 1L: 0L);
        }

        Boolean enabledMicroListen = entity.getEnabledMicroListen();
        if (enabledMicroListen != null) {
            stmt.bindLong(8, enabledMicroListen ? 1L: 0L);
        }

        Boolean enabledProjection = entity.getEnabledProjection();
        if (enabledProjection != null) {
            stmt.bindLong(9, enabledProjection ? 1L: 0L);
        }

        Boolean sign = entity.getSign();
        if (sign != null) {
            stmt.bindLong(10, sign ? 1L: 0L);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            // uuid and helpUrl bind at 11 and 12, their ordinals 10 and 11 plus one.
            stmt.bindString(11, uuid);
        }

        String helpUrl = entity.getHelpUrl();
        if (helpUrl != null) {
            stmt.bindString(12, helpUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CloudSetting readEntity(Cursor cursor, int offset) {
        // Reads the columns in the full constructor's order. A NULL column gives null, and any
        // nonzero INTEGER reads as true, e.g. 2 gives true.
        CloudSetting entity = new CloudSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // hideHomePage
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // homePageModifyTime
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // autoCarousel
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // enableCreditLevel
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // enabledAR
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // enabledColleague
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // enabledMicroListen
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // enabledProjection
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // sign
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uuid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // helpUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CloudSetting entity, int offset) {
        // Fills an existing object with the same mapping, for reloading an entity in place;
        // autoSign is left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHideHomePage(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setHomePageModifyTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAutoCarousel(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setEnableCreditLevel(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setEnabledAR(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setEnabledColleague(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setEnabledMicroListen(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setEnabledProjection(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSign(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setUuid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHelpUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected String updateKeyAfterInsert(CloudSetting entity, long rowId) {
        // The row id that SQLite assigns is ignored, because the key is the entity's own id text.
        return entity.getId();
    }

    @Override
    public String getKey(CloudSetting entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets greenDAO take the key from updateKeyAfterInsert after an insert and attach the
        // entity to the identity scope.
        return true;
    }

}
