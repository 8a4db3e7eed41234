/*
 * Saves, trims and reads network request logs in the Room table network_local_log, and runs each
 * call as a suspend operation through CoroutinesRoom.execute. The constructor builds an insertion
 * adapter and a reusable delete statement, both tied to the same database. Inserts and trims run
 * inside a transaction. The read returns every row newest first and turns each cursor row back
 * into a NetworkLocalLogBean.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkLocalLogDao_Impl implements com.galmetra.lib.base.dao.NetworkLocalLogDao {
  // Every adapter, shared statement and query in this class runs against this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<com.galmetra.lib.base.dao.NetworkLocalLogBean> __insertionAdapterOfNetworkLocalLogBean;

  // Holds one compiled DELETE that is reused across calls. Each use takes it with acquire() and
  // gives it back with release().
  private final SharedSQLiteStatement __preparedStmtOfDeleteNetworkLocalLogOverLimit;

  public NetworkLocalLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkLocalLogBean = new EntityInsertionAdapter<com.galmetra.lib.base.dao.NetworkLocalLogBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a bean whose daoID is 0 as NULL in that column instead of 0. INSERT
        // OR ABORT makes a constraint conflict throw from the insert.
        return "INSERT OR ABORT INTO `network_local_log` (`traceId`,`errorMsg`,`timestamp`,`daoID`,`url`,`requestMethod`,`requestHeaders`,`requestBody`,`responseBody`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.galmetra.lib.base.dao.NetworkLocalLogBean value) {
        // Bind positions 1 to 9 follow the column list in the INSERT above. Null strings are bound
        // as SQL NULL on purpose, because bindString cannot take null.
        if (value.getTraceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTraceId());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErrorMsg());
        }
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getDaoID());
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getRequestMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRequestMethod());
        }
        if (value.getRequestHeaders() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRequestHeaders());
        }
        if (value.getRequestBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRequestBody());
        }
        if (value.getResponseBody() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResponseBody());
        }
      }
    };
    this.__preparedStmtOfDeleteNetworkLocalLogOverLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery keeps the daoIDs of the newest limit rows by timestamp, and every other row
        // is deleted. For example, with limit 100 and 150 rows stored, the 50 oldest are removed.
        // With limit 0 the subquery is empty and all rows go. In SQLite a negative limit means no
        // limit, so nothing is deleted. When timestamps tie at the cut-off, the query does not
        // decide which of those rows survive.
        final String _query = "DELETE FROM network_local_log where daoID not in (SELECT daoID FROM network_local_log ORDER BY timestamp desc limit ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insertNetworkLocalLog(final com.galmetra.lib.base.dao.NetworkLocalLogBean[] model,
      Continuation<? super Unit> continuation) {
    // The true argument runs the callable on Room's transaction context, so these writes do not
    // interleave with other transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array goes in under one transaction. If any element throws, for example on
          // an ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls back
          // the entire batch.
          __insertionAdapterOfNetworkLocalLogBean.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteNetworkLocalLogOverLimit(final int limit, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The limit is bound before the transaction starts. The statement is released in finally
        // so it can be reused even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNetworkLocalLogOverLimit.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNetworkLocalLogOverLimit.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object queryAllCourseStudyLog(Continuation<? super List<com.galmetra.lib.base.dao.NetworkLocalLogBean>> continuation) {
    final String _sql = "SELECT * FROM network_local_log ORDER BY timestamp desc";
    // The query has no bind arguments, hence 0. It is released in finally only after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<com.galmetra.lib.base.dao.NetworkLocalLogBean>>() {
      @Override
      public List<com.galmetra.lib.base.dao.NetworkLocalLogBean> call() throws Exception {
        // The null argument means this read cannot be cancelled through a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if the table lacks any of these columns.
          final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDaoID = CursorUtil.getColumnIndexOrThrow(_cursor, "daoID");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfRequestMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "requestMethod");
          final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaders");
          final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
          final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBody");
          // The cursor count only sizes the list in advance. An empty table yields an empty list,
          // never null.
          final List<com.galmetra.lib.base.dao.NetworkLocalLogBean> _result = new ArrayList<com.galmetra.lib.base.dao.NetworkLocalLogBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NetworkLocalLogBean _item;
            final int _tmpDaoID;
            _tmpDaoID = _cursor.getInt(_cursorIndexOfDaoID);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpRequestMethod;
            _tmpRequestMethod = _cursor.getString(_cursorIndexOfRequestMethod);
            final String _tmpRequestHeaders;
            _tmpRequestHeaders = _cursor.getString(_cursorIndexOfRequestHeaders);
            final String _tmpRequestBody;
            _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
            final String _tmpResponseBody;
            _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
            // The constructor takes daoID and the request and response fields. traceId, errorMsg
            // and timestamp have no constructor slot, so they are set through setters afterwards.
            _item = new NetworkLocalLogBean(_tmpDaoID,_tmpUrl,_tmpRequestMethod,_tmpRequestHeaders,_tmpRequestBody,_tmpResponseBody);
            final String _tmpTraceId;
            _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
            _item.setTraceId(_tmpTraceId);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            _item.setErrorMsg(_tmpErrorMsg);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
