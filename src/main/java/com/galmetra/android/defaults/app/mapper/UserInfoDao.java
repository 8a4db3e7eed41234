/*
 * Maps UserInfo to the SQLite table USER_INFO through greenDAO's AbstractDao, keyed by the String
 * userId. Properties gives each field an ordinal that is both its cursor column position and, plus
 * one, its statement bind index. createTable defines the columns in that same order. bindValues
 * copies the entity into a reused prepared statement, and the two readEntity methods copy a cursor
 * row back, either into a new instance or into an existing one. Changing a column means keeping
 * Properties, createTable, bindValues and both readEntity methods in step.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * createTable and dropTable repeat this name as literals rather than using the constant, so a
     * rename must touch all three.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the field name, the primary-key
         * flag and the column name. Only UserId has the flag set to true. The ordinals 0 to 16
         * must follow the column order in createTable.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property CorpCode = new Property(1, String.class, "corpCode", false, "CORP_CODE");
        public final static Property LoginName = new Property(2, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property OrganizeName = new Property(5, String.class, "organizeName", false, "ORGANIZE_NAME");
        public final static Property FaceUrl = new Property(6, String.class, "faceUrl", false, "FACE_URL");
        public final static Property FrameUrl = new Property(7, String.class, "frameUrl", false, "FRAME_URL");
        public final static Property LocalHeadImgPath = new Property(8, String.class, "localHeadImgPath", false, "LOCAL_HEAD_IMG_PATH");
        public final static Property CustomBgUrl = new Property(9, String.class, "customBgUrl", false, "CUSTOM_BG_URL");
        public final static Property LocalCustomBgPath = new Property(10, String.class, "localCustomBgPath", false, "LOCAL_CUSTOM_BG_PATH");
        public final static Property WxNickName = new Property(11, String.class, "wxNickName", false, "WX_NICK_NAME");
        public final static Property Mobile = new Property(12, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(13, String.class, "email", false, "EMAIL");
        public final static Property Qq = new Property(14, String.class, "qq", false, "QQ");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
        /**
         * The only non-String property. Long maps to the INTEGER column.
         */
        public final static Property LastLoginTime = new Property(16, Long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO is created by a DaoSession, which the base class keeps as its session.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement is a no-op on an existing table. With false,
        // creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor positions that readEntity reads. No column other
        // than the key has a constraint, so every field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY ," + // 0: userId
                "\"CORP_CODE\" TEXT," + // 1: corpCode
                "\"LOGIN_NAME\" TEXT," + // 2: loginName
                "\"PASSWORD\" TEXT," + // 3: password
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"ORGANIZE_NAME\" TEXT," + // 5: organizeName
                "\"FACE_URL\" TEXT," + // 6: faceUrl
                "\"FRAME_URL\" TEXT," + // 7: frameUrl
                "\"LOCAL_HEAD_IMG_PATH\" TEXT," + // 8: localHeadImgPath
                "\"CUSTOM_BG_URL\" TEXT," + // 9: customBgUrl
                "\"LOCAL_CUSTOM_BG_PATH\" TEXT," + // 10: localCustomBgPath
                "\"WX_NICK_NAME\" TEXT," + // 11: wxNickName
                "\"MOBILE\" TEXT," + // 12: mobile
                "\"EMAIL\" TEXT," + // 13: email
                "\"QQ\" TEXT," + // 14: qq
                "\"REMARK\" TEXT," + // 15: remark
                "\"LAST_LOGIN_TIME\" INTEGER);"); // 16: lastLoginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // The statement is reused for many entities. Clearing first resets every parameter to
        // NULL, so a null field, whose bind is skipped, is stored as NULL and does not keep the
        // previous entity's value.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes are 1-based, so each one is the Property ordinal plus one. For example,
            // userId (ordinal 0) binds to 1 and lastLoginTime (ordinal 16) binds to 17.
            stmt.bindString(1, userId);
        }

        String corpCode = entity.getCorpCode();
        if (corpCode != null) {
            stmt.bindString(2, corpCode);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(3, loginName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String organizeName = entity.getOrganizeName();
        if (organizeName != null) {
            stmt.bindString(6, organizeName);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(7, faceUrl);
        }

        String frameUrl = entity.getFrameUrl();
        if (frameUrl != null) {
            stmt.bindString(8, frameUrl);
        }

        String localHeadImgPath = entity.getLocalHeadImgPath();
        if (localHeadImgPath != null) {
            stmt.bindString(9, localHeadImgPath);
        }

        String customBgUrl = entity.getCustomBgUrl();
        if (customBgUrl != null) {
            stmt.bindString(10, customBgUrl);
        }

        String localCustomBgPath = entity.getLocalCustomBgPath();
        if (localCustomBgPath != null) {
            stmt.bindString(11, localCustomBgPath);
        }

        String wxNickName = entity.getWxNickName();
        if (wxNickName != null) {
            stmt.bindString(12, wxNickName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(13, mobile);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(14, email);
        }

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(15, qq);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }

        Long lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            // The null check comes first because bindLong takes a primitive long, and unboxing a
            // null Long would throw.
            stmt.bindLong(17, lastLoginTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is read from
        // offset + 0. A NULL key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read. getLong returns 0 for a NULL
        // column, so without the check a NULL LAST_LOGIN_TIME would come back as 0L instead of
        // null.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // corpCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // organizeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // faceUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // frameUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localHeadImgPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customBgUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // localCustomBgPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wxNickName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mobile
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // email
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // qq
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remark
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // lastLoginTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every persisted field of an existing instance. The three fields outside the
        // table are left as they were.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCorpCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrganizeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFaceUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFrameUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalHeadImgPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomBgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalCustomBgPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWxNickName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMobile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEmail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQq(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastLoginTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
    }

    @Override
    protected String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the entity's own string, so the SQLite rowId from the insert is ignored and
        // userId is returned as it is.
        return entity.getUserId();
    }

    @Override
    public String getKey(UserInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true because every persisted field has a setter, which the three-argument
        // readEntity relies on to refill an existing instance.
        return true;
    }

}
