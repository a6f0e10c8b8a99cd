/*
 * Stores, finds and removes chat message rows through Room. The constructor prepares an insert
 * adapter, an update adapter and seven reusable statements, six deletes and one update. Each data
 * method binds its arguments and then runs inside a transaction on the database it was given.
 * Every query turns each row into a ConversationMsg through the same column-by-column mapping.
 * findFirstUnsent and findUnsentByTimestamp return rows with no msg_id and a failed_times that is
 * NULL or below 1. markUnsentFailed sets failed_times to 1 on such rows that have a client_id, so
 * they drop out of both lists.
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

import com.telmezo.android.renvolix.data.bean.ConversationMsg;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the conversation_msg table, the stored chat messages. Blocking methods run in
 * their own transaction on the calling thread; the two observe methods return a Single that runs
 * its query when subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationMsgDaoImpl implements ConversationMsgDao {
  // The database every statement and transaction here goes through; it is set once from the
  // constructor argument.
  private final RoomDatabase __db;

  // Writes whole messages with INSERT OR REPLACE; insertAll and insertMsg both use it.
  private final EntityInsertionAdapter<ConversationMsg> __insertionAdapterOfConversationMsg;

  // Writes a whole message over the row with the same id; only updateMsg uses it.
  private final EntityDeletionOrUpdateAdapter<ConversationMsg> __updateAdapterOfConversationMsg;

  // Each SharedSQLiteStatement is compiled from its createQuery when first acquired and handed out
  // again once released, so every method that acquires one must release it. This one deletes a
  // conversation's rows by cid.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCid;

  // Deletes every row of the table, with no filter and no argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used by deleteBeforeTimestamp; its three placeholders take cid, toUid and the cutoff
  // timestamp, in that order.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBeforeTimestamp;

  // Used by deleteByClientId; its one placeholder takes the client id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByClientId;

  // Used by deleteByToUid; only to_uid is compared, so from_uid plays no part.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByToUid;

  // Used by deleteFailed, which fills its three placeholders with cid, toUid and toUid again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFailed;

  // Used by markUnsentFailed; it takes no argument and can change any number of rows.
  private final SharedSQLiteStatement __preparedStmtOfMarkUnsentFailed;

  // Only builds the adapters and statements; no SQL runs until a method uses them.
  public ConversationMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationMsg = new EntityInsertionAdapter<ConversationMsg>(__db) {
      // For each message, Room compiles this query, calls bind with the message and then runs the
      // insert.
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id. A row that clashes
        // on the id is replaced.
        return "INSERT OR REPLACE INTO `conversation_msg` (`id`,`client_id`,`cid`,`msg_id`,`type`,`to_uid`,`from_uid`,`mine_uid`,`timestamp`,`data`,`share_refer`,`failed_times`,`local_unique_key`,`has_reward`,`not_displayed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationMsg value) {
        stmt.bindLong(1, value.getId());
        // Each nullable column binds NULL when its getter gives null, because Android's bindString
        // rejects a null value; the other values bind by their type.
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getCid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCid());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgId());
        }
        // type, timestamp and failed_times are boxed numbers, so a null is stored as NULL rather
        // than turned into 0.
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getToUid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToUid());
        }
        if (value.getFromUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromUid());
        }
        if (value.getMineUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMineUid());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTimestamp());
        }
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        if (value.getShareRefer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShareRefer());
        }
        if (value.getFailedTimes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFailedTimes());
        }
        if (value.getLocalUniqueKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalUniqueKey());
        }
        // has_reward is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(14, value.getHasReward());
        // not_displayed is stored as 1 for true and 0 for false; the reads below turn any nonzero
        // value back into true.
        final int _tmp = value.getNotDisplayed() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    // OR ABORT makes a constraint clash fail the statement with an exception; updateMsg then never
    // marks its transaction successful, so the change rolls back.
    this.__updateAdapterOfConversationMsg = new EntityDeletionOrUpdateAdapter<ConversationMsg>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on its id; every column, the id included, is written from the message.
        return "UPDATE OR ABORT `conversation_msg` SET `id` = ?,`client_id` = ?,`cid` = ?,`msg_id` = ?,`type` = ?,`to_uid` = ?,`from_uid` = ?,`mine_uid` = ?,`timestamp` = ?,`data` = ?,`share_refer` = ?,`failed_times` = ?,`local_unique_key` = ?,`has_reward` = ?,`not_displayed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationMsg value) {
        // Positions 1 to 15 follow the SET list in the same order as the insert binding, so the
        // two bind methods and both column lists must change together.
        stmt.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getCid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCid());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgId());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getToUid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToUid());
        }
        if (value.getFromUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromUid());
        }
        if (value.getMineUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMineUid());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTimestamp());
        }
        if (value.getData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData());
        }
        if (value.getShareRefer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShareRefer());
        }
        if (value.getFailedTimes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFailedTimes());
        }
        if (value.getLocalUniqueKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalUniqueKey());
        }
        stmt.bindLong(14, value.getHasReward());
        final int _tmp = value.getNotDisplayed() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // The 16th placeholder is the WHERE id, read from the same getId, so the row keeps its id.
        // A message whose id is in no row updates nothing, and no error is raised.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByCid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from conversation_msg WHERE cid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from conversation_msg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBeforeTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly older: a row whose timestamp equals the bound value stays, and a NULL timestamp
        // never compares true, so such a row stays too.
        final String _query = "DELETE FROM conversation_msg WHERE (cid = ? OR to_uid = ?) AND timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByClientId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from conversation_msg WHERE client_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByToUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from conversation_msg WHERE to_uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows of the conversation, or rows sent to or from the user, that have a msg_id
        // and a failed_times of NULL or 0. Rows marked by markUnsentFailed have no msg_id, so this
        // never matches them.
        final String _query = "DELETE FROM conversation_msg WHERE (cid = ? OR to_uid = ? OR from_uid = ?) AND (failed_times IS NULL OR failed_times = 0) AND msg_id IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUnsentFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with a client_id and no msg_id are changed, and whatever failed_times they
        // held, even 3, becomes exactly 1.
        final String _query = "UPDATE conversation_msg SET failed_times = 1 WHERE client_id IS NOT NULL AND msg_id IS NULL";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps to a string, a number or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<ConversationMsg> msgs) {
    // Room's guard against running this blocking method from a coroutine context inherited from a
    // suspending transaction; in that case it throws IllegalStateException. Each blocking method
    // below opens with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already written, so the list is stored
      // whole or not at all.
      __insertionAdapterOfConversationMsg.insert(msgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCid(String cid) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken and bound before the transaction and released only after
    // endTransaction. It goes back to its shared slot for the next call even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCid.acquire();
    int _argIndex = 1;
    // A null cid binds NULL, and cid = NULL is never true in SQL, so deleteByCid(null) removes no
    // row.
    if (cid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cid);
    }
    __db.beginTransaction();
    try {
      // The number of removed rows is dropped, so the caller cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound here, and the whole table is emptied inside one transaction.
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
  public void deleteBeforeTimestamp(String cid, String toUid, long timestamp) {
    // For example, rows in cid "c1" with timestamps 900, 1000 and 1100, deleted with ("c1", null,
    // 1000), lose only the 900 row. The null toUid matches nothing, so only the cid side selects
    // rows.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeforeTimestamp.acquire();
    int _argIndex = 1;
    if (cid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    if (toUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUid);
    }
    _argIndex = 3;
    // The cutoff is a primitive long, so it is always bound as a number.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBeforeTimestamp.release(_stmt);
    }
  }

  @Override
  public void deleteByClientId(String clientId) {
    // Every row with this client_id is removed, however many there are; a null clientId removes
    // none.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClientId.acquire();
    int _argIndex = 1;
    if (clientId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByClientId.release(_stmt);
    }
  }

  @Override
  public void deleteByToUid(String toUid) {
    // Rows match on to_uid alone, so messages the user sent, which carry the uid in from_uid, are
    // kept.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByToUid.acquire();
    int _argIndex = 1;
    if (toUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByToUid.release(_stmt);
    }
  }

  @Override
  public void updateMsg(ConversationMsg msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the UPDATE throws, the transaction is left unmarked, and endTransaction rolls it back
      // before the exception leaves updateMsg.
      __updateAdapterOfConversationMsg.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ConversationMsg>> observeByCid(String cid, String uid) {
    // A row matches by its conversation id or by the user it was sent to. With cid "c1" and uid
    // "u9", a row with cid NULL and to_uid "u9" is included. There is no order by, so the row
    // order is not defined.
    final String _sql = "select * from conversation_msg WHERE cid = ? OR to_uid = ?";
    // The query is taken from Room's shared pool with room for two arguments and bound now. The
    // values passed to observeByCid, not any later ones, are what every subscription queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Room's RxRoom.createSingle (room-rxjava2) is not on the class path; Single.fromCallable runs
    // the query once per subscription, on the subscribing thread, as createSingle does.
    return Single.fromCallable(new Callable<List<ConversationMsg>>() {
      @Override
      public List<ConversationMsg> call() throws Exception {
        // The transaction opens when a subscriber runs the callable and closes in the outer
        // finally, after the cursor is closed.
        __db.beginTransaction();
        try {
          // The false asks Room for the cursor as it is, without copying it, and the null gives no
          // cancellation signal.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name once before the loop. A missing column throws
            // IllegalArgumentException before any row is read, so a schema mismatch shows up here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
            final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
            final int _cursorIndexOfMineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "mine_uid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfShareRefer = CursorUtil.getColumnIndexOrThrow(_cursor, "share_refer");
            final int _cursorIndexOfFailedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_times");
            final int _cursorIndexOfLocalUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_unique_key");
            final int _cursorIndexOfHasReward = CursorUtil.getColumnIndexOrThrow(_cursor, "has_reward");
            final int _cursorIndexOfNotDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "not_displayed");
            // getCount sizes the list to the number of rows, so it never grows while it fills.
            final List<ConversationMsg> _result = new ArrayList<ConversationMsg>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ConversationMsg _item;
              final long _tmpId;
              // id is read as a plain long with no null check, unlike the nullable columns that
              // follow.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              }
              final String _tmpCid;
              if (_cursor.isNull(_cursorIndexOfCid)) {
                _tmpCid = null;
              } else {
                _tmpCid = _cursor.getString(_cursorIndexOfCid);
              }
              final String _tmpMsgId;
              if (_cursor.isNull(_cursorIndexOfMsgId)) {
                _tmpMsgId = null;
              } else {
                _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
              }
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                // Integer columns are read with getInt and boxed, and a NULL stays null instead of
                // becoming 0.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              final String _tmpToUid;
              if (_cursor.isNull(_cursorIndexOfToUid)) {
                _tmpToUid = null;
              } else {
                _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
              }
              final String _tmpFromUid;
              if (_cursor.isNull(_cursorIndexOfFromUid)) {
                _tmpFromUid = null;
              } else {
                _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
              }
              final String _tmpMineUid;
              if (_cursor.isNull(_cursorIndexOfMineUid)) {
                _tmpMineUid = null;
              } else {
                _tmpMineUid = _cursor.getString(_cursorIndexOfMineUid);
              }
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfData);
              }
              final String _tmpShareRefer;
              if (_cursor.isNull(_cursorIndexOfShareRefer)) {
                _tmpShareRefer = null;
              } else {
                _tmpShareRefer = _cursor.getString(_cursorIndexOfShareRefer);
              }
              final Integer _tmpFailedTimes;
              if (_cursor.isNull(_cursorIndexOfFailedTimes)) {
                _tmpFailedTimes = null;
              } else {
                _tmpFailedTimes = _cursor.getInt(_cursorIndexOfFailedTimes);
              }
              final String _tmpLocalUniqueKey;
              if (_cursor.isNull(_cursorIndexOfLocalUniqueKey)) {
                _tmpLocalUniqueKey = null;
              } else {
                _tmpLocalUniqueKey = _cursor.getString(_cursorIndexOfLocalUniqueKey);
              }
              final int _tmpHasReward;
              // has_reward is read without a null check, just as it is bound without one.
              _tmpHasReward = _cursor.getInt(_cursorIndexOfHasReward);
              final boolean _tmpNotDisplayed;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfNotDisplayed);
              // For example, a stored 1 gives true, 0 gives false, and any other nonzero value
              // such as 2 also gives true.
              _tmpNotDisplayed = _tmp != 0;
              // The arguments must follow the constructor's parameter order. Swapping two string
              // columns here would still compile, but it would mix up fields without any error.
              _item = new ConversationMsg(_tmpId,_tmpClientId,_tmpCid,_tmpMsgId,_tmpType,_tmpToUid,_tmpFromUid,_tmpMineUid,_tmpTimestamp,_tmpData,_tmpShareRefer,_tmpFailedTimes,_tmpLocalUniqueKey,_tmpHasReward,_tmpNotDisplayed);
              _result.add(_item);
            }
            // Even a read must mark the transaction successful; otherwise endTransaction treats it
            // as failed, and when it is nested in a caller's transaction, that whole transaction
            // rolls back.
            __db.setTransactionSuccessful();
            // Each subscription gets a fresh list. A Single emits once, so later writes to the
            // table never reach a list already delivered.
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
        // The query is reused by every subscription, so it goes back to Room's pool only when
        // this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteFailed(String cid, String toUid) {
    // For example, with cid "c1" and toUid "u2", a row from u2 with msg_id "m5" and failed_times 0
    // is removed, while the same row with failed_times 1 stays.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFailed.acquire();
    int _argIndex = 1;
    if (cid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cid);
    }
    // Placeholders 2 and 3 both take toUid, so the user is matched as receiver or as sender;
    // from_uid has no argument of its own.
    _argIndex = 2;
    if (toUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUid);
    }
    _argIndex = 3;
    if (toUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFailed.release(_stmt);
    }
  }

  @Override
  public List<ConversationMsg> findByMsgOrClientId(String msgId, String clientId) {
    // Either id is enough: a row whose msg_id equals msgId or whose client_id equals clientId
    // matches, so one call can return several rows. With both arguments null, the list is empty.
    final String _sql = "SELECT * FROM conversation_msg WHERE (msg_id = ? OR client_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reading inside the transaction keeps the rows still while the cursor is walked.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
        final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
        final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
        final int _cursorIndexOfMineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "mine_uid");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfShareRefer = CursorUtil.getColumnIndexOrThrow(_cursor, "share_refer");
        final int _cursorIndexOfFailedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_times");
        final int _cursorIndexOfLocalUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_unique_key");
        final int _cursorIndexOfHasReward = CursorUtil.getColumnIndexOrThrow(_cursor, "has_reward");
        final int _cursorIndexOfNotDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "not_displayed");
        final List<ConversationMsg> _result = new ArrayList<ConversationMsg>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ConversationMsg _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpClientId;
          if (_cursor.isNull(_cursorIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
          }
          final String _tmpCid;
          if (_cursor.isNull(_cursorIndexOfCid)) {
            _tmpCid = null;
          } else {
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
          }
          final String _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpToUid;
          if (_cursor.isNull(_cursorIndexOfToUid)) {
            _tmpToUid = null;
          } else {
            _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
          }
          final String _tmpFromUid;
          if (_cursor.isNull(_cursorIndexOfFromUid)) {
            _tmpFromUid = null;
          } else {
            _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
          }
          final String _tmpMineUid;
          if (_cursor.isNull(_cursorIndexOfMineUid)) {
            _tmpMineUid = null;
          } else {
            _tmpMineUid = _cursor.getString(_cursorIndexOfMineUid);
          }
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          final String _tmpShareRefer;
          if (_cursor.isNull(_cursorIndexOfShareRefer)) {
            _tmpShareRefer = null;
          } else {
            _tmpShareRefer = _cursor.getString(_cursorIndexOfShareRefer);
          }
          final Integer _tmpFailedTimes;
          if (_cursor.isNull(_cursorIndexOfFailedTimes)) {
            _tmpFailedTimes = null;
          } else {
            _tmpFailedTimes = _cursor.getInt(_cursorIndexOfFailedTimes);
          }
          final String _tmpLocalUniqueKey;
          if (_cursor.isNull(_cursorIndexOfLocalUniqueKey)) {
            _tmpLocalUniqueKey = null;
          } else {
            _tmpLocalUniqueKey = _cursor.getString(_cursorIndexOfLocalUniqueKey);
          }
          final int _tmpHasReward;
          _tmpHasReward = _cursor.getInt(_cursorIndexOfHasReward);
          final boolean _tmpNotDisplayed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNotDisplayed);
          _tmpNotDisplayed = _tmp != 0;
          _item = new ConversationMsg(_tmpId,_tmpClientId,_tmpCid,_tmpMsgId,_tmpType,_tmpToUid,_tmpFromUid,_tmpMineUid,_tmpTimestamp,_tmpData,_tmpShareRefer,_tmpFailedTimes,_tmpLocalUniqueKey,_tmpHasReward,_tmpNotDisplayed);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled query goes back to Room right after the cursor closes and before the
        // transaction ends; it must not be used after this release.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMsg(ConversationMsg msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the same INSERT OR REPLACE as insertAll. A message carrying the id of a stored row
      // replaces that whole row, and an id of 0 gets a new one.
      __insertionAdapterOfConversationMsg.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConversationMsg> findUnsentByTimestamp(long timestamp) {
    // A row must match the timestamp exactly, have a client_id and no msg_id, and have a
    // failed_times that is NULL or below 1; rows come back ordered by id. For example, a row with
    // client_id "k1", msg_id NULL, failed_times NULL and timestamp 1000 is returned for 1000. Once
    // markUnsentFailed sets its failed_times to 1, it is not returned.
    final String _sql = "select * from conversation_msg WHERE msg_id is NULL AND client_id IS NOT NULL AND (failed_times IS NULL OR failed_times < 1) AND timestamp = ? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The timestamp is bound as a number, so a row whose timestamp is NULL can never equal it.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
        final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
        final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
        final int _cursorIndexOfMineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "mine_uid");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfShareRefer = CursorUtil.getColumnIndexOrThrow(_cursor, "share_refer");
        final int _cursorIndexOfFailedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_times");
        final int _cursorIndexOfLocalUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_unique_key");
        final int _cursorIndexOfHasReward = CursorUtil.getColumnIndexOrThrow(_cursor, "has_reward");
        final int _cursorIndexOfNotDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "not_displayed");
        final List<ConversationMsg> _result = new ArrayList<ConversationMsg>(_cursor.getCount());
        // Because the query orders by id, the list keeps the rows in ascending id order.
        while(_cursor.moveToNext()) {
          final ConversationMsg _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpClientId;
          if (_cursor.isNull(_cursorIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
          }
          final String _tmpCid;
          if (_cursor.isNull(_cursorIndexOfCid)) {
            _tmpCid = null;
          } else {
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
          }
          final String _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpToUid;
          if (_cursor.isNull(_cursorIndexOfToUid)) {
            _tmpToUid = null;
          } else {
            _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
          }
          final String _tmpFromUid;
          if (_cursor.isNull(_cursorIndexOfFromUid)) {
            _tmpFromUid = null;
          } else {
            _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
          }
          final String _tmpMineUid;
          if (_cursor.isNull(_cursorIndexOfMineUid)) {
            _tmpMineUid = null;
          } else {
            _tmpMineUid = _cursor.getString(_cursorIndexOfMineUid);
          }
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          final String _tmpShareRefer;
          if (_cursor.isNull(_cursorIndexOfShareRefer)) {
            _tmpShareRefer = null;
          } else {
            _tmpShareRefer = _cursor.getString(_cursorIndexOfShareRefer);
          }
          final Integer _tmpFailedTimes;
          if (_cursor.isNull(_cursorIndexOfFailedTimes)) {
            _tmpFailedTimes = null;
          } else {
            _tmpFailedTimes = _cursor.getInt(_cursorIndexOfFailedTimes);
          }
          final String _tmpLocalUniqueKey;
          if (_cursor.isNull(_cursorIndexOfLocalUniqueKey)) {
            _tmpLocalUniqueKey = null;
          } else {
            _tmpLocalUniqueKey = _cursor.getString(_cursorIndexOfLocalUniqueKey);
          }
          final int _tmpHasReward;
          _tmpHasReward = _cursor.getInt(_cursorIndexOfHasReward);
          final boolean _tmpNotDisplayed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNotDisplayed);
          _tmpNotDisplayed = _tmp != 0;
          _item = new ConversationMsg(_tmpId,_tmpClientId,_tmpCid,_tmpMsgId,_tmpType,_tmpToUid,_tmpFromUid,_tmpMineUid,_tmpTimestamp,_tmpData,_tmpShareRefer,_tmpFailedTimes,_tmpLocalUniqueKey,_tmpHasReward,_tmpNotDisplayed);
          _result.add(_item);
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

  // Timestamps come back largest first. SQLite sorts NULL below every number, so in DESC order the
  // null elements come last; for example, stored 5, NULL and 9 give [9, 5, null].
  @Override
  public List<Long> getTimestamps(String cid, String toUid) {
    // timestamp is a nullable column, so a row without one gives a null element.
    final String _sql = "\n                SELECT timestamp FROM conversation_msg\n                WHERE cid = ? OR to_uid = ?\n                order by timestamp DESC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    if (toUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUid);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Long _item;
          // Only one column is selected, so index 0 is always the timestamp.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getLong(0);
          }
          _result.add(_item);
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
  public List<ConversationMsg> findByClientId(String clientId) {
    // Rows match on client_id alone. A null clientId binds NULL and returns an empty list, never
    // the rows whose client_id is NULL.
    final String _sql = "select * from conversation_msg WHERE client_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
        final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
        final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
        final int _cursorIndexOfMineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "mine_uid");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfShareRefer = CursorUtil.getColumnIndexOrThrow(_cursor, "share_refer");
        final int _cursorIndexOfFailedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_times");
        final int _cursorIndexOfLocalUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_unique_key");
        final int _cursorIndexOfHasReward = CursorUtil.getColumnIndexOrThrow(_cursor, "has_reward");
        final int _cursorIndexOfNotDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "not_displayed");
        final List<ConversationMsg> _result = new ArrayList<ConversationMsg>(_cursor.getCount());
        // Every matching row is returned; nothing in the query limits the result to one message.
        while(_cursor.moveToNext()) {
          final ConversationMsg _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpClientId;
          if (_cursor.isNull(_cursorIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
          }
          final String _tmpCid;
          if (_cursor.isNull(_cursorIndexOfCid)) {
            _tmpCid = null;
          } else {
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
          }
          final String _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpToUid;
          if (_cursor.isNull(_cursorIndexOfToUid)) {
            _tmpToUid = null;
          } else {
            _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
          }
          final String _tmpFromUid;
          if (_cursor.isNull(_cursorIndexOfFromUid)) {
            _tmpFromUid = null;
          } else {
            _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
          }
          final String _tmpMineUid;
          if (_cursor.isNull(_cursorIndexOfMineUid)) {
            _tmpMineUid = null;
          } else {
            _tmpMineUid = _cursor.getString(_cursorIndexOfMineUid);
          }
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          final String _tmpShareRefer;
          if (_cursor.isNull(_cursorIndexOfShareRefer)) {
            _tmpShareRefer = null;
          } else {
            _tmpShareRefer = _cursor.getString(_cursorIndexOfShareRefer);
          }
          final Integer _tmpFailedTimes;
          if (_cursor.isNull(_cursorIndexOfFailedTimes)) {
            _tmpFailedTimes = null;
          } else {
            _tmpFailedTimes = _cursor.getInt(_cursorIndexOfFailedTimes);
          }
          final String _tmpLocalUniqueKey;
          if (_cursor.isNull(_cursorIndexOfLocalUniqueKey)) {
            _tmpLocalUniqueKey = null;
          } else {
            _tmpLocalUniqueKey = _cursor.getString(_cursorIndexOfLocalUniqueKey);
          }
          final int _tmpHasReward;
          _tmpHasReward = _cursor.getInt(_cursorIndexOfHasReward);
          final boolean _tmpNotDisplayed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNotDisplayed);
          _tmpNotDisplayed = _tmp != 0;
          _item = new ConversationMsg(_tmpId,_tmpClientId,_tmpCid,_tmpMsgId,_tmpType,_tmpToUid,_tmpFromUid,_tmpMineUid,_tmpTimestamp,_tmpData,_tmpShareRefer,_tmpFailedTimes,_tmpLocalUniqueKey,_tmpHasReward,_tmpNotDisplayed);
          _result.add(_item);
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

  // Returns every message the user sent or received, matched on from_uid or to_uid in any
  // conversation; cid plays no part.
  @Override
  public Single<List<ConversationMsg>> observeByUid(String uid) {
    // The one uid fills both placeholders.
    final String _sql = "select * from conversation_msg WHERE from_uid = ? OR to_uid = ?";
    // The uid is bound when observeByUid is called, so subscribing again later repeats the query
    // with that same uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Room's RxRoom.createSingle (room-rxjava2) is not on the class path; Single.fromCallable runs
    // the query once per subscription, on the subscribing thread, as createSingle does.
    return Single.fromCallable(new Callable<List<ConversationMsg>>() {
      @Override
      public List<ConversationMsg> call() throws Exception {
        // Each subscription opens and closes its own transaction around the read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
            final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
            final int _cursorIndexOfMineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "mine_uid");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfShareRefer = CursorUtil.getColumnIndexOrThrow(_cursor, "share_refer");
            final int _cursorIndexOfFailedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_times");
            final int _cursorIndexOfLocalUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_unique_key");
            final int _cursorIndexOfHasReward = CursorUtil.getColumnIndexOrThrow(_cursor, "has_reward");
            final int _cursorIndexOfNotDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "not_displayed");
            final List<ConversationMsg> _result = new ArrayList<ConversationMsg>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ConversationMsg _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              }
              final String _tmpCid;
              if (_cursor.isNull(_cursorIndexOfCid)) {
                _tmpCid = null;
              } else {
                _tmpCid = _cursor.getString(_cursorIndexOfCid);
              }
              final String _tmpMsgId;
              if (_cursor.isNull(_cursorIndexOfMsgId)) {
                _tmpMsgId = null;
              } else {
                _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
              }
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              final String _tmpToUid;
              if (_cursor.isNull(_cursorIndexOfToUid)) {
                _tmpToUid = null;
              } else {
                _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
              }
              final String _tmpFromUid;
              if (_cursor.isNull(_cursorIndexOfFromUid)) {
                _tmpFromUid = null;
              } else {
                _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
              }
              final String _tmpMineUid;
              if (_cursor.isNull(_cursorIndexOfMineUid)) {
                _tmpMineUid = null;
              } else {
                _tmpMineUid = _cursor.getString(_cursorIndexOfMineUid);
              }
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfData);
              }
              final String _tmpShareRefer;
              if (_cursor.isNull(_cursorIndexOfShareRefer)) {
                _tmpShareRefer = null;
              } else {
                _tmpShareRefer = _cursor.getString(_cursorIndexOfShareRefer);
              }
              final Integer _tmpFailedTimes;
              if (_cursor.isNull(_cursorIndexOfFailedTimes)) {
                _tmpFailedTimes = null;
              } else {
                _tmpFailedTimes = _cursor.getInt(_cursorIndexOfFailedTimes);
              }
              final String _tmpLocalUniqueKey;
              if (_cursor.isNull(_cursorIndexOfLocalUniqueKey)) {
                _tmpLocalUniqueKey = null;
              } else {
                _tmpLocalUniqueKey = _cursor.getString(_cursorIndexOfLocalUniqueKey);
              }
              final int _tmpHasReward;
              _tmpHasReward = _cursor.getInt(_cursorIndexOfHasReward);
              final boolean _tmpNotDisplayed;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfNotDisplayed);
              _tmpNotDisplayed = _tmp != 0;
              _item = new ConversationMsg(_tmpId,_tmpClientId,_tmpCid,_tmpMsgId,_tmpType,_tmpToUid,_tmpFromUid,_tmpMineUid,_tmpTimestamp,_tmpData,_tmpShareRefer,_tmpFailedTimes,_tmpLocalUniqueKey,_tmpHasReward,_tmpNotDisplayed);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            // The query has no order by, so callers must not rely on the order of the rows.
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
        // The query is reused by every subscription, so it goes back to Room's pool only when
        // this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public ConversationMsg findFirstUnsent() {
    // Unlike findUnsentByTimestamp, this does not require a client_id, so a row with neither id
    // can be returned. Ordering by id with limit 1 picks the row with the lowest id.
    final String _sql = "select * from conversation_msg WHERE (msg_id is NULL AND (failed_times IS NULL OR failed_times < 1)) order by id limit 1";
    // The query takes no arguments, so the pooled statement holds only the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
        final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "to_uid");
        final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
        final int _cursorIndexOfMineUid = CursorUtil.getColumnIndexOrThrow(_cursor, "mine_uid");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
        final int _cursorIndexOfShareRefer = CursorUtil.getColumnIndexOrThrow(_cursor, "share_refer");
        final int _cursorIndexOfFailedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_times");
        final int _cursorIndexOfLocalUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_unique_key");
        final int _cursorIndexOfHasReward = CursorUtil.getColumnIndexOrThrow(_cursor, "has_reward");
        final int _cursorIndexOfNotDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "not_displayed");
        final ConversationMsg _result;
        // moveToFirst is false on an empty result, and the method then returns null instead of
        // throwing, so callers must check for null.
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpClientId;
          if (_cursor.isNull(_cursorIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
          }
          final String _tmpCid;
          if (_cursor.isNull(_cursorIndexOfCid)) {
            _tmpCid = null;
          } else {
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
          }
          final String _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpToUid;
          if (_cursor.isNull(_cursorIndexOfToUid)) {
            _tmpToUid = null;
          } else {
            _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
          }
          final String _tmpFromUid;
          if (_cursor.isNull(_cursorIndexOfFromUid)) {
            _tmpFromUid = null;
          } else {
            _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
          }
          final String _tmpMineUid;
          if (_cursor.isNull(_cursorIndexOfMineUid)) {
            _tmpMineUid = null;
          } else {
            _tmpMineUid = _cursor.getString(_cursorIndexOfMineUid);
          }
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final String _tmpData;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          final String _tmpShareRefer;
          if (_cursor.isNull(_cursorIndexOfShareRefer)) {
            _tmpShareRefer = null;
          } else {
            _tmpShareRefer = _cursor.getString(_cursorIndexOfShareRefer);
          }
          final Integer _tmpFailedTimes;
          if (_cursor.isNull(_cursorIndexOfFailedTimes)) {
            _tmpFailedTimes = null;
          } else {
            _tmpFailedTimes = _cursor.getInt(_cursorIndexOfFailedTimes);
          }
          final String _tmpLocalUniqueKey;
          if (_cursor.isNull(_cursorIndexOfLocalUniqueKey)) {
            _tmpLocalUniqueKey = null;
          } else {
            _tmpLocalUniqueKey = _cursor.getString(_cursorIndexOfLocalUniqueKey);
          }
          final int _tmpHasReward;
          _tmpHasReward = _cursor.getInt(_cursorIndexOfHasReward);
          final boolean _tmpNotDisplayed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNotDisplayed);
          _tmpNotDisplayed = _tmp != 0;
          _result = new ConversationMsg(_tmpId,_tmpClientId,_tmpCid,_tmpMsgId,_tmpType,_tmpToUid,_tmpFromUid,_tmpMineUid,_tmpTimestamp,_tmpData,_tmpShareRefer,_tmpFailedTimes,_tmpLocalUniqueKey,_tmpHasReward,_tmpNotDisplayed);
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

  // Afterwards, findUnsentByTimestamp returns none of the marked rows, and findFirstUnsent skips
  // them too. A row inserted later with failed_times NULL is found again.
  @Override
  public void markUnsentFailed() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUnsentFailed.acquire();
    __db.beginTransaction();
    try {
      // The number of changed rows is dropped; with no matching rows, the call changes nothing and
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkUnsentFailed.release(_stmt);
    }
  }
}
