/*
 * Persists and looks up FamilyRoomRecord rows in family_room_record through Room. The constructor
 * prepares an insertion adapter that binds the four numeric fields, and insertRecord runs it
 * inside a transaction. findByFamilyId binds the id, reads the first matching row and builds a
 * FamilyRoomRecord from it, or returns null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.data.bean.FamilyRoomRecord;

import java.util.Collections;
import java.util.List;

/**
 * Room data access for family_room_record, one row per family keyed by family_id. Each call opens
 * its own transaction and must not run inside a suspending Room transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FamilyRoomRecordDaoImpl implements FamilyRoomRecordDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertRecord call.
  private final EntityInsertionAdapter<FamilyRoomRecord> __insertionAdapterOfFamilyRoomRecord;

  public FamilyRoomRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFamilyRoomRecord = new EntityInsertionAdapter<FamilyRoomRecord>(__db) {
      @Override
      public String createQuery() {
        // family_id is the key, so a record for a family already stored replaces that row.
        return "INSERT OR REPLACE INTO `family_room_record` (`family_id`,`stay_duration`,`sing_count`,`has_invite`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyRoomRecord value) {
        // All four values go through bindLong. The int fields widen, so a singCount of 5 binds as
        // 5L.
        stmt.bindLong(1, value.getFamilyId());
        stmt.bindLong(2, value.getStayDuration());
        stmt.bindLong(3, value.getSingCount());
        stmt.bindLong(4, value.getHasInvite());
      }
    };
  }

  // No converter classes are needed because every column binds as a plain number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertRecord(FamilyRoomRecord record) {
    // Room throws here if a suspending transaction is already running, before this blocking one
    // begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFamilyRoomRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful did not run, endTransaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public FamilyRoomRecord findByFamilyId(long familyId) {
    final String _sql = "select * from family_room_record where family_id = ?";
    // A pooled query with one argument slot; release in the finally below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // familyId is a primitive long, so unlike a String key there is no null case to bind.
    _statement.bindLong(_argIndex, familyId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Looked up by name because the query is select *; getColumnIndexOrThrow throws if the
        // table lacks a column.
        final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
        final int _cursorIndexOfStayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_duration");
        final int _cursorIndexOfSingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sing_count");
        final int _cursorIndexOfHasInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "has_invite");
        final FamilyRoomRecord _result;
        if(_cursor.moveToFirst()) {
          final long _tmpFamilyId;
          _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
          final long _tmpStayDuration;
          _tmpStayDuration = _cursor.getLong(_cursorIndexOfStayDuration);
          final int _tmpSingCount;
          // sing_count and has_invite are read back as int to match the constructor, while
          // family_id and stay_duration stay long.
          _tmpSingCount = _cursor.getInt(_cursorIndexOfSingCount);
          final int _tmpHasInvite;
          _tmpHasInvite = _cursor.getInt(_cursorIndexOfHasInvite);
          _result = new FamilyRoomRecord(_tmpFamilyId,_tmpStayDuration,_tmpSingCount,_tmpHasInvite);
        } else {
          // No row for this family.
          _result = null;
        }
        // Marks the read-only transaction successful so ending it commits instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs whether or not the mapping throws, so the cursor and pooled statement are freed
        // before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
