/*
 * Stores and reads CreateRoomInfo rows in the create_room_info table through Room. The constructor
 * builds an insertion adapter whose bind step copies the entity's getters into six placeholders,
 * and insertInfo runs that adapter inside a transaction. get binds the uid, opens a transaction,
 * reads the first matching row through a cursor and maps its columns back into a CreateRoomInfo.
 * Both methods check that no suspending transaction is running before they open their own.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.data.bean.CreateRoomInfo;

import java.util.Collections;
import java.util.List;

/**
 * Implements CreateRoomInfoDao over the `create_room_info` table, one row per uid. The insert runs
 * in its own transaction and finishes it before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CreateRoomDaoImpl implements CreateRoomInfoDao {
  // Shared by the adapter and both methods; every transaction here begins and ends on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CreateRoomInfo> __insertionAdapterOfCreateRoomInfo;

  public CreateRoomDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO. On each insert, the adapter prepares the SQL from createQuery and calls
    // bind to fill the placeholders.
    this.__insertionAdapterOfCreateRoomInfo = new EntityInsertionAdapter<CreateRoomInfo>(__db) {
      @Override
      public String createQuery() {
        // uid is the key, so a second insert for the same uid replaces the whole stored row.
        return "INSERT OR REPLACE INTO `create_room_info` (`uid`,`name`,`notice`,`cover`,`bg_url`,`room_sub_type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateRoomInfo value) {
        // Placeholders are numbered from 1. bindString does not accept null, so each String field
        // is checked first and bound as NULL when absent.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNotice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotice());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getBg_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBg_url());
        }
        // room_sub_type is a primitive int, so it needs no null check and widens to long. For
        // example, 3 binds as 3L.
        stmt.bindLong(6, value.getRoom_sub_type());
      }
    };
  }

  /**
   * Empty because every column is a String or an int, so no converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertInfo(CreateRoomInfo info) {
    // Room throws here if a suspending transaction is already in progress, before this blocking
    // one is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreateRoomInfo.insert(info);
      // Without this mark, endTransaction rolls the insert back, so an exception from insert
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CreateRoomInfo get(String uid) {
    final String _sql = "select * from create_room_info where uid = ?";
    // Takes a query with one argument slot from Room's pool; release in the finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and uid = NULL matches no row in SQL, so get(null) returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is used directly, not copied into memory, and has no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indices are found by name because the query is select *, so column order does not
        // matter; a missing column throws.
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_url");
        final int _cursorIndexOfRoomSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "room_sub_type");
        // Only the first row is read, and uid as the key allows at most one.
        final CreateRoomInfo _result;
        // No row for this uid gives null.
        if(_cursor.moveToFirst()) {
          final String _tmpUid;
          // uid is NOT NULL in the table, so the key column always holds text.
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpNotice;
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpNotice = null;
          } else {
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
          }
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          final String _tmpBg_url;
          if (_cursor.isNull(_cursorIndexOfBgUrl)) {
            _tmpBg_url = null;
          } else {
            _tmpBg_url = _cursor.getString(_cursorIndexOfBgUrl);
          }
          final int _tmpRoom_sub_type;
          _tmpRoom_sub_type = _cursor.getInt(_cursorIndexOfRoomSubType);
          _result = new CreateRoomInfo(_tmpUid,_tmpName,_tmpNotice,_tmpCover,_tmpBg_url,_tmpRoom_sub_type);
        } else {
          _result = null;
        }
        // Marks the read as successful so ending the transaction commits rather than rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs on success and when the mapping throws, so the cursor and the pooled statement are
        // freed in both cases.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The outer finally runs after the inner one, so the cursor is closed before the transaction
      // ends.
      __db.endTransaction();
    }
  }
}
