/*
 * Stores one answer string per exam id in `exam_answer_storage`, with suspending insert, delete
 * and lookup calls. Inserts use INSERT OR REPLACE, so saving again for the same key overwrites the
 * earlier answer. Deletion reuses one shared statement, acquired and released inside the coroutine
 * body. The lookup returns the first row for an examId, or null if none matches.
 */
package com.galmetra.lib.base.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ExamAnswerStorageDao_Impl implements ExamAnswerStorageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExamAnswerStorageBean> __insertionAdapterOfExamAnswerStorageBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExamAnswerStorageById;

  public ExamAnswerStorageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamAnswerStorageBean = new EntityInsertionAdapter<ExamAnswerStorageBean>(__db) {
      @Override
      public String createQuery() {
        // On a key clash the old row is deleted and the new answer takes its place, so saving
        // answers twice for the same examId keeps only the second.
        return "INSERT OR REPLACE INTO `exam_answer_storage` (`examId`,`examAnswer`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamAnswerStorageBean value) {
        if (value.getExamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExamId());
        }
        if (value.getExamAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExamAnswer());
        }
      }
    };
    // Compiled once and reused by every call to deleteExamAnswerStorageById through acquire and
    // release.
    this.__preparedStmtOfDeleteExamAnswerStorageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exam_answer_storage WHERE examId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertReplaceExamAnswerStorage(final ExamAnswerStorageBean[] data,
      Continuation<? super Unit> $completion) {
    // Transactional, so every bean in the array is committed together or rolled back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExamAnswerStorageBean.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExamAnswerStorageById(final String examId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired, bound and executed within one callable run. The finally block returns the
        // statement even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExamAnswerStorageById.acquire();
        int _argIndex = 1;
        // Binding NULL gives `examId = NULL`, which matches no row, so a null examId deletes
        // nothing.
        if (examId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, examId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteExamAnswerStorageById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object queryExamAnswerStorageById(final String examId,
      Continuation<? super ExamAnswerStorageBean> $completion) {
    // LIMIT 1 maps at most one row. The argument is bound here on the caller's side, before the
    // read is handed to execute.
    final String _sql = "SELECT * FROM exam_answer_storage WHERE examId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (examId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examId);
    }
    // The false flag means this single read opens no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<ExamAnswerStorageBean>() {
      @Override
      public ExamAnswerStorageBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "examId");
          final int _cursorIndexOfExamAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "examAnswer");
          final ExamAnswerStorageBean _result;
          // An empty result gives null, so callers must handle a missing answer.
          if(_cursor.moveToFirst()) {
            final String _tmpExamId;
            if (_cursor.isNull(_cursorIndexOfExamId)) {
              _tmpExamId = null;
            } else {
              _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
            }
            final String _tmpExamAnswer;
            if (_cursor.isNull(_cursorIndexOfExamAnswer)) {
              _tmpExamAnswer = null;
            } else {
              _tmpExamAnswer = _cursor.getString(_cursorIndexOfExamAnswer);
            }
            _result = new ExamAnswerStorageBean(_tmpExamId,_tmpExamAnswer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and releases the pooled query even if reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
