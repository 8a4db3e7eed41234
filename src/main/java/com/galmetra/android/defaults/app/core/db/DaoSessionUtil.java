/*
 * Lazily opens the database file once and keeps the session, its open helper and the CloudSetting
 * DAO in static fields that every method shares under the class lock. getDaoSession and
 * getCloudSettingDao open the database on demand. releaseDaoSession clears the cache and closes
 * the file, after which the next call opens it again.
 */
package com.galmetra.android.defaults.app.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.mapper.CloudSettingDao;
import com.galmetra.android.defaults.app.mapper.DaoMaster;
import com.galmetra.android.defaults.app.mapper.DaoSession;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds the one greenDAO session of the app's database, opened on first use and closed by
 * releaseDaoSession (at logout); the next getDaoSession opens it again.
 * <p>
 * CloudSetting is not part of DaoMaster, so its table is created and dropped by the open helper
 * here, and its DAO is built on the same database next to the session.
 */
public class DaoSessionUtil {

    private static final String DATABASE_NAME = "galmetra_app.db";

    /**
     * Kept so that releaseDaoSession can close the database it opened.
     */
    private static DaoMaster.OpenHelper openHelper;
    private static DaoSession daoSession;
    private static CloudSettingDao cloudSettingDao;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            openHelper = new AppOpenHelper(MainApplication.getContext(), DATABASE_NAME, null);
            // Creates the file or upgrades its schema through AppOpenHelper before any DAO uses
            // it.
            SQLiteDatabase db = openHelper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            DaoConfig cloudSettingDaoConfig = new DaoConfig(db, CloudSettingDao.class);
            // Session scope means that loading the same id twice returns the same CloudSetting
            // object until the session is cleared.
            cloudSettingDaoConfig.initIdentityScope(IdentityScopeType.Session);
            cloudSettingDao = new CloudSettingDao(cloudSettingDaoConfig, daoSession);
        }
        return daoSession;
    }

    /** The CloudSetting DAO of the current session. */
    static synchronized CloudSettingDao getCloudSettingDao() {
        // Opens the database if needed, so the DAO returned below is never null.
        getDaoSession();
        return cloudSettingDao;
    }

    public static synchronized void releaseDaoSession() {
        if (daoSession != null) {
            // Empties the identity scopes so that no cached entity outlives the session.
            daoSession.clear();
            daoSession = null;
            cloudSettingDao = null;
        }
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /**
     * Like DaoMaster.DevOpenHelper, drops every table on a schema change and creates them again,
     * the CloudSetting table included.
     */
    private static class AppOpenHelper extends DaoMaster.OpenHelper {

        AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
            CloudSettingDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops every table before recreating them, so an upgrade loses all stored rows.
            DaoMaster.dropAllTables(db, true);
            CloudSettingDao.dropTable(db, true);
            // Calls this class's onCreate, so the CloudSetting table is created again too.
            onCreate(db);
        }
    }
}
