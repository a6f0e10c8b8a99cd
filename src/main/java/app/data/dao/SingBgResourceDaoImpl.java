/*
 * Stores SingBgResource objects in the sing_bg_resource table, where rows are addressed by id
 * together with uid rather than by id alone. Full-object writes go through an insertion adapter
 * and an update adapter. updateInUse changes one flag through a reusable SharedSQLiteStatement
 * that is acquired, bound, executed in a transaction and released. Both lookups run their SELECT
 * inside a transaction and build at most one object from the first row, returning null when
 * nothing matches. The in_use flag is kept as an integer in the table and converted to and from
 * boolean on each write and read.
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

import com.telmezo.android.renvolix.data.bean.SingBgResource;

import java.util.Collections;
import java.util.List;

/**
 * Every WHERE clause here compares uid with =, so a null uid binds NULL and can never match a row.
 */
@SuppressWarnings("unchecked")
public final class SingBgResourceDaoImpl implements SingBgResourceDao {
  /**
   * Backing database; the transaction for every method is opened and ended on it.
   */
  private final RoomDatabase db;

  /**
   * INSERT OR REPLACE over all nine columns: a row that conflicts on a uniqueness constraint is
   * removed and replaced by the new one instead of raising an error. Used by insertResource.
   */
  private final EntityInsertionAdapter<SingBgResource> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<SingBgResource> deleteAdapter;

  /**
   * Rewrites all nine columns of the row that matches the object's own id and uid; used by
   * updateResource.
   */
  private final EntityDeletionOrUpdateAdapter<SingBgResource> updateAdapter;

  private final SharedSQLiteStatement deleteByIdAndUidStatement;

  /**
   * Reusable single-column update of in_use for one id and uid pair; bound and executed in
   * updateInUse.
   */
  private final SharedSQLiteStatement updateInUseStatement;

  private final SharedSQLiteStatement updateLocalPathStatement;

  private final SharedSQLiteStatement updateDownloadStatusStatement;

  private final SharedSQLiteStatement updateQualityStatement;

  /**
   * No SQL runs here; each adapter and statement prepares its SQL from createQuery when first
   * acquired.
   */
  public SingBgResourceDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<SingBgResource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sing_bg_resource` (`id`,`quality_level`,`resource_type`,`resource_url`,`thumbnail_url`,`in_use`,`download_status`,`local_path`,`uid`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingBgResource value) {
        // Nine placeholders in column order; quality_level, resource_type and download_status are
        // int values widened to long.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQualityLevel());
        stmt.bindLong(3, value.getResourceType());
        if (value.getResourceUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailUrl());
        }
        final int _tmp;
        // in_use is stored as 1 or 0, because the column holds an integer rather than a boolean.
        _tmp = value.getInUse() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getDownloadStatus());
        if (value.getLocalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalPath());
        }
        // A null uid is stored as NULL; such a row is then out of reach of every uid = ? lookup in
        // this class.
        if (value.getUid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUid());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SingBgResource>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sing_bg_resource` WHERE `id` = ? AND `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingBgResource value) {
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SingBgResource>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sing_bg_resource` SET `id` = ?,`quality_level` = ?,`resource_type` = ?,`resource_url` = ?,`thumbnail_url` = ?,`in_use` = ?,`download_status` = ?,`local_path` = ?,`uid` = ? WHERE `id` = ? AND `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingBgResource value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQualityLevel());
        stmt.bindLong(3, value.getResourceType());
        if (value.getResourceUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailUrl());
        }
        final int _tmp;
        _tmp = value.getInUse() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getDownloadStatus());
        if (value.getLocalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalPath());
        }
        if (value.getUid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUid());
        }
        // Placeholders 10 and 11 repeat the id and uid for the WHERE clause. Because 1 and 9 bind
        // the same values, the key columns are rewritten unchanged and only the other seven can
        // change.
        stmt.bindLong(10, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUid());
        }
      }
    };
    this.deleteByIdAndUidStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sing_bg_resource where id = ? and uid = ?";
        return _query;
      }
    };
    this.updateInUseStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update sing_bg_resource set in_use = ? where id = ? and uid = ?";
        return _query;
      }
    };
    this.updateLocalPathStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update sing_bg_resource set local_path = ? where id = ? and uid = ?";
        return _query;
      }
    };
    this.updateDownloadStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update sing_bg_resource set download_status = ? where id = ? and uid = ?";
        return _query;
      }
    };
    this.updateQualityStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update sing_bg_resource set quality_level = ?, resource_type = ?, resource_url = ?, thumbnail_url = ? where id = ? and uid = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row for this id and uid pair, or null when no row has both; limit 1 stops after
   * the first match.
   */
  @Override
  public SingBgResource findByIdAndUid(long id, String uid) {
    final String _sql = "select * from sing_bg_resource where id = ? and uid = ? limit 1";
    // Two placeholders: 1 is the id, 2 is the uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction. It is marked successful only after the object is
    // built, so an exception while reading leaves it unmarked and endTransaction rolls it back.
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      // The inner finally closes the cursor and releases the query before the outer finally ends
      // the transaction.
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfQualityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_level");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
        final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_url");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
        final int _cursorIndexOfInUse = CursorUtil.getColumnIndexOrThrow(_cursor, "in_use");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
        final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final SingBgResource _result;
        // Only the first row is read; moveToFirst is false on an empty result, which gives null.
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpQualityLevel;
          _tmpQualityLevel = _cursor.getInt(_cursorIndexOfQualityLevel);
          final int _tmpResourceType;
          _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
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
          final boolean _tmpInUse;
          final int _tmp;
          // Any nonzero in_use reads as true: a stored 2 gives true, and 0 gives false.
          _tmp = _cursor.getInt(_cursorIndexOfInUse);
          _tmpInUse = _tmp != 0;
          final int _tmpDownloadStatus;
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          final String _tmpUid;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
          }
          // Fields are passed positionally in the order the columns were read above.
          _result = new SingBgResource(_tmpId,_tmpQualityLevel,_tmpResourceType,_tmpResourceUrl,_tmpThumbnailUrl,_tmpInUse,_tmpDownloadStatus,_tmpLocalPath,_tmpUid);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Sets only in_use for the row with this id and uid. A missing row is not an error, and nothing
   * is returned.
   */
  @Override
  public void updateInUse(long id, String uid, boolean inUse) {
    db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, or a fresh one when another
    // caller holds it; release below gives it back.
    final SupportSQLiteStatement _stmt = updateInUseStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound as 1 or 0, matching how the insert and update adapters store it.
    _tmp = inUse ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // Arguments are bound before the transaction begins; only the execution runs inside it.
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the changed-row count, which is not used here.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction in the same finally, so the statement goes back for reuse
      // even when execution throws.
      updateInUseStatement.release(_stmt);
    }
  }

  /**
   * Full-row update through updateAdapter in its own transaction. An object whose id and uid match
   * no row changes nothing, and UPDATE OR ABORT throws on a constraint violation.
   */
  @Override
  public void updateResource(SingBgResource resource) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(resource);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Single insert in its own transaction; because of INSERT OR REPLACE, an existing conflicting
   * row is overwritten rather than rejected.
   */
  @Override
  public void insertResource(SingBgResource resource) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(resource);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Finds a row for uid whose in_use is 1, or returns null when none is flagged. There is no ORDER
   * BY, so if several rows for the same uid are flagged, which one limit 1 returns is not defined.
   */
  @Override
  public SingBgResource findInUse(String uid) {
    // in_use = 1 matches only rows stored as exactly 1, which is the value the adapters and
    // updateInUse write for true.
    final String _sql = "select * from sing_bg_resource where uid = ? and in_use = 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    db.assertNotSuspendingTransaction();
    // Same transaction pattern as findByIdAndUid: marked successful after the row is built, cursor
    // and query released in the inner finally, transaction ended in the outer one.
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfQualityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_level");
        final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
        final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_url");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
        final int _cursorIndexOfInUse = CursorUtil.getColumnIndexOrThrow(_cursor, "in_use");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
        final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final SingBgResource _result;
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpQualityLevel;
          _tmpQualityLevel = _cursor.getInt(_cursorIndexOfQualityLevel);
          final int _tmpResourceType;
          _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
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
          final boolean _tmpInUse;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfInUse);
          _tmpInUse = _tmp != 0;
          final int _tmpDownloadStatus;
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          final String _tmpUid;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
          }
          _result = new SingBgResource(_tmpId,_tmpQualityLevel,_tmpResourceType,_tmpResourceUrl,_tmpThumbnailUrl,_tmpInUse,_tmpDownloadStatus,_tmpLocalPath,_tmpUid);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Empty, because every column maps to a primitive, a boolean or a String without a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
