/*
 * Stores and reads conversation data in two Room tables: a summary row in conversation_list and
 * one row per conversation in conversation_list_msg. The constructor builds two insertion adapters
 * and five reusable statements once, and every write method binds values into one of them and runs
 * it inside a transaction. Reads bind into a pooled RoomSQLiteQuery, walk the cursor and map
 * columns back onto beans by name. Nullable Booleans are stored as NULL, 0 or 1, and lists and
 * friend data are stored as JSON text through the two converter fields. Each method first asserts
 * the caller is not inside a suspending transaction, so calls must come from blocking code.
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

import app.database.converter.ConversationNewFriendConverter;
import app.database.converter.ListConverters;

import com.telmezo.android.renvolix.data.bean.ConversationItem;
import com.telmezo.android.renvolix.data.bean.ConversationListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDaoImpl implements ConversationListDao {
  // Single database handle shared by every adapter and statement; all transaction begin, success
  // and end calls go through it.
  private final RoomDatabase __db;

  // Writes ConversationListBean rows; its bind order must match the column list in its
  // createQuery.
  private final EntityInsertionAdapter<ConversationListBean> __insertionAdapterOfConversationListBean;

  private final EntityInsertionAdapter<ConversationItem> __insertionAdapterOfConversationItem;

  // Each SharedSQLiteStatement keeps one compiled statement for reuse. A method must acquire it
  // before binding and release it in a finally block, or later callers compile a fresh copy each
  // time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConversations;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  // Serialises the new-friends value to text on insert (toJson3) and parses it back in getFirst
  // (fromJson2).
  private final ConversationNewFriendConverter __conversationNewFriendConverter = new ConversationNewFriendConverter();

  // Converts the uids list to and from JSON text for conversation_list_msg.
  private final ListConverters __listConverters = new ListConverters();

  public ConversationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationListBean = new EntityInsertionAdapter<ConversationListBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a bean with id 0 inserts with no id. A
        // non-zero id that matches an existing row replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `conversation_list` (`id`,`current_uid`,`is_first`,`unread_count`,`new_friends`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationListBean value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL rather than as an empty string, so a null read
        // back stays null.
        if (value.getCurUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurUid());
        }
        // Three-state mapping: null becomes NULL, true becomes 1 and false becomes 0. getFirst
        // reverses it with a non-zero test.
        final Integer _tmp = value.isFirst() == null ? null : (value.isFirst() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUnreadCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUnreadCount());
        }
        // A null result from the converter is stored as NULL; getFirst passes that null straight
        // back into fromJson2.
        final String _tmp_1 = __conversationNewFriendConverter.toJson3(value.getNewFriends());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfConversationItem = new EntityInsertionAdapter<ConversationItem>(__db) {
      @Override
      public String createQuery() {
        // 24 placeholders in column order; bind index n fills the nth column, for example index 15
        // is kol_type and index 24 is not_displayed. Adding a column means adding it both here and
        // in bind at the same position.
        return "INSERT OR REPLACE INTO `conversation_list_msg` (`id`,`cid`,`uids`,`type`,`membership`,`member_level`,`unread`,`timestamp`,`summary`,`title`,`avatar_url`,`avatar_modifiers`,`failed_count`,`talked`,`kol_type`,`pro_type`,`red_dot`,`local_unique_key`,`place_top`,`open_url`,`disable_send`,`pokeko`,`has_reward`,`not_displayed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationItem value) {
        // The id is bound as a raw long; the nullif in the query, not this line, handles the 0
        // case.
        stmt.bindLong(1, value.getId());
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        // The uids list is stored as one JSON string in a single column; getTop decodes it with
        // stringListFromJson.
        final String _tmp = __listConverters.stringListToJson(value.getUids());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getMembership() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMembership());
        }
        if (value.getMemberLevel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMemberLevel());
        }
        if (value.getUnread() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUnread());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTimestamp());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSummary());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarUrl());
        }
        if (value.getAvatarModifiersJson() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAvatarModifiersJson());
        }
        if (value.getFailedCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getFailedCount());
        }
        final Integer _tmp_1 = value.getTalked() == null ? null : (value.getTalked() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        // kol_type and pro_type come from primitive ints, so they are never NULL; getTop reads
        // them without a null check.
        stmt.bindLong(15, value.getKolType());
        stmt.bindLong(16, value.getProType());
        final Integer _tmp_2 = value.getRedDot() == null ? null : (value.getRedDot() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getLocalUniqueKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLocalUniqueKey());
        }
        // placeTop, disableSend, pokeko and notDisplayed are primitive booleans, so their columns
        // always get 0 or 1 and never NULL.
        final int _tmp_3 = value.getPlaceTop() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.getOpenUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOpenUrl());
        }
        final int _tmp_4 = value.getDisableSend() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5 = value.getPokeko() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        stmt.bindLong(23, value.getHasReward());
        final int _tmp_6 = value.getNotDisplayed() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
      }
    };
    // Clears every row of conversation_list and leaves conversation_list_msg untouched.
    this.__preparedStmtOfDeleteAllConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from conversation_list";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Nineteen SET placeholders plus one WHERE placeholder; cid, uids, type and pro_type are
        // not changed. OR ABORT makes a constraint failure undo only this statement and throw,
        // which reaches the caller through updateItem's finally.
        final String _query = "UPDATE OR ABORT `conversation_list_msg` SET `membership` =?,`member_level` =?,`unread` =?,`timestamp` =?,`summary` =?,`title` =?,`avatar_url` =?,`avatar_modifiers` =?,`failed_count` =?,`talked` =?,`kol_type` =?,`red_dot` =?,`local_unique_key` =?,`place_top` =?,`open_url` =?,`disable_send` =?,`pokeko` =?, `has_reward`=?, `not_displayed`=? WHERE `local_unique_key` =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, `cid = NULL` is never true, so a null cid deletes no rows.
        final String _query = "DELETE from `conversation_list_msg`  WHERE `cid` =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLocalKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from `conversation_list_msg`  WHERE `local_unique_key` =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from conversation_list_msg";
        // Clears every row of conversation_list_msg; clearAll handles the other table.
        return _query;
      }
    };
  }

  @Override
  public void clearAll() {
    // Fails fast when the thread is inside a suspending Room transaction, which this blocking call
    // could not join.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends, so a
    // failed execute still returns it to the shared slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConversations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marked successful only after the delete returns; if the delete throws, endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConversations.release(_stmt);
    }
  }

  @Override
  public void insertList(ConversationListBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the bean through the bind method above and runs the INSERT OR REPLACE
      // for this single row inside the transaction.
      __insertionAdapterOfConversationListBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItem(ConversationItem data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern for one ConversationItem; an item whose id conflicts with an existing row
      // replaces it in full, all 24 columns.
      __insertionAdapterOfConversationItem.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows changed. 0 means no row has that local_unique_key, and a null key always
  // gives 0 because `= NULL` never matches.
  @Override
  public int updateItem(Integer membership, Integer memberLevel, Integer unread,
      Long timestamp, String summary, String title, String avatarUrl, String avatarModifiersJson,
      Integer failedCount, Boolean talked, int kolType, Boolean redDot, String localUniqueKey,
      boolean placeTop, String openUrl, boolean disableSend, boolean pokeko, int hasReward,
      boolean notDisplayed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItem.acquire();
    // Each _argIndex is reset to a literal equal to the placeholder's position in the UPDATE text,
    // so the order of these blocks does not matter but the numbers must track the query.
    int _argIndex = 1;
    if (membership == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, membership);
    }
    _argIndex = 2;
    if (memberLevel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, memberLevel);
    }
    _argIndex = 3;
    if (unread == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, unread);
    }
    _argIndex = 4;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, timestamp);
    }
    _argIndex = 5;
    if (summary == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, summary);
    }
    _argIndex = 6;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 7;
    if (avatarUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarUrl);
    }
    _argIndex = 8;
    if (avatarModifiersJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarModifiersJson);
    }
    _argIndex = 9;
    if (failedCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, failedCount);
    }
    _argIndex = 10;
    // Same three-state Boolean mapping as the insert adapter: null, 1 or 0.
    final Integer _tmp = talked == null ? null : (talked ? 1 : 0);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 11;
    // kolType is a primitive int and is always bound as a number.
    _stmt.bindLong(_argIndex, kolType);
    _argIndex = 12;
    final Integer _tmp_1 = redDot == null ? null : (redDot ? 1 : 0);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 13;
    if (localUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Position 13 writes local_unique_key in the SET list, using the same value the WHERE clause
      // matches on.
      _stmt.bindString(_argIndex, localUniqueKey);
    }
    _argIndex = 14;
    final int _tmp_2 = placeTop ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 15;
    if (openUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openUrl);
    }
    _argIndex = 16;
    final int _tmp_3 = disableSend ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    _argIndex = 17;
    final int _tmp_4 = pokeko ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_4);
    _argIndex = 18;
    _stmt.bindLong(_argIndex, hasReward);
    _argIndex = 19;
    final int _tmp_5 = notDisplayed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_5);
    _argIndex = 20;
    // The key is bound a second time for the WHERE clause. With key "k1" the statement sets
    // local_unique_key='k1' on rows where it is already 'k1', so the key itself never changes.
    if (localUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localUniqueKey);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected-row count, which is captured before commit and
      // returned after the finally block runs.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not reused while this transaction is
      // still open.
      __preparedStmtOfUpdateItem.release(_stmt);
    }
  }

  @Override
  public void deleteByKey(String localUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalKey.acquire();
    int _argIndex = 1;
    // A null key binds NULL and deletes nothing, as with deleteByCid.
    if (localUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocalKey.release(_stmt);
    }
  }

  @Override
  public void deleteByCid(String cid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCid.acquire();
    int _argIndex = 1;
    if (cid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCid.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  @Override
  public ConversationListBean getFirst() {
    final String _sql = "select * from conversation_list limit 1";
    // Pooled query object with zero arguments; it must be released in the inner finally block to
    // go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction and is marked successful before returning, so the cursor
    // sees one consistent snapshot.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory first; null means there is no
      // cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so select * works in any column order; a missing column
        // throws instead of reading the wrong index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCurUid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_uid");
        final int _cursorIndexOfIsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
        final int _cursorIndexOfNewFriends = CursorUtil.getColumnIndexOrThrow(_cursor, "new_friends");
        final ConversationListBean _result;
        if(_cursor.moveToFirst()) {
          _result = new ConversationListBean();
          _result.setId(_cursor.getLong(_cursorIndexOfId));
          _result.setCurUid(_cursor.isNull(_cursorIndexOfCurUid) ? null : _cursor.getString(_cursorIndexOfCurUid));
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsFirst)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsFirst);
          }
          // 0 maps to false, any non-zero value to true, and NULL to null, reversing the insert
          // mapping.
          _result.setFirst(_tmp == null ? null : _tmp != 0);
          _result.setUnreadCount(_cursor.isNull(_cursorIndexOfUnreadCount) ? null : _cursor.getInt(_cursorIndexOfUnreadCount));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfNewFriends)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfNewFriends);
          }
          _result.setNewFriends(__conversationNewFriendConverter.fromJson2(_tmp_1));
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
  public List<ConversationItem> getTop(int topN) {
    // Sort keys run left to right. For rows A(pokeko 0, place_top 1, ts 50), B(1, 0, 10) and C(0,
    // 0, 90) the order is B, A, C. SQLite sorts NULL timestamps last under desc.
    final String _sql = "select * from conversation_list_msg order by `pokeko`desc,`place_top` desc,`timestamp` desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // topN fills the LIMIT placeholder. 0 returns an empty list, and a negative value removes the
    // cap in SQLite.
    _statement.bindLong(_argIndex, topN);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
        final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "membership");
        final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "member_level");
        final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
        final int _cursorIndexOfAvatarModifiersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_modifiers");
        final int _cursorIndexOfFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_count");
        final int _cursorIndexOfTalked = CursorUtil.getColumnIndexOrThrow(_cursor, "talked");
        final int _cursorIndexOfKolType = CursorUtil.getColumnIndexOrThrow(_cursor, "kol_type");
        final int _cursorIndexOfProType = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type");
        final int _cursorIndexOfRedDot = CursorUtil.getColumnIndexOrThrow(_cursor, "red_dot");
        final int _cursorIndexOfLocalUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "local_unique_key");
        final int _cursorIndexOfPlaceTop = CursorUtil.getColumnIndexOrThrow(_cursor, "place_top");
        final int _cursorIndexOfOpenUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "open_url");
        final int _cursorIndexOfDisableSend = CursorUtil.getColumnIndexOrThrow(_cursor, "disable_send");
        final int _cursorIndexOfPokeko = CursorUtil.getColumnIndexOrThrow(_cursor, "pokeko");
        final int _cursorIndexOfHasReward = CursorUtil.getColumnIndexOrThrow(_cursor, "has_reward");
        final int _cursorIndexOfNotDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "not_displayed");
        // Pre-sized to the cursor's row count so the list does not grow while rows are added.
        final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row, including the
        // first.
        while (_cursor.moveToNext()) {
          final ConversationItem _item;
          _item = new ConversationItem();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpCid;
          if (_cursor.isNull(_cursorIndexOfCid)) {
            _tmpCid = null;
          } else {
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
          }
          _item.setCid(_tmpCid);
          final String _tmpUids;
          if (_cursor.isNull(_cursorIndexOfUids)) {
            _tmpUids = null;
          } else {
            _tmpUids = _cursor.getString(_cursorIndexOfUids);
          }
          // The JSON text, or null, is decoded back into the uids list by the converter that
          // encoded it.
          _item.setUids(__listConverters.stringListFromJson(_tmpUids));
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final Integer _tmpMembership;
          if (_cursor.isNull(_cursorIndexOfMembership)) {
            _tmpMembership = null;
          } else {
            _tmpMembership = _cursor.getInt(_cursorIndexOfMembership);
          }
          _item.setMembership(_tmpMembership);
          final Integer _tmpMemberLevel;
          if (_cursor.isNull(_cursorIndexOfMemberLevel)) {
            _tmpMemberLevel = null;
          } else {
            _tmpMemberLevel = _cursor.getInt(_cursorIndexOfMemberLevel);
          }
          _item.setMemberLevel(_tmpMemberLevel);
          final Integer _tmpUnread;
          if (_cursor.isNull(_cursorIndexOfUnread)) {
            _tmpUnread = null;
          } else {
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
          }
          _item.setUnread(_tmpUnread);
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _item.setTimestamp(_tmpTimestamp);
          final String _tmpSummary;
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
          }
          _item.setSummary(_tmpSummary);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpAvatarUrl;
          if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
          }
          _item.setAvatarUrl(_tmpAvatarUrl);
          final String _tmpAvatarModifiersJson;
          if (_cursor.isNull(_cursorIndexOfAvatarModifiersJson)) {
            _tmpAvatarModifiersJson = null;
          } else {
            _tmpAvatarModifiersJson = _cursor.getString(_cursorIndexOfAvatarModifiersJson);
          }
          _item.setAvatarModifiersJson(_tmpAvatarModifiersJson);
          final Integer _tmpFailedCount;
          if (_cursor.isNull(_cursorIndexOfFailedCount)) {
            _tmpFailedCount = null;
          } else {
            _tmpFailedCount = _cursor.getInt(_cursorIndexOfFailedCount);
          }
          _item.setFailedCount(_tmpFailedCount);
          final Boolean _tmpTalked;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfTalked)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfTalked);
          }
          // Same non-zero test as getFirst, keeping null distinct from false.
          _tmpTalked = _tmp == null ? null : _tmp != 0;
          _item.setTalked(_tmpTalked);
          final int _tmpKolType;
          // Read without a null check, which matches the insert path where kol_type is never NULL.
          _tmpKolType = _cursor.getInt(_cursorIndexOfKolType);
          _item.setKolType(_tmpKolType);
          final int _tmpProType;
          _tmpProType = _cursor.getInt(_cursorIndexOfProType);
          _item.setProType(_tmpProType);
          final Boolean _tmpRedDot;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfRedDot)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfRedDot);
          }
          _tmpRedDot = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setRedDot(_tmpRedDot);
          final String _tmpLocalUniqueKey;
          if (_cursor.isNull(_cursorIndexOfLocalUniqueKey)) {
            _tmpLocalUniqueKey = null;
          } else {
            _tmpLocalUniqueKey = _cursor.getString(_cursorIndexOfLocalUniqueKey);
          }
          _item.setLocalUniqueKey(_tmpLocalUniqueKey);
          final boolean _tmpPlaceTop;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTop);
          // place_top is stored as 0 or 1, and any non-zero value reads back as true.
          _tmpPlaceTop = _tmp_2 != 0;
          _item.setPlaceTop(_tmpPlaceTop);
          final String _tmpOpenUrl;
          if (_cursor.isNull(_cursorIndexOfOpenUrl)) {
            _tmpOpenUrl = null;
          } else {
            _tmpOpenUrl = _cursor.getString(_cursorIndexOfOpenUrl);
          }
          _item.setOpenUrl(_tmpOpenUrl);
          final boolean _tmpDisableSend;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfDisableSend);
          _tmpDisableSend = _tmp_3 != 0;
          _item.setDisableSend(_tmpDisableSend);
          final boolean _tmpPokeko;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPokeko);
          _tmpPokeko = _tmp_4 != 0;
          _item.setPokeko(_tmpPokeko);
          final int _tmpHasReward;
          _tmpHasReward = _cursor.getInt(_cursorIndexOfHasReward);
          _item.setHasReward(_tmpHasReward);
          final boolean _tmpNotDisplayed;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfNotDisplayed);
          _tmpNotDisplayed = _tmp_5 != 0;
          _item.setNotDisplayed(_tmpNotDisplayed);
          // Items are appended in cursor order, so the returned list keeps the sort order from the
          // query.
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
  public int countMessages() {
    // count(*) always yields exactly one row, even on an empty table, where it is 0.
    final String _sql = "select count(*) from conversation_list_msg";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if(_cursor.moveToFirst()) {
          // The count is the only column, so index 0 is read directly.
          _result = _cursor.getInt(0);
        } else {
          // Fallback for a cursor with no rows; with count(*) this branch is not reached in
          // practice.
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

  // Returns an empty list; both converters used here are created in this class's own field
  // initialisers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
