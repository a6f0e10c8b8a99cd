/*
 * Stores network monitoring records in the monitor_data table through blocking Room calls. The
 * constructor prepares an insert adapter, a delete-by-key adapter and two shared delete statements
 * against one RoomDatabase. insertAll, deleteAll and getAll each run on the caller's thread inside
 * their own transaction. As a result, a batch insert lands entirely or not at all, and getAll
 * rebuilds each row as a MonitorData through its constructor. Reads match columns to fields by
 * name, while writes match them by placeholder position.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.common.network.monitor.MonitorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MonitorDao_Impl implements MonitorDataDao {
  private final RoomDatabase __db;

  /**
   * Inserts use INSERT OR ABORT, so a row that breaks a key or unique constraint makes the insert
   * throw instead of replacing the stored record.
   */
  private final EntityInsertionAdapter<MonitorData> __insertionAdapterOfMonitorData;

  /**
   * Deletes the row whose log_id equals the entity's; a null log_id binds NULL, and log_id = NULL
   * matches no row in SQL, so such an entity deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<MonitorData> __deletionAdapterOfMonitorData;

  /**
   * Deletes by a log_id argument bound at each use, with the same acquire and release cycle as the
   * delete-all statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLogId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MonitorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonitorData = new EntityInsertionAdapter<MonitorData>(__db) {
      @Override
      public String createQuery() {
        // Column status holds getStatusCode and column uri holds getUrl, so column and field names
        // differ here; the placeholders follow this list in order.
        return "INSERT OR ABORT INTO `monitor_data` (`log_id`,`status`,`log_type`,`trace_code`,`duration`,`ac`,`timestamp`,`uri`,`is_active`,`event`,`label`,`extra`,`error_domain`,`poke_err_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonitorData value) {
        if (value.getLogId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLogId());
        }
        stmt.bindLong(2, value.getStatusCode());
        if (value.getLogType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogType());
        }
        if (value.getTraceCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTraceCode());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getAc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAc());
        }
        stmt.bindLong(7, value.getTimeStamp());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // isActive is already an int and is bound as is, with no boolean-to-integer conversion.
        stmt.bindLong(9, value.isActive());
        if (value.getEvent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEvent());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabel());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExtra());
        }
        if (value.getError_domain() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getError_domain());
        }
        // poke_err_code is a boxed Integer, so a missing code stays NULL instead of becoming 0.
        if (value.getPoke_err_code() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getPoke_err_code());
        }
      }
    };
    this.__deletionAdapterOfMonitorData = new EntityDeletionOrUpdateAdapter<MonitorData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `monitor_data` WHERE `log_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonitorData value) {
        if (value.getLogId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLogId());
        }
      }
    };
    this.__preparedStmtOfDeleteByLogId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitor_data WHERE log_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM monitor_data";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MonitorData> data) {
    // Throws IllegalStateException if called from within a suspending Room transaction, where
    // these blocking calls are not permitted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction. If any row aborts on a conflict, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the rows already written. For
      // example, a list of three whose second row conflicts leaves the table unchanged.
      __insertionAdapterOfMonitorData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and returned in finally after
    // endTransaction, so it is released even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MonitorData> getAll() {
    // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite yields.
    final String _sql = "select * from monitor_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
        final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
        final int _cursorIndexOfTraceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_code");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
        final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
        final int _cursorIndexOfErrorDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "error_domain");
        final int _cursorIndexOfPokeErrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "poke_err_code");
        // Sizing the list with getCount avoids regrowth; an empty table yields an empty list,
        // never null.
        final List<MonitorData> _result = new ArrayList<MonitorData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _tmpLogId;
          if (_cursor.isNull(_cursorIndexOfLogId)) {
            _tmpLogId = null;
          } else {
            _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
          }
          // Primitive fields such as status are read without an isNull check, while String and
          // Integer fields map NULL to null.
          final int _tmpStatusCode;
          _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          final String _tmpLogType;
          if (_cursor.isNull(_cursorIndexOfLogType)) {
            _tmpLogType = null;
          } else {
            _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
          }
          final String _tmpTraceCode;
          if (_cursor.isNull(_cursorIndexOfTraceCode)) {
            _tmpTraceCode = null;
          } else {
            _tmpTraceCode = _cursor.getString(_cursorIndexOfTraceCode);
          }
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final String _tmpAc;
          if (_cursor.isNull(_cursorIndexOfAc)) {
            _tmpAc = null;
          } else {
            _tmpAc = _cursor.getString(_cursorIndexOfAc);
          }
          final long _tmpTimeStamp;
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpIsActive;
          _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
          final String _tmpEvent;
          if (_cursor.isNull(_cursorIndexOfEvent)) {
            _tmpEvent = null;
          } else {
            _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpExtra;
          if (_cursor.isNull(_cursorIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
          }
          final String _tmpError_domain;
          if (_cursor.isNull(_cursorIndexOfErrorDomain)) {
            _tmpError_domain = null;
          } else {
            _tmpError_domain = _cursor.getString(_cursorIndexOfErrorDomain);
          }
          final Integer _tmpPoke_err_code;
          if (_cursor.isNull(_cursorIndexOfPokeErrCode)) {
            _tmpPoke_err_code = null;
          } else {
            _tmpPoke_err_code = _cursor.getInt(_cursorIndexOfPokeErrCode);
          }
          // Values are passed to the constructor positionally, so any change to MonitorData's
          // constructor parameters must be mirrored in this argument order.
          _result.add(new MonitorData(_tmpLogId,_tmpStatusCode,_tmpLogType,_tmpTraceCode,_tmpDuration,_tmpAc,_tmpTimeStamp,_tmpUrl,_tmpIsActive,_tmpEvent,_tmpLabel,_tmpExtra,_tmpError_domain,_tmpPoke_err_code));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The nested finally blocks close the cursor and release the query before endTransaction,
        // so both are freed even if mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed because each column is a plain string or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
