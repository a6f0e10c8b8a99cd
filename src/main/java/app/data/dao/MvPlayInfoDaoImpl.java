/*
 * Stores and queries play records in the mv_play_info2 table through Room. The constructor
 * compiles each SQL statement once against the shared RoomDatabase. countPlays reads a count
 * through a pooled query, and deleteBefore reuses a compiled delete statement. Each method opens
 * and ends its own transaction, and assertNotSuspendingTransaction guards against calling it from
 * inside a suspending one.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.data.bean.MvPlayInfo2;

import java.util.Collections;
import java.util.List;

public final class MvPlayInfoDaoImpl implements MvPlayInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MvPlayInfo2> __insertionAdapterOfMvPlayInfo2;

  private final EntityDeletionOrUpdateAdapter<MvPlayInfo2> __updateAdapterOfMvPlayInfo2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MvPlayInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMvPlayInfo2 = new EntityInsertionAdapter<MvPlayInfo2>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an info id of 0 as NULL, leaving the key for the table to assign instead of
        // writing a row keyed 0. OR REPLACE makes a row with a matching key be overwritten rather
        // than failing.
        return "INSERT OR REPLACE INTO `mv_play_info2` (`info_id`,`mv_id`,`mv_uid`,`player_uid`,`play_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MvPlayInfo2 value) {
        stmt.bindLong(1, value.getInfoId());
        stmt.bindLong(2, value.getMvId());
        // Nullable strings go through bindNull because bindString does not accept a null value.
        if (value.getMvUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMvUid());
        }
        if (value.getPlayerUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlayerUid());
        }
        stmt.bindLong(5, value.getPlayTime());
      }
    };
    this.__updateAdapterOfMvPlayInfo2 = new EntityDeletionOrUpdateAdapter<MvPlayInfo2>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current info_id, which is bound twice: as the new value in SET
        // and again in WHERE.
        return "UPDATE OR ABORT `mv_play_info2` SET `info_id` = ?,`mv_id` = ?,`mv_uid` = ?,`player_uid` = ?,`play_time` = ? WHERE `info_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MvPlayInfo2 value) {
        stmt.bindLong(1, value.getInfoId());
        stmt.bindLong(2, value.getMvId());
        if (value.getMvUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMvUid());
        }
        if (value.getPlayerUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlayerUid());
        }
        stmt.bindLong(5, value.getPlayTime());
        stmt.bindLong(6, value.getInfoId());
      }
    };
    this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than, so a row stamped exactly at the cutoff survives.
        final String _query = "DELETE FROM mv_play_info2 WHERE play_time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mv_play_info2";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long countPlays(String mvUid, long playTime) {
    // Counts the uid's rows with play_time strictly after the argument. With plays at 100, 200 and
    // 300 and playTime 200, the result is 1.
    final String _sql = "select count(*) from mv_play_info2 where mv_uid = ? and play_time > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null mvUid is bound as NULL. Because = never matches NULL in SQL, the count is then 0.
    if (mvUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mvUid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, playTime);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final long _result;
        // count(*) without GROUP BY yields one row, so the 0 fallback only covers an empty cursor.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getLong(0);
        } else {
          _result = 0L;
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
  public int deleteBefore(long time) {
    __db.assertNotSuspendingTransaction();
    // Returns the number of rows removed. The statement is bound before the transaction opens, and
    // it is handed back for reuse only after the transaction ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw; otherwise endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlder.release(_stmt);
    }
  }
}
