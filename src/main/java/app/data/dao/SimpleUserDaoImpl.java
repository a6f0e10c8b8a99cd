/*
 * Reads and writes rows of simple_users for SimpleUser entities. The constructor compiles one
 * insertion adapter and four shared statements over the same database. Each write method follows
 * the same pattern: acquire a statement, bind its arguments by position, run it between
 * beginTransaction and endTransaction, then release it in a finally block. getAll goes the other
 * way: it looks up column indexes by name and copies each cursor row into a new SimpleUser. The
 * single ImageInfoConverter is shared by both paths, turning the avatar into JSON when writing and
 * back into an ImageInfo when reading.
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

import app.database.converter.ImageInfoConverter;

import com.telmezo.android.renvolix.data.bean.ImageInfo;
import com.telmezo.android.renvolix.data.bean.SimpleUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for simple_users, a cache of other users' short profiles keyed by uid. The
 * avatar is stored as JSON through ImageInfoConverter. Each write runs in its own transaction and
 * must not run inside a suspending Room transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimpleUserDaoImpl implements SimpleUserDao {
  // Every statement here is compiled against this database, and every write runs inside its
  // transactions.
  private final RoomDatabase __db;

  // The insert is compiled once, and bind is called again for each entity passed to insert.
  private final EntityInsertionAdapter<SimpleUser> __insertionAdapterOfSimpleUser;

  // Shared by the adapter's bind, updateUser and getAll, so the JSON written and the JSON read go
  // through the same converter.
  private final ImageInfoConverter __imageInfoConverter = new ImageInfoConverter();

  // A shared statement is handed out by acquire and given back by release, and each method that
  // acquires one releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  public SimpleUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimpleUser = new EntityInsertionAdapter<SimpleUser>(__db) {
      @Override
      public String createQuery() {
        // uid is the key, so a user already stored is replaced as a whole row.
        return "INSERT OR REPLACE INTO `simple_users` (`uid`,`screen_name`,`avatar_url`,`gender`,`official`,`membership`,`member_level`,`status`,`kol_type`,`update_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimpleUser value) {
        // Bind positions 1 to 10 follow the column order of createQuery, so adding a column means
        // changing both in the same order.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScreenName());
        }
        // When the converter returns null, the avatar column is stored as SQL NULL rather than as
        // a string.
        final String _tmp = __imageInfoConverter.toJson(value.getAvatarUrl());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGender());
        }
        // Booleans are stored as 1 or 0.
        final int _tmp_1 = value.getOfficial() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getMembership() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMembership());
        }
        // member_level, kol_type and update_timestamp are primitives on the entity, so they are
        // bound directly with no null branch.
        stmt.bindLong(7, value.getMemberLevel());
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStatus());
        }
        stmt.bindLong(9, value.getKolType());
        // update_timestamp is the column deleteOldest sorts on, so a user inserted again moves to
        // the newest end of the cache.
        stmt.bindLong(10, value.getUpdateTimestamp());
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from `simple_users` where uid =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // avatar_url is set twice, as the DAO's query writes it; both take the same value, so
        // there are 11 placeholders for 10 arguments.
        final String _query = "UPDATE OR ABORT `simple_users` SET `screen_name` =?,`avatar_url` =?,`gender` =?,`official` =?,`membership` =?,`member_level` =?,`avatar_url` =?,`status` =?,`kol_type` =?,`update_timestamp` = ? WHERE `uid` =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from `simple_users`";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest rows by update_timestamp, at most the bound limit, and deletes the rest.
        final String _query = "delete from `simple_users` where uid not in (select uid from (select uid from `simple_users` order by `update_timestamp` desc limit ?)as temp_table)";
        return _query;
      }
    };
  }

  // The converter is created inside this class, so callers have no converters to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertUser(SimpleUser simpleUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception from insert skips setTransactionSuccessful, so the finally block ends the
      // transaction without committing.
      __insertionAdapterOfSimpleUser.insert(simpleUser);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful did not run, endTransaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUid(String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    int _argIndex = 1;
    // A null uid matches no row.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, which holds even when the
      // delete throws.
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  // Unlike insertUser, this only changes a row that already exists and never adds one, and UPDATE
  // OR ABORT makes a constraint failure throw instead of writing part of the row. gender is an int
  // here, so it cannot be set to NULL through this path.
  @Override
  public int updateUser(String uid, String screenName, ImageInfo avatarUrl, int gender,
      boolean official, Integer membership, int memberLevel, Integer status, int kolType,
      long updateTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUser.acquire();
    int _argIndex = 1;
    if (screenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, screenName);
    }
    // Each index must match its placeholder in the query: 1 screen_name, 2 avatar, 3 gender, up to
    // 10 update_timestamp, with 11 the uid in WHERE.
    _argIndex = 2;
    final String _tmp = __imageInfoConverter.toJson(avatarUrl);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 4;
    final int _tmp_1 = official ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    if (membership == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, membership);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, memberLevel);
    _argIndex = 7;
    // The avatar is converted a second time for its second placeholder, so positions 2 and 7 get
    // equal JSON.
    final String _tmp_2 = __imageInfoConverter.toJson(avatarUrl);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 8;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, status);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, kolType);
    _argIndex = 10;
    _stmt.bindLong(_argIndex, updateTimestamp);
    _argIndex = 11;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // Binding happens before the transaction begins, so only the execute step is inside it.
    __db.beginTransaction();
    try {
      // The count of changed rows; 0 when no row has this uid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUser.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public void deleteOldest(int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldest.release(_stmt);
    }
  }

  // The query has no ORDER BY, so callers get rows in whatever order SQLite returns them.
  @Override
  public List<SimpleUser> getAll() {
    final String _sql = "select * from simple_users";
    // The query has no placeholders, so it is acquired with 0 arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and a missing column throws here before
      // any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "official");
      final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "membership");
      final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "member_level");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfKolType = CursorUtil.getColumnIndexOrThrow(_cursor, "kol_type");
      final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      // The list is sized from the row count, so it does not need to grow while the loop adds
      // items.
      final List<SimpleUser> _result = new ArrayList<SimpleUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Columns not stored (avatar modifiers, tags, introduction...) keep the entity's defaults.
        final SimpleUser _item;
        _item = new SimpleUser();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        _item.setScreenName(_tmpScreenName);
        final ImageInfo _tmpAvatarUrl;
        final String _tmp;
        // A NULL avatar_url passes null into fromJson, and the entity gets whatever the converter
        // returns for that case.
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _tmpAvatarUrl = __imageInfoConverter.fromJson(_tmp);
        _item.setAvatarUrl(_tmpAvatarUrl);
        final Integer _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final boolean _tmpOfficial;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOfficial);
        // Any nonzero value reads as true, which matches the 1 or 0 that bind writes.
        _tmpOfficial = _tmp_1 != 0;
        _item.setOfficial(_tmpOfficial);
        final Integer _tmpMembership;
        if (_cursor.isNull(_cursorIndexOfMembership)) {
          _tmpMembership = null;
        } else {
          _tmpMembership = _cursor.getInt(_cursorIndexOfMembership);
        }
        _item.setMembership(_tmpMembership);
        final int _tmpMemberLevel;
        // Primitive columns are read with no isNull check, unlike the nullable Integer and String
        // columns above.
        _tmpMemberLevel = _cursor.getInt(_cursorIndexOfMemberLevel);
        _item.setMemberLevel(_tmpMemberLevel);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final int _tmpKolType;
        _tmpKolType = _cursor.getInt(_cursorIndexOfKolType);
        _item.setKolType(_tmpKolType);
        final long _tmpUpdateTimestamp;
        _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
        _item.setUpdateTimestamp(_tmpUpdateTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query are in finally, so both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
