/*
 * Keeps a log of push message ids and their record times in push_records. Messages can be looked
 * up by id, listed newest first, counted and trimmed. The insert adapter and two shared delete
 * statements are built once in the constructor and reused. Each method runs in its own
 * transaction. insertRecord replaces a row whose key conflicts, and trimToCount keeps only the
 * newest records by record_time.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.data.bean.PushRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushRecordDaoImpl implements PushRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushRecord> __insertionAdapterOfPushRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExcess;

  public PushRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushRecord = new EntityInsertionAdapter<PushRecord>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, since msg_id is a string. OR REPLACE overwrites an earlier
        // record whose key conflicts, which refreshes its record_time.
        return "INSERT OR REPLACE INTO `push_records` (`msg_id`,`record_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushRecord value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getRecordTime());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Inclusive cutoff: a record stamped exactly at the bound time is deleted too.
        final String _query = "delete from push_records where record_time <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExcess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps rows whose msg_id is among the newest `keep` by record_time and deletes the rest.
        // With times 1 to 5 and keep 3, the rows at 1 and 2 are removed. Rows tied at the cut may
        // land on either side.
        final String _query = "delete from push_records where msg_id not in (select msg_id from push_records order by record_time desc limit ?)";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertRecord(PushRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trimToCount(int keep) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExcess.acquire();
    int _argIndex = 1;
    // The int is widened to long to fill the LIMIT placeholder.
    _stmt.bindLong(_argIndex, keep);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExcess.release(_stmt);
    }
  }

  @Override
  public PushRecord findByMsgId(String msgId) {
    // If several rows match, only the first is returned. A null msgId binds NULL, which = never
    // matches, so the result is null.
    final String _sql = "select * from push_records where msg_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
        final PushRecord _result;
        // No matching row gives null rather than an exception.
        if(_cursor.moveToFirst()) {
          final String _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          _result = new PushRecord(_tmpMsgId,_tmpRecordTime);
        } else {
          _result = null;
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

  @Override
  public List<PushRecord> getRecent(int count) {
    // Newest first. count 0 returns an empty list, and a negative count returns every record,
    // since SQLite treats a negative LIMIT as none.
    final String _sql = "select * from push_records order by record_time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
        // The list is presized to the cursor's row count.
        final List<PushRecord> _result = new ArrayList<PushRecord>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits each row exactly once.
        while(_cursor.moveToNext()) {
          final String _item;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _item = null;
          } else {
            _item = _cursor.getString(_cursorIndexOfMsgId);
          }
          final long _tmpRecordTime;
          _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
          final PushRecord _item_2;
          _item_2 = new PushRecord(_item,_tmpRecordTime);
          _result.add(_item_2);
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

  @Override
  public int countRecords() {
    // count(*) gives one row, so the 0 branch only guards an empty cursor.
    final String _sql = "select count(*) from push_records";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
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
