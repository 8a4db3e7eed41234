/*
 * Saves, deletes and lists study log rows in the `course_study_log` table, with each operation
 * written as a suspending call that takes a Kotlin Continuation. The constructor builds two
 * reusable adapters. The insert adapter binds twelve bean fields in a fixed column order, and the
 * delete adapter binds only daoID. Insert and delete each handle a whole array inside one write
 * transaction, so if one row fails, every row of that call is rolled back. The query reads the
 * whole table back into new beans, keeping SQL NULL as Java null for each nullable column.
 */
package com.galmetra.lib.base.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseStudyLogDao_Impl implements CourseStudyLogDao {
  // Database that both adapters and the query run against; it also owns the transactions that
  // insert and delete open.
  private final RoomDatabase __db;

  // Compiles the INSERT once and reuses it, so an array insert binds and executes the same
  // statement once per bean.
  private final EntityInsertionAdapter<CourseStudyLogBean> __insertionAdapterOfCourseStudyLogBean;

  // Deletes by daoID alone, so every other field of a bean passed to deleteCourseStudyLog is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<CourseStudyLogBean> __deletionAdapterOfCourseStudyLogBean;

  public CourseStudyLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseStudyLogBean = new EntityInsertionAdapter<CourseStudyLogBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0. A bean with daoID 0 is written with daoID NULL,
        // which lets SQLite pick the key if daoID is an integer primary key, while daoID 7 is
        // written as 7. OR ABORT means a key clash throws and does not overwrite, unlike the OR
        // REPLACE inserts in the other two DAOs.
        return "INSERT OR ABORT INTO `course_study_log` (`daoID`,`courseId`,`courseCode`,`courseTitle`,`courseStandard`,`courseItemId`,`courseItemName`,`minStudyTime`,`videoDuration`,`mark`,`eventTime`,`eventType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyLogBean value) {
        // Placeholder indices 1 to 12 must follow the column list in createQuery. daoID is a
        // primitive, so it is always bound and never NULL.
        stmt.bindLong(1, value.getDaoID());
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getCourseCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseCode());
        }
        if (value.getCourseTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourseTitle());
        }
        if (value.getCourseStandard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCourseStandard());
        }
        if (value.getCourseItemId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseItemId());
        }
        if (value.getCourseItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCourseItemName());
        }
        // Nullable numbers bind NULL rather than a default value, so an unset minStudyTime stays
        // NULL in the table instead of becoming 0.
        if (value.getMinStudyTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinStudyTime());
        }
        if (value.getVideoDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVideoDuration());
        }
        if (value.getMark() == null) {
          stmt.bindNull(10);
        } else {
          // The Float mark is widened to double for binding and narrowed back with getFloat when
          // read.
          stmt.bindDouble(10, value.getMark());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEventTime());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEventType());
        }
      }
    };
    this.__deletionAdapterOfCourseStudyLogBean = new EntityDeletionOrUpdateAdapter<CourseStudyLogBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_study_log` WHERE `daoID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyLogBean value) {
        // Binds the single placeholder of the DELETE; a bean whose daoID matches no row removes
        // nothing and raises no error.
        stmt.bindLong(1, value.getDaoID());
      }
    };
  }

  @Override
  public Object insertCourseStudyLog(final CourseStudyLogBean[] data,
      Continuation<? super Unit> $completion) {
    // The true flag marks the block as transactional. The explicit begin and end pair inside makes
    // the whole array commit or roll back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCourseStudyLogBean.insert(data);
          // This is reached only after every bean has been inserted. If insert throws, the
          // transaction is never marked successful, so endTransaction rolls back all rows this
          // call had already written.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCourseStudyLog(final CourseStudyLogBean[] data,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE once for each bean in the array, all inside this one transaction.
          __deletionAdapterOfCourseStudyLogBean.handleMultiple(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAllCourseStudyLog(
      Continuation<? super List<CourseStudyLogBean>> $completion) {
    // No WHERE or ORDER BY: every row is returned, in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM course_study_log";
    // Takes no arguments. The statement is released in the callable's finally block after the
    // cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means this read opens no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CourseStudyLogBean>>() {
      @Override
      public List<CourseStudyLogBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing from the table.
          final int _cursorIndexOfDaoID = CursorUtil.getColumnIndexOrThrow(_cursor, "daoID");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCode");
          final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitle");
          final int _cursorIndexOfCourseStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "courseStandard");
          final int _cursorIndexOfCourseItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseItemId");
          final int _cursorIndexOfCourseItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseItemName");
          final int _cursorIndexOfMinStudyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minStudyTime");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          // Pre-sized to the row count. An empty table gives an empty list, never null.
          final List<CourseStudyLogBean> _result = new ArrayList<CourseStudyLogBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseStudyLogBean _item;
            final int _tmpDaoID;
            // daoID is read with no null check because the bean takes it as a primitive int.
            _tmpDaoID = _cursor.getInt(_cursorIndexOfDaoID);
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpCourseCode;
            if (_cursor.isNull(_cursorIndexOfCourseCode)) {
              _tmpCourseCode = null;
            } else {
              _tmpCourseCode = _cursor.getString(_cursorIndexOfCourseCode);
            }
            final String _tmpCourseTitle;
            if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
              _tmpCourseTitle = null;
            } else {
              _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
            }
            final String _tmpCourseStandard;
            if (_cursor.isNull(_cursorIndexOfCourseStandard)) {
              _tmpCourseStandard = null;
            } else {
              _tmpCourseStandard = _cursor.getString(_cursorIndexOfCourseStandard);
            }
            final String _tmpCourseItemId;
            if (_cursor.isNull(_cursorIndexOfCourseItemId)) {
              _tmpCourseItemId = null;
            } else {
              _tmpCourseItemId = _cursor.getString(_cursorIndexOfCourseItemId);
            }
            final String _tmpCourseItemName;
            if (_cursor.isNull(_cursorIndexOfCourseItemName)) {
              _tmpCourseItemName = null;
            } else {
              _tmpCourseItemName = _cursor.getString(_cursorIndexOfCourseItemName);
            }
            // minStudyTime is bound with bindLong on insert but read back here with getInt into an
            // Integer.
            final Integer _tmpMinStudyTime;
            if (_cursor.isNull(_cursorIndexOfMinStudyTime)) {
              _tmpMinStudyTime = null;
            } else {
              _tmpMinStudyTime = _cursor.getInt(_cursorIndexOfMinStudyTime);
            }
            final Long _tmpVideoDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpVideoDuration = null;
            } else {
              _tmpVideoDuration = _cursor.getLong(_cursorIndexOfVideoDuration);
            }
            final Float _tmpMark;
            if (_cursor.isNull(_cursorIndexOfMark)) {
              _tmpMark = null;
            } else {
              _tmpMark = _cursor.getFloat(_cursorIndexOfMark);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            // Arguments must stay in the bean constructor's order. Adding or reordering a column
            // means changing this call, the index lookups and the bind order together.
            _item = new CourseStudyLogBean(_tmpDaoID,_tmpCourseId,_tmpCourseCode,_tmpCourseTitle,_tmpCourseStandard,_tmpCourseItemId,_tmpCourseItemName,_tmpMinStudyTime,_tmpVideoDuration,_tmpMark,_tmpEventTime,_tmpEventType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and releases the query even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
