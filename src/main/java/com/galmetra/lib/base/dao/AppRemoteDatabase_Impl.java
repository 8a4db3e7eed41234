/*
 * Supplies the SQLite side of AppRemoteDatabase. RoomOpenHelper runs createAllTables on a new
 * file, onValidateSchema when an existing file is opened, and onOpen once the connection is ready.
 * The identity hash is stored in room_master_table at creation and also handed to RoomOpenHelper,
 * which lets an open detect a file built from a different schema. Each DAO implementation is made
 * on first request and then reused for the life of this database object. clearAllTables empties
 * all three tables in one transaction.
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
 * Room implementation of AppRemoteDatabase, in the form Room's compiler generates (Room.databaseBuilder
 * finds it by name). The CREATE TABLE statements, the validation below and the DAO _Impl queries must
 * describe the same three tables; a change to them needs a new version and the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRemoteDatabase_Impl extends AppRemoteDatabase {
  // Volatile so that the unlocked read in getCourseStudyLogDao sees a fully built DAO published by
  // another thread; the two fields below follow the same rule.
  private volatile CourseStudyLogDao _courseStudyLogDao;

  private volatile CourseStudyRecordDao _courseStudyRecordDao;

  private volatile ExamAnswerStorageDao _examAnswerStorageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version and has to equal the version in @Database.
    // The hash string is passed twice because RoomOpenHelper takes a current and a legacy identity
    // hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns follow CourseStudyLogBean. Among the data columns only courseId is NOT NULL,
        // matching its non-null Kotlin type, while Int?, Long? and Float? map to nullable INTEGER
        // and REAL. AUTOINCREMENT keeps SQLite from reusing a daoID after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_study_log` (`daoID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT NOT NULL, `courseCode` TEXT, `courseTitle` TEXT, `courseStandard` TEXT, `courseItemId` TEXT, `courseItemName` TEXT, `minStudyTime` INTEGER, `videoDuration` INTEGER, `mark` REAL, `eventTime` TEXT, `eventType` TEXT)");
        // The key spans both ids in this order, so one course holds one row per resource. A second
        // insert for the same pair conflicts, and CourseStudyRecordDao resolves that with REPLACE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_study_record` (`courseId` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `currentPosition` INTEGER NOT NULL, PRIMARY KEY(`courseId`, `resourceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_answer_storage` (`examId` TEXT NOT NULL, `examAnswer` TEXT NOT NULL, PRIMARY KEY(`examId`))");
        // With INSERT OR REPLACE below, room_master_table keeps a single hash row even if creation
        // runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7b7b831952f7930185915c3bb4da1d2')");
      }

      // Drops only the entity tables; room_master_table stays, and its row is replaced when
      // createAllTables next runs. Builder callbacks are then told through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `course_study_log`");
        _db.execSQL("DROP TABLE IF EXISTS `course_study_record`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_answer_storage`");
        // mCallbacks holds the callbacks added on the builder and may be null, hence the check
        // before each loop.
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
        // The connection is stored and the invalidation tracker is set up on it before builder
        // callbacks run, so a callback that queries finds the database ready.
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
        // Removes Room's FTS sync triggers, if any exist, before a migration; with no FTS table
        // declared, onPostMigrate has nothing to recreate.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo of each table and compares it with TableInfo.read from the
      // file. The first mismatch returns false with an Expected/Found text, which RoomOpenHelper
      // uses to fail the open, so later tables go unchecked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCourseStudyLog = new HashMap<String, TableInfo.Column>(12);
        // The Column arguments are name, type affinity, not-null flag, position in the primary key
        // (0 when not in it), default value and origin.
        _columnsCourseStudyLog.put("daoID", new TableInfo.Column("daoID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("courseCode", new TableInfo.Column("courseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("courseTitle", new TableInfo.Column("courseTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("courseStandard", new TableInfo.Column("courseStandard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("courseItemId", new TableInfo.Column("courseItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("courseItemName", new TableInfo.Column("courseItemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("minStudyTime", new TableInfo.Column("minStudyTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("mark", new TableInfo.Column("mark", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("eventTime", new TableInfo.Column("eventTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyLog.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseStudyLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseStudyLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseStudyLog = new TableInfo("course_study_log", _columnsCourseStudyLog, _foreignKeysCourseStudyLog, _indicesCourseStudyLog);
        final TableInfo _existingCourseStudyLog = TableInfo.read(_db, "course_study_log");
        // TableInfo equality covers columns, foreign keys and indices, so a file where courseTitle
        // were NOT NULL or mark were TEXT would fail here.
        if (! _infoCourseStudyLog.equals(_existingCourseStudyLog)) {
          return new RoomOpenHelper.ValidationResult(false, "course_study_log(com.galmetra.lib.base.dao.CourseStudyLogBean).\n"
                  + " Expected:\n" + _infoCourseStudyLog + "\n"
                  + " Found:\n" + _existingCourseStudyLog);
        }
        final HashMap<String, TableInfo.Column> _columnsCourseStudyRecord = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 repeat the PRIMARY KEY(courseId, resourceId) order of the CREATE
        // statement; swapping them would no longer match the table on disk.
        _columnsCourseStudyRecord.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyRecord.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseStudyRecord.put("currentPosition", new TableInfo.Column("currentPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseStudyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseStudyRecord = new TableInfo("course_study_record", _columnsCourseStudyRecord, _foreignKeysCourseStudyRecord, _indicesCourseStudyRecord);
        final TableInfo _existingCourseStudyRecord = TableInfo.read(_db, "course_study_record");
        if (! _infoCourseStudyRecord.equals(_existingCourseStudyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "course_study_record(com.galmetra.lib.base.dao.CourseStudyRecordBean).\n"
                  + " Expected:\n" + _infoCourseStudyRecord + "\n"
                  + " Found:\n" + _existingCourseStudyRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsExamAnswerStorage = new HashMap<String, TableInfo.Column>(2);
        _columnsExamAnswerStorage.put("examId", new TableInfo.Column("examId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamAnswerStorage.put("examAnswer", new TableInfo.Column("examAnswer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamAnswerStorage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamAnswerStorage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamAnswerStorage = new TableInfo("exam_answer_storage", _columnsExamAnswerStorage, _foreignKeysExamAnswerStorage, _indicesExamAnswerStorage);
        final TableInfo _existingExamAnswerStorage = TableInfo.read(_db, "exam_answer_storage");
        if (! _infoExamAnswerStorage.equals(_existingExamAnswerStorage)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_answer_storage(com.galmetra.lib.base.dao.ExamAnswerStorageBean).\n"
                  + " Expected:\n" + _infoExamAnswerStorage + "\n"
                  + " Found:\n" + _existingExamAnswerStorage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7b7b831952f7930185915c3bb4da1d2", "b7b7b831952f7930185915c3bb4da1d2");
    // configuration.name is the file name given to the builder (app_remote.db from getInstance).
    // The factory is the one set on the builder, which by default is Room's framework-backed
    // helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks writes to the three tables; the empty maps mean there are no FTS shadow tables and no
    // views to map to base tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "course_study_log","course_study_record","exam_answer_storage");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread only when main-thread queries are disallowed; getInstance allows
    // them, so for its instance this never throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so either all three tables are emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `course_study_log`");
      _db.execSQL("DELETE FROM `course_study_record`");
      _db.execSQL("DELETE FROM `exam_answer_storage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. A FULL checkpoint copies the write-ahead log into the main
      // file, and VACUUM then rebuilds the file to return freed pages. SQLite refuses VACUUM
      // inside a transaction, so it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // None of the DAOs uses a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CourseStudyLogDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CourseStudyRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExamAnswerStorageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto migrations are declared for this single version, so both of these collections are
  // empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public CourseStudyLogDao getCourseStudyLogDao() {
    // Double-checked creation. The unlocked read serves the common case, and the second null
    // check, made under the lock on this database that all three getters share, keeps two first
    // callers from building two instances.
    if (_courseStudyLogDao != null) {
      return _courseStudyLogDao;
    } else {
      synchronized(this) {
        if(_courseStudyLogDao == null) {
          _courseStudyLogDao = new CourseStudyLogDao_Impl(this);
        }
        return _courseStudyLogDao;
      }
    }
  }

  @Override
  public CourseStudyRecordDao getCourseStudyRecordDao() {
    // Same lazy, locked creation as getCourseStudyLogDao.
    if (_courseStudyRecordDao != null) {
      return _courseStudyRecordDao;
    } else {
      synchronized(this) {
        if(_courseStudyRecordDao == null) {
          _courseStudyRecordDao = new CourseStudyRecordDao_Impl(this);
        }
        return _courseStudyRecordDao;
      }
    }
  }

  @Override
  public ExamAnswerStorageDao getExamAnswerStorageDao() {
    // Same lazy, locked creation as getCourseStudyLogDao.
    if (_examAnswerStorageDao != null) {
      return _examAnswerStorageDao;
    } else {
      synchronized(this) {
        if(_examAnswerStorageDao == null) {
          _examAnswerStorageDao = new ExamAnswerStorageDao_Impl(this);
        }
        return _examAnswerStorageDao;
      }
    }
  }
}
