/*
 * Keeps LogEvent rows in the log_event table of a Room database: insertEvents stores events, get
 * reads up to a given number of them back, getCount counts them and deleteEvents removes rows by
 * id. Each method opens its own transaction on the shared RoomDatabase and marks it successful
 * only after its work is done. It then ends the transaction in a finally block, so an exception
 * rolls back whatever was written. No method may be called while a suspending Room transaction is
 * active, because each one checks that first and throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.common.log.LogEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queues analytics events in log_event until they are reported, then removes them by id.
 */
public final class LogEventDaoImpl implements LogEventDao {
  /**
   * Supplies the transactions and statements for every method here, and is also passed to both
   * adapters.
   */
  private final RoomDatabase __db;

  /**
   * Turns a LogEvent into one row through the INSERT built in createQuery, where bind fills each
   * placeholder.
   */
  private final EntityInsertionAdapter<LogEvent> __insertionAdapterOfLogEvent;

  private final EntityDeletionOrUpdateAdapter<LogEvent> __deletionAdapterOfLogEvent;

  public LogEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEvent = new EntityInsertionAdapter<LogEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new event (id 0). OR ABORT makes a clash on
        // an existing id throw.
        return "INSERT OR ABORT INTO `log_event` (`id`,`log_id`,`event`,`label`,`value`,`timestamp`,`uid`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEvent value) {
        // Bind positions 1 to 8 follow the column list of the INSERT text, so changing one without
        // the other stores values under the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable String field is written as SQL NULL when it is null, and as its text
        // otherwise.
        if (value.getLogId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogId());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        // The timestamp is a primitive long and is always bound, so a row never stores NULL here.
        stmt.bindLong(6, value.getTimestamp());
        if (value.getUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUid());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra());
        }
      }
    };
    // Deletes one row per LogEvent given to it.
    this.__deletionAdapterOfLogEvent = new EntityDeletionOrUpdateAdapter<LogEvent>(__db) {
      @Override
      public String createQuery() {
        // Matched on the primary key only; the other fields of the event play no part.
        return "DELETE FROM `log_event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEvent value) {
        // An event whose id matches no row deletes nothing, and this raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Every column maps directly to a long or a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertEvents(LogEvent... logEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All events go in one transaction, so a clash on any of them stores none.
      __insertionAdapterOfLogEvent.insert(logEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(List<LogEvent> logEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per event inside this transaction; an empty list
      // deletes nothing and still commits.
      __deletionAdapterOfLogEvent.handleMultiple(logEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEvent> get(int count) {
    // With no ORDER BY, SQLite decides which rows come back. With count 50 and 120 stored rows, 50
    // events are returned; with count 0 the list is empty.
    final String _sql = "select * from log_event limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so all returned rows come from one state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found once by name, before the row loop, and a missing column
        // throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
        final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
        // Sized from the cursor's row count, so the list does not need to grow while rows are
        // added.
        final List<LogEvent> _result = new ArrayList<LogEvent>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LogEvent _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpLogId;
          // A NULL column becomes a null field on the LogEvent rather than a value read from the
          // cursor.
          if (_cursor.isNull(_cursorIndexOfLogId)) {
            _tmpLogId = null;
          } else {
            _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
          }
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
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final String _tmpUid;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
          }
          final String _tmpExtra;
          if (_cursor.isNull(_cursorIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
          }
          _item = new LogEvent(_tmpId,_tmpLogId,_tmpEvent,_tmpLabel,_tmpValue,_tmpTimestamp,_tmpUid,_tmpExtra);
          _result.add(_item);
        }
        // Success is marked before returning. The finally blocks then close the cursor, release
        // the query and end the transaction, in that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the query object to Room's pool; it must not be touched after this.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    // count(log_id) skips rows whose log_id is NULL.
    final String _sql = "select count(log_id) from log_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // An aggregate query yields one row even when the table is empty, and the 0 fallback
        // covers a cursor with no row.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
