/*
 * Stores and watches the linked platforms as PlatformInfo rows: insertAll upserts a list,
 * deleteAll empties the table and observeAll returns a Flowable of the full table contents. The
 * platform, name, primary flag and uid fields map to the platform, screen_name, is_primary and
 * platform_uid columns. The Boolean flag is written as an integer and read back as true for any
 * nonzero value. Every method works through the same RoomDatabase held in __db.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.data.bean.PlatformInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Room data access for the xusers table: the account's linked platforms, one row per platform.
 * Writes run in their own transaction and must not run inside a suspending Room transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlatformDaoImpl implements PlatformInfoDao {
  private final RoomDatabase __db;

  // Writes one PlatformInfo per row, with bind filling the placeholders in the order of the INSERT
  // column list.
  private final EntityInsertionAdapter<PlatformInfo> __insertionAdapterOfPlatformInfo;

  // The DELETE is compiled once and shared; deleteAll borrows it with acquire and must hand it
  // back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlatformDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlatformInfo = new EntityInsertionAdapter<PlatformInfo>(__db) {
      @Override
      public String createQuery() {
        // platform is the key, so a platform already stored is replaced by the new row.
        return "INSERT OR REPLACE INTO `xusers` (`platform`,`screen_name`,`is_primary`,`platform_uid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlatformInfo value) {
        // A null platform is bound as NULL; all other fields follow the same null-or-value
        // pattern.
        if (value.getPlatform() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPlatform());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Booleans are stored as 1 or 0; a null flag stays NULL.
        final Integer _tmp = value.isPrimary() == null ? null : (value.isPrimary() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM xusers";
        return _query;
      }
    };
  }

  // All fields map to Integer, String or Boolean, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<PlatformInfo> xuser) {
    // Throws if called within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One insert per item inside this single transaction: all are stored or none.
      __insertionAdapterOfPlatformInfo.insert(xuser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released after it ends in the finally block, so
    // the shared statement is handed back even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in xusers; the count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<PlatformInfo>> observeAll() {
    final String _sql = "select * from xusers";
    // Built once per observeAll call and reused by every re-run of the callable below, never bound
    // with arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query in a transaction whenever xusers changes and emits the whole list again.
    return RxRoom.createFlowable(__db, true, new String[]{"xusers"}, new Callable<List<PlatformInfo>>() {
      @Override
      public List<PlatformInfo> call() throws Exception {
        // Each re-run opens its own transaction, so one emitted list reflects one state of the
        // table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_primary");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_uid");
            // On an empty table the loop never runs, and an empty list is emitted.
            final List<PlatformInfo> _result = new ArrayList<PlatformInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PlatformInfo _item;
              final Integer _tmpPlatform;
              if (_cursor.isNull(_cursorIndexOfPlatform)) {
                _tmpPlatform = null;
              } else {
                // The platform is read as an int and boxed, while NULL stays null.
                _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final Boolean _tmpIsPrimary;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsPrimary)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
              }
              // Decodes the stored flag: NULL gives null, 0 gives false, and any other value, such
              // as 1 or 2, gives true.
              _tmpIsPrimary = _tmp == null ? null : _tmp != 0;
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              _item = new PlatformInfo(_tmpPlatform,_tmpName,_tmpIsPrimary,_tmpUid);
              _result.add(_item);
            }
            // Only a list built from every row marks the transaction successful; an exception from
            // a column lookup rolls it back and reaches the Flowable.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused on every re-run, so it goes back to Room's pool only when this
        // callable is collected.
        _statement.release();
      }
    });
  }
}
