/*
 * Keeps one record per course resource, with an integer currentPosition, in `course_study_record`,
 * using blocking calls rather than suspending ones. Inserts use INSERT OR REPLACE. Two shared
 * DELETE statements remove rows by courseId or by resourceId, and a lookup by resourceId returns
 * the first match or null. Each method first calls assertNotSuspendingTransaction, which makes it
 * throw if called from inside a suspending transaction.
 */
package com.galmetra.lib.base.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseStudyRecordDao_Impl implements CourseStudyRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseStudyRecordBean> __insertionAdapterOfCourseStudyRecordBean;

  // Compiled once and handed out through acquire and release, so repeated deletes reuse one
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCourseStudyRecordByCourseId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCourseStudyRecordByResourceId;

  public CourseStudyRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseStudyRecordBean = new EntityInsertionAdapter<CourseStudyRecordBean>(__db) {
      @Override
      public String createQuery() {
        // If a row clashes with an existing one on any unique or primary key, OR REPLACE deletes
        // the old row first. Saving the same record twice therefore keeps only the latest
        // currentPosition.
        return "INSERT OR REPLACE INTO `course_study_record` (`courseId`,`resourceId`,`currentPosition`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecordBean value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        // currentPosition is a primitive, so it is always bound as a number and never NULL.
        stmt.bindLong(3, value.getCurrentPosition());
      }
    };
    this.__preparedStmtOfDeleteCourseStudyRecordByCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_study_record WHERE courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCourseStudyRecordByResourceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_study_record WHERE resourceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertCourseStudyRecord(final CourseStudyRecordBean... data) {
    // All beans in the varargs array are inserted in one transaction, so a failure on any of them
    // rolls back the whole call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseStudyRecordBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCourseStudyRecordByCourseId(String courseId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement. The finally block gives it back even if the delete throws, so
    // the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCourseStudyRecordByCourseId.acquire();
    int _argIndex = 1;
    // Binding NULL leaves `courseId = NULL`, which is never true in SQL, so a null courseId
    // deletes no rows.
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by executeUpdateDelete but discarded, so callers
      // cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCourseStudyRecordByCourseId.release(_stmt);
    }
  }

  @Override
  public void deleteCourseStudyRecordByResourceId(String resourceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCourseStudyRecordByResourceId.acquire();
    int _argIndex = 1;
    // A null resourceId matches nothing for the same reason, so no rows are deleted.
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCourseStudyRecordByResourceId.release(_stmt);
    }
  }

  @Override
  public CourseStudyRecordBean queryCourseStudyRecordByResourceId(String resourceId) {
    // LIMIT 1: if several rows share a resourceId, only the first one SQLite returns is mapped.
    final String _sql = "SELECT * FROM course_study_record WHERE resourceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPosition");
      final CourseStudyRecordBean _result;
      // If no row matches, the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final int _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
        _result = new CourseStudyRecordBean(_tmpCourseId,_tmpResourceId,_tmpCurrentPosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query in every case, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
