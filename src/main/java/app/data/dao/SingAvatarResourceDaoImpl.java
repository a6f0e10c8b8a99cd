/*
 * Maps SingAvatarResource objects to rows of the sing_avatar_resource table and back, using Room's
 * RoomDatabase. Writes go through three adapters built once in the constructor. Each adapter holds
 * a fixed SQL statement and a bind method that copies an object's fields into its placeholders,
 * and each write method wraps its adapter call in its own transaction. Reads build a
 * RoomSQLiteQuery, run it through DBUtil.query and look up column indexes by name. They turn each
 * cursor row into a new object, keeping SQL NULL as Java null, and close the cursor and release
 * the query in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.data.bean.SingAvatarResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SingAvatarResourceDao over one table whose rows are matched by the id column alone
 * for delete and update; the unchecked-warning suppression covers the whole class.
 */
@SuppressWarnings("unchecked")
public final class SingAvatarResourceDaoImpl implements SingAvatarResourceDao {
  /**
   * Shared by all adapters and queries; every method runs its SQL against it, and the write
   * methods open and end their transactions on it.
   */
  private final RoomDatabase db;

  /**
   * Writes all six columns with INSERT OR REPLACE, so a row that collides with an existing key is
   * removed and replaced instead of raising an error; used by insertAll.
   */
  private final EntityInsertionAdapter<SingAvatarResource> insertAdapter;

  /**
   * Deletes by id alone; every other field of the passed object is ignored, and an id that matches
   * no row is not an error.
   */
  private final EntityDeletionOrUpdateAdapter<SingAvatarResource> deleteAdapter;

  /**
   * Rewrites every column of the row whose id matches. The id is bound twice, once as a SET value
   * and once in the WHERE clause. UPDATE OR ABORT makes a constraint violation abort the statement
   * and throw.
   */
  private final EntityDeletionOrUpdateAdapter<SingAvatarResource> updateAdapter;

  /**
   * No SQL runs here; each adapter prepares its statement from createQuery when it is first used.
   */
  public SingAvatarResourceDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<SingAvatarResource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sing_avatar_resource` (`id`,`name`,`resource_url`,`thumbnail_url`,`checkbox_bg_color`,`name_bg_color`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingAvatarResource value) {
        // Parameter indexes are 1-based and follow the column list above: id, name, resource_url,
        // thumbnail_url, checkbox_bg_color, name_bg_color.
        stmt.bindLong(1, value.getId());
        // Each nullable String is bound as SQL NULL rather than passed to bindString, which
        // rejects null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailUrl());
        }
        if (value.getCheckboxBgColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheckboxBgColor());
        }
        if (value.getNameBgColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameBgColor());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SingAvatarResource>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sing_avatar_resource` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingAvatarResource value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SingAvatarResource>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sing_avatar_resource` SET `id` = ?,`name` = ?,`resource_url` = ?,`thumbnail_url` = ?,`checkbox_bg_color` = ?,`name_bg_color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingAvatarResource value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResourceUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailUrl());
        }
        if (value.getCheckboxBgColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheckboxBgColor());
        }
        if (value.getNameBgColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameBgColor());
        }
        // Placeholder 7 is the WHERE id; because it equals placeholder 1, the id itself never
        // changes, and an object whose id is absent from the table updates nothing.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insertAll(List<SingAvatarResource> resources) {
    // Throws if the caller is inside a suspending Room transaction, since this blocking call would
    // run outside it.
    db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch. An empty list commits an empty
    // transaction.
    db.beginTransaction();
    try {
      insertAdapter.insert(resources);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteList(List<SingAvatarResource> resources) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per element inside this transaction; ids not
      // present in the table are passed over without error.
      deleteAdapter.handleMultiple(resources);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateResource(SingAvatarResource resource) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The row count that handle returns is not passed on, so an id that matches nothing ends
      // quietly with no change.
      updateAdapter.handle(resource);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<SingAvatarResource> getAll() {
    // There is no WHERE or ORDER BY, so all rows come back in whatever order SQLite yields them;
    // an empty table gives an empty list, never null.
    final String _sql = "select * from sing_avatar_resource";
    // Zero arguments; the query object comes from Room's pool and is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory, so rows are read straight from it
    // before close; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop, and the lookup throws if a column is
      // missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_url");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfCheckboxBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox_bg_color");
      final int _cursorIndexOfNameBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "name_bg_color");
      // Sized from the cursor's row count so the list does not regrow while filling.
      final List<SingAvatarResource> _result = new ArrayList<SingAvatarResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingAvatarResource _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // A NULL column becomes a null field, so a row written with a null name reads back with a
        // null name.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpResourceUrl;
        if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
          _tmpResourceUrl = null;
        } else {
          _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpCheckboxBgColor;
        if (_cursor.isNull(_cursorIndexOfCheckboxBgColor)) {
          _tmpCheckboxBgColor = null;
        } else {
          _tmpCheckboxBgColor = _cursor.getString(_cursorIndexOfCheckboxBgColor);
        }
        final String _tmpNameBgColor;
        if (_cursor.isNull(_cursorIndexOfNameBgColor)) {
          _tmpNameBgColor = null;
        } else {
          _tmpNameBgColor = _cursor.getString(_cursorIndexOfNameBgColor);
        }
        _item = new SingAvatarResource(_tmpId,_tmpName,_tmpResourceUrl,_tmpThumbnailUrl,_tmpCheckboxBgColor,_tmpNameBgColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, both on normal return and on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the IN list with one placeholder per id, so the SQL text depends on the list size. For
   * example, three ids give "where id in(?,?,?)", bound at indexes 1 to 3.
   */
  @Override
  public List<SingAvatarResource> findByIds(List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from sing_avatar_resource where id in(");
    // An empty list yields "in()", which SQLite accepts and which matches no row, so the result is
    // an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so every index bound below exists in the
    // query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, and id = NULL is never true in SQL, so that element matches
      // nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_url");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfCheckboxBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox_bg_color");
      final int _cursorIndexOfNameBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "name_bg_color");
      // Duplicate ids in the input do not duplicate rows: each table row appears at most once, and
      // the order is not tied to the input list.
      final List<SingAvatarResource> _result = new ArrayList<SingAvatarResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingAvatarResource _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpResourceUrl;
        if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
          _tmpResourceUrl = null;
        } else {
          _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpCheckboxBgColor;
        if (_cursor.isNull(_cursorIndexOfCheckboxBgColor)) {
          _tmpCheckboxBgColor = null;
        } else {
          _tmpCheckboxBgColor = _cursor.getString(_cursorIndexOfCheckboxBgColor);
        }
        final String _tmpNameBgColor;
        if (_cursor.isNull(_cursorIndexOfNameBgColor)) {
          _tmpNameBgColor = null;
        } else {
          _tmpNameBgColor = _cursor.getString(_cursorIndexOfNameBgColor);
        }
        _item = new SingAvatarResource(_tmpId,_tmpName,_tmpResourceUrl,_tmpThumbnailUrl,_tmpCheckboxBgColor,_tmpNameBgColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with this id, or null when none exists.
   */
  @Override
  public SingAvatarResource findById(long id) {
    final String _sql = "select * from sing_avatar_resource where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_url");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfCheckboxBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox_bg_color");
      final int _cursorIndexOfNameBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "name_bg_color");
      final SingAvatarResource _result;
      // moveToFirst is false on an empty result, which takes the null branch; at most one row is
      // read.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpResourceUrl;
        if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
          _tmpResourceUrl = null;
        } else {
          _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpCheckboxBgColor;
        if (_cursor.isNull(_cursorIndexOfCheckboxBgColor)) {
          _tmpCheckboxBgColor = null;
        } else {
          _tmpCheckboxBgColor = _cursor.getString(_cursorIndexOfCheckboxBgColor);
        }
        final String _tmpNameBgColor;
        if (_cursor.isNull(_cursorIndexOfNameBgColor)) {
          _tmpNameBgColor = null;
        } else {
          _tmpNameBgColor = _cursor.getString(_cursorIndexOfNameBgColor);
        }
        _result = new SingAvatarResource(_tmpId,_tmpName,_tmpResourceUrl,_tmpThumbnailUrl,_tmpCheckboxBgColor,_tmpNameBgColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the type converters this table needs; the list is empty because every column is a long
   * or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
