/*
 * Stores and queries billing-library Purchase records in the purchase_table SQLite table through
 * Room. Each Purchase is turned into a string by the shared converter and kept in the data column.
 * Update and delete-by-purchase calls find rows by matching that string, so they only reach rows
 * whose stored text equals what the converter yields for the given Purchase. Writes use statements
 * built once in the constructor; each call binds them, runs them inside a transaction, then
 * releases them. Reads map every column back onto a PurchaseRecord, and the two batch methods run
 * the interface's default logic inside one transaction so its steps commit or roll back together.
 */
package com.telmezo.android.renvolix.section.billing;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseDaoImpl implements PurchaseDao {
  /**
   * Database behind every transaction, query and statement here; set once by the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole PurchaseRecord, binding values in the order of the insert's column list.
   */
  private final EntityInsertionAdapter<PurchaseRecord> __insertionAdapterOfPurchaseRecord;

  /**
   * Converts Purchase to and from the data column's string; writes and reads use this same
   * instance, so lookups by data only match when a Purchase serializes to exactly the stored text.
   */
  private final PurchaseConverter converter = new PurchaseConverter();

  /**
   * Deletes by id alone; the record's other fields are not used.
   */
  private final EntityDeletionOrUpdateAdapter<PurchaseRecord> __deletionAdapterOfPurchaseRecord;

  /**
   * Each SharedSQLiteStatement is handed out by acquire and taken back by release; callers bind
   * fresh arguments on every use.
   */
  private final SharedSQLiteStatement __preparedStmtOfConfirmGoogleStatement;

  private final SharedSQLiteStatement __preparedStmtOfConfirmServerStatement;

  private final SharedSQLiteStatement __preparedStmtOfRetryTimesStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDataStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestStatement;

  /**
   * Builds every adapter and shared statement once against the given database, so the methods
   * below reuse them rather than rebuilding SQL per call.
   */
  public PurchaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseRecord = new EntityInsertionAdapter<PurchaseRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 reach the table as NULL, so a record with no id yet does
        // not store key 0; any other id is stored as given. OR ABORT makes a constraint clash fail
        // the statement and throw rather than replace a row.
        return "INSERT OR ABORT INTO `purchase_table` (`data`,`orderUid`,`is_consumable`,`id`,`is_google_confirmed`,`is_server_confirmed`,`retry_times`,`uid`) VALUES (?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseRecord value) {
        // Placeholder 1 is data: the converter's string for the Purchase, or NULL when the
        // converter returns null.
        final String _tmp = PurchaseDaoImpl.this.converter.fromPurchase(value.getPurchase());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getOrderUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderUid());
        }
        // Booleans are stored as 1 or 0; the read paths treat any nonzero value as true.
        final int _tmp_1 = value.isConsumable() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // The id goes to placeholder 4, the nullif one, so an id of 0 ends up NULL.
        stmt.bindLong(4, value.getId());
        final int _tmp_2 = value.isGoogleConfirmed() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3 = value.isServerConfirmed() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindLong(7, value.getRetryTimes());
        if (value.getUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUid());
        }
      }
    };
    this.__deletionAdapterOfPurchaseRecord = new EntityDeletionOrUpdateAdapter<PurchaseRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only.
        return "DELETE FROM `purchase_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfConfirmGoogleStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is the first argument and the serialized purchase the second; rows are not
        // filtered by uid, and a NULL data argument matches nothing because data = NULL is never
        // true in SQL.
        final String _query = "UPDATE purchase_table SET is_google_confirmed = ? WHERE data = ?";
        return _query;
      }
    };
    this.__preparedStmtOfConfirmServerStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE purchase_table SET is_server_confirmed = ? WHERE data = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRetryTimesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds to the stored count instead of overwriting it: retry_times 2 with an argument of 3
        // becomes 5, and a negative argument lowers it.
        final String _query = "UPDATE purchase_table SET retry_times = retry_times + ? WHERE data = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose data equals the bound string, whatever its uid.
        final String _query = "DELETE FROM purchase_table WHERE data = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the table for every uid.
        final String _query = "DELETE FROM purchase_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the uid's rows with the smallest ids, up to the bound count, and the
        // outer delete removes them: ids 4, 7 and 9 with count 2 delete 4 and 7. A count at or
        // above the row count removes all of that uid's rows, and so does a negative one, since
        // SQLite reads a negative LIMIT as no limit.
        final String _query = "DELETE FROM purchase_table WHERE id IN (SELECT id FROM purchase_table WHERE uid = ? ORDER BY id ASC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertPurchase(PurchaseRecord purchase) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a constraint clash this throws; the finally then ends the transaction without it being
      // marked successful, so nothing is kept.
      __insertionAdapterOfPurchaseRecord.insert(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPurchases(Purchase[] purchases, boolean consumable) {
    // Every write the default implementation makes shares this transaction, so if it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction.
      PurchaseDao.DefaultImpls.insertPurchases(PurchaseDaoImpl.this, purchases, consumable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchase(Purchase purchase) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released only in finally, after the transaction
    // ends, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDataStatement.acquire();
    final String _tmp = converter.fromPurchase(purchase);
    // A Purchase the converter maps to null binds NULL, which matches no row.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDataStatement.release(_stmt);
    }
  }

  @Override
  public List<PurchaseRecord> getPurchasesByUid(String uid) {
    // A null uid binds NULL, and uid = NULL matches nothing, so the list comes back empty.
    final String _sql = "SELECT * FROM purchase_table WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query object released in finally, whether mapping succeeds or
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of returning -1.
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOrderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUid");
      final int _cursorIndexOfIsConsumable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_consumable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsGoogleConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_google_confirmed");
      final int _cursorIndexOfIsServerConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_server_confirmed");
      final int _cursorIndexOfRetryTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_times");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      // Sized to the row count; empty when no row matches.
      final List<PurchaseRecord> _result = new ArrayList<PurchaseRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Purchase _item;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        // The converter rebuilds the Purchase from the stored text, including a null data value.
        _item = converter.toPurchase(_tmp);
        final String _tmpOrderUid;
        if (_cursor.isNull(_cursorIndexOfOrderUid)) {
          _tmpOrderUid = null;
        } else {
          _tmpOrderUid = _cursor.getString(_cursorIndexOfOrderUid);
        }
        final boolean _tmpConsumable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConsumable);
        _tmpConsumable = _tmp_1 != 0;
        // Only purchase, orderUid and consumable go through the constructor; id, both flags, retry
        // count and uid are set afterward from their own columns.
        final PurchaseRecord _item_1 = new PurchaseRecord(_item, _tmpOrderUid, _tmpConsumable);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final boolean _tmpIsGoogleConfirmed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoogleConfirmed);
        _tmpIsGoogleConfirmed = _tmp_2 != 0;
        _item_1.setGoogleConfirmed(_tmpIsGoogleConfirmed);
        final boolean _tmpIsServerConfirmed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsServerConfirmed);
        _tmpIsServerConfirmed = _tmp_3 != 0;
        _item_1.setServerConfirmed(_tmpIsServerConfirmed);
        final int _tmpRetryTimes;
        _tmpRetryTimes = _cursor.getInt(_cursorIndexOfRetryTimes);
        _item_1.setRetryTimes(_tmpRetryTimes);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_1.setUid(_tmpUid);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setGoogleConfirmed(Purchase purchase, boolean confirmed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfConfirmGoogleStatement.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0; the row is then picked by its serialized purchase in
    // argument 2.
    final int _tmp = confirmed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final String _tmp_1 = converter.fromPurchase(purchase);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    // Every row with matching data gets the flag, across all uids.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfConfirmGoogleStatement.release(_stmt);
    }
  }

  @Override
  public void setServerConfirmed(Purchase purchase, boolean confirmed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfConfirmServerStatement.acquire();
    int _argIndex = 1;
    // Same binding as the Google flag, but writes is_server_confirmed.
    final int _tmp = confirmed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final String _tmp_1 = converter.fromPurchase(purchase);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfConfirmServerStatement.release(_stmt);
    }
  }

  @Override
  public void addRetryTimes(Purchase purchase, int times) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRetryTimesStatement.acquire();
    int _argIndex = 1;
    // times is added to retry_times, so passing 1 records one more retry.
    _stmt.bindLong(_argIndex, times);
    _argIndex = 2;
    final String _tmp = converter.fromPurchase(purchase);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRetryTimesStatement.release(_stmt);
    }
  }

  @Override
  public void deleteOldest(String uid, int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestStatement.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // count becomes the subquery's LIMIT, the number of oldest rows to drop for this uid.
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldestStatement.release(_stmt);
    }
  }

  @Override
  public PurchaseRecord findPurchase(Purchase purchase, String uid) {
    final String _sql = "SELECT * FROM purchase_table WHERE data = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both the serialized purchase and the uid must match; a null for either binds NULL and finds
    // no row.
    final String _tmp = converter.fromPurchase(purchase);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOrderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUid");
      final int _cursorIndexOfIsConsumable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_consumable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsGoogleConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_google_confirmed");
      final int _cursorIndexOfIsServerConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_server_confirmed");
      final int _cursorIndexOfRetryTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_times");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final PurchaseRecord _result;
      // Only the first matching row is read; later rows are ignored, and no match returns null.
      if (_cursor.moveToFirst()) {
        final Purchase _item;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfData);
        }
        _item = converter.toPurchase(_tmp_1);
        final String _tmpOrderUid;
        if (_cursor.isNull(_cursorIndexOfOrderUid)) {
          _tmpOrderUid = null;
        } else {
          _tmpOrderUid = _cursor.getString(_cursorIndexOfOrderUid);
        }
        final boolean _tmpConsumable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConsumable);
        _tmpConsumable = _tmp_2 != 0;
        _result = new PurchaseRecord(_item, _tmpOrderUid, _tmpConsumable);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsGoogleConfirmed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsGoogleConfirmed);
        _tmpIsGoogleConfirmed = _tmp_3 != 0;
        _result.setGoogleConfirmed(_tmpIsGoogleConfirmed);
        final boolean _tmpIsServerConfirmed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsServerConfirmed);
        _tmpIsServerConfirmed = _tmp_4 != 0;
        _result.setServerConfirmed(_tmpIsServerConfirmed);
        final int _tmpRetryTimes;
        _tmpRetryTimes = _cursor.getInt(_cursorIndexOfRetryTimes);
        _result.setRetryTimes(_tmpRetryTimes);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseRecord> trimAndGetPurchases(String uid, int maxCount) {
    // Whatever the default implementation reads and writes happens in this one transaction; if it
    // throws, its writes are rolled back and nothing is returned.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction.
      final List<PurchaseRecord> _result = PurchaseDao.DefaultImpls.trimAndGetPurchases(PurchaseDaoImpl.this, uid, maxCount);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally, which commits because the transaction
      // was marked successful first.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> emptyTypeList() {
    // Returns an immutable empty list.
    return Collections.emptyList();
  }
}
