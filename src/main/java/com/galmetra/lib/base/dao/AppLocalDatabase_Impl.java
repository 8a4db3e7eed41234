/*
 * Implements AppLocalDatabase for Room. createOpenHelper supplies the callbacks that create, drop,
 * open and validate the single network_local_log table. createInvalidationTracker lists that table
 * for change notifications, clearAllTables empties it, and getNetworkLocalLogDao hands out one
 * lazily created DAO. Room calls the helper on first database access: it creates the table when
 * the file is new and checks the schema on every open.
 */
package com.galmetra.lib.base.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppLocalDatabase, in the form Room's compiler generates (Room.databaseBuilder
 * finds it by name). The CREATE TABLE statement, the validation below and NetworkLocalLogDao_Impl's
 * queries must describe the same table; a change to them needs a new version and identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppLocalDatabase_Impl extends AppLocalDatabase {
  // Volatile so that other threads see the DAO built under the lock in getNetworkLocalLogDao fully
  // formed.
  private volatile NetworkLocalLogDao _networkLocalLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and must equal the version in AppLocalDatabase's @Database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // daoID is the autoincrement primary key. Every other column is NOT NULL, so a null value
        // makes the insert fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network_local_log` (`traceId` TEXT NOT NULL, `errorMsg` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `daoID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `requestMethod` TEXT NOT NULL, `requestHeaders` TEXT NOT NULL, `requestBody` TEXT NOT NULL, `responseBody` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash. On each open Room compares it with the hash passed to
        // RoomOpenHelper, and a mismatch at the same version makes the open fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e4cbf3c3ea84e9251fb4d53d58f0433')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migrations; the registered callbacks hear of it only after the
        // table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `network_local_log`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker set up before the user onOpen
        // callbacks run, so that queries made from those callbacks work.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers kept for FTS tables before a migration; this schema has no FTS
        // table, so nothing is removed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 9 matches the nine columns. Each Column gives the name, type, notNull,
        // primary key position (0 when not in the key), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsNetworkLocalLog = new HashMap<String, TableInfo.Column>(9);
        _columnsNetworkLocalLog.put("traceId", new TableInfo.Column("traceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLocalLog.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLocalLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only key column, at position 1.
        _columnsNetworkLocalLog.put("daoID", new TableInfo.Column("daoID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLocalLog.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLocalLog.put("requestMethod", new TableInfo.Column("requestMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLocalLog.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLocalLog.put("requestBody", new TableInfo.Column("requestBody", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLocalLog.put("responseBody", new TableInfo.Column("responseBody", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkLocalLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkLocalLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkLocalLog = new TableInfo("network_local_log", _columnsNetworkLocalLog, _foreignKeysNetworkLocalLog, _indicesNetworkLocalLog);
        // Reads the actual table from SQLite. Any difference in columns, keys or indices returns a
        // failed result whose message shows both versions, and Room then refuses the database.
        final TableInfo _existingNetworkLocalLog = TableInfo.read(_db, "network_local_log");
        if (! _infoNetworkLocalLog.equals(_existingNetworkLocalLog)) {
          return new RoomOpenHelper.ValidationResult(false, "network_local_log(com.galmetra.lib.base.dao.NetworkLocalLogBean).\n"
                  + " Expected:\n" + _infoNetworkLocalLog + "\n"
                  + " Found:\n" + _existingNetworkLocalLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e4cbf3c3ea84e9251fb4d53d58f0433", "0e4cbf3c3ea84e9251fb4d53d58f0433");
    // The helper comes from the configured factory, so choices made on the builder, such as the
    // database name, carry over.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables; only network_local_log is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "network_local_log");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since clearing blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a Room transaction so the invalidation tracker learns of it when
      // the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `network_local_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, the WAL is checkpointed and VACUUM reclaims file space. VACUUM is
      // skipped while an outer transaction is open, because SQLite cannot run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // NetworkLocalLogDao uses no type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NetworkLocalLogDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public NetworkLocalLogDao getNetworkLocalLogDao() {
    // Double-checked lazy creation: the fast path skips the lock once the DAO exists, and the
    // second check under the lock stops two threads from building two instances.
    if (_networkLocalLogDao != null) {
      return _networkLocalLogDao;
    } else {
      synchronized(this) {
        if(_networkLocalLogDao == null) {
          _networkLocalLogDao = new NetworkLocalLogDao_Impl(this);
        }
        return _networkLocalLogDao;
      }
    }
  }
}
