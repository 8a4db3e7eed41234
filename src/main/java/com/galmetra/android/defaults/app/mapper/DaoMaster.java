/*
 * Defines the local SQLite schema for greenDAO: thirteen DAO classes are created, dropped and
 * registered at SCHEMA_VERSION, and newSession hands their registered configs to a DaoSession. The
 * lists in createAllTables, dropAllTables and the constructor must name the same DAOs. A DAO left
 * out of the constructor has no entry in daoConfigMap, so DaoSession's constructor would get null
 * from the map and throw on clone.
 */
package com.galmetra.android.defaults.app.mapper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it makes Android call onUpgrade on an existing database,
     * and for DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MobileAppDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        EimContactsDao.createTable(db, ifNotExists);
        ContactsLogDao.createTable(db, ifNotExists);
        ElsCourseInfoDao.createTable(db, ifNotExists);
        ElsScoInfoDao.createTable(db, ifNotExists);
        ElsScoStudyRecordDao.createTable(db, ifNotExists);
        ElsCourseStudyRecordDao.createTable(db, ifNotExists);
        DmScoDao.createTable(db, ifNotExists);
        DmCourseDao.createTable(db, ifNotExists);
        KnowledgeInfoDao.createTable(db, ifNotExists);
        NoviceTaskDao.createTable(db, ifNotExists);
        EventCollectionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MobileAppDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        EimContactsDao.dropTable(db, ifExists);
        ContactsLogDao.dropTable(db, ifExists);
        ElsCourseInfoDao.dropTable(db, ifExists);
        ElsScoInfoDao.dropTable(db, ifExists);
        ElsScoStudyRecordDao.dropTable(db, ifExists);
        ElsCourseStudyRecordDao.dropTable(db, ifExists);
        DmScoDao.dropTable(db, ifExists);
        DmCourseDao.dropTable(db, ifExists);
        KnowledgeInfoDao.dropTable(db, ifExists);
        NoviceTaskDao.dropTable(db, ifExists);
        EventCollectionDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it leaves onUpgrade, which SQLiteOpenHelper requires, to subclasses.
     * onCreate runs only when the database has not been created yet.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because on a new database none of the tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped, so all locally stored rows are lost whatever oldVersion was.
            // ifExists is true so a table absent from the old schema does not stop the drop, and
            // onCreate then rebuilds the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass adds an entry keyed by DAO class to the inherited daoConfigMap,
        // which both newSession overloads pass on to DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(MobileAppDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(EimContactsDao.class);
        registerDaoClass(ContactsLogDao.class);
        registerDaoClass(ElsCourseInfoDao.class);
        registerDaoClass(ElsScoInfoDao.class);
        registerDaoClass(ElsScoStudyRecordDao.class);
        registerDaoClass(ElsCourseStudyRecordDao.class);
        registerDaoClass(DmScoDao.class);
        registerDaoClass(DmCourseDao.class);
        registerDaoClass(KnowledgeInfoDao.class);
        registerDaoClass(NoviceTaskDao.class);
        registerDaoClass(EventCollectionDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default scope is IdentityScopeType.Session, so within one session, loading the same
        // key gives back the same entity object. The overload below lets the caller pick another
        // scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
