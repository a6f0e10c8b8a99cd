/*
 * Persists one membership profile and a membership-state value in a Room database and exposes both
 * through coroutine-friendly calls. The constructor builds the reusable insert and delete
 * statements, all tied to the shared RoomDatabase. Each suspending write hands a Callable to
 * CoroutinesRoom.execute, which runs it inside a transaction and resumes the caller's Continuation
 * when it finishes. The two observe methods wrap a one-row query in a Flow that Room re-runs
 * whenever the named table changes. Writes made through the insert and delete methods therefore
 * reach active collectors as new values.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmezo.android.renvolix.data.bean.Member;
import com.telmezo.android.renvolix.data.bean.MemberState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class MemberDao_Impl implements MemberDao {
  /**
   * Database that every adapter and statement below is bound to; each operation also opens and
   * closes its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Member row with INSERT OR REPLACE, so a row that collides with an existing
   * row's key or unique constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Member> __insertionAdapterOfMember;

  private final EntityInsertionAdapter<MemberState> __insertionAdapterOfMemberState;

  /**
   * Shared statements are compiled once and handed out by acquire; each use must release the
   * statement afterwards so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMember;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMemberState;

  public MemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMember = new EntityInsertionAdapter<Member>(__db) {
      @Override
      public String createQuery() {
        // The fourteen columns appear in the same order as the placeholders bound in bind, so
        // placeholder 1 is uid and placeholder 14 is is_free; adding a column means updating this
        // list and every index after it.
        return "INSERT OR REPLACE INTO `member` (`uid`,`avatar_trial_expiration`,`avatar_modifier_id`,`latest_expiration`,`membership`,`member_level`,`member_level_desc`,`sub_status`,`ctime`,`renew_desc`,`access_switch`,`qualified_trial_product_id`,`qualified_trial_group_id`,`is_free`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Member value) {
        // Nullable reference fields bind SQL NULL explicitly, because bindString and bindLong need
        // a value; primitive fields such as avatar_trial_expiration are bound directly.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getAvatarTrialExpiration());
        if (value.getAvatarModifierId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarModifierId());
        }
        stmt.bindLong(4, value.getLatestExpiration());
        stmt.bindLong(5, value.getMembership());
        // member_level and sub_status are boxed Integers, so null stays NULL rather than becoming
        // 0; non-null values are unboxed and widened to long.
        if (value.getMemberLevel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMemberLevel());
        }
        if (value.getMemberLevelDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMemberLevelDesc());
        }
        if (value.getSubStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSubStatus());
        }
        stmt.bindLong(9, value.getCtime());
        if (value.getRenewDesc() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRenewDesc());
        }
        stmt.bindLong(11, value.getAccessSwitch());
        if (value.getQualifiedTrialProductId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getQualifiedTrialProductId());
        }
        if (value.getQualifiedTrialGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQualifiedTrialGroupId());
        }
        // SQLite has no boolean type, so isFree is stored as 1 for true and 0 for false;
        // observeMember reads any nonzero value back as true.
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    this.__insertionAdapterOfMemberState = new EntityInsertionAdapter<MemberState>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL and keeps any other id, e.g. id 0 is stored as NULL
        // while id 7 is stored as 7.
        return "INSERT OR REPLACE INTO `member_state` (`id`,`membership`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberState value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMembership());
      }
    };
    this.__preparedStmtOfDeleteMember = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from member";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMemberState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from member_state";
        return _query;
      }
    };
  }

  @Override
  public Object insertMember(final Member member, final Continuation<? super Unit> arg1) {
    // The true flag makes Room run the Callable inside a transaction on its own executor and
    // deliver completion through the continuation, so the insert does not run on the calling
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful comes after the insert, so if the insert throws it is skipped
        // and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMember.insert(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertMemberState(final MemberState state,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMemberState.insert(state);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteMemberState(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it is returned to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMemberState.acquire();
        __db.beginTransaction();
        try {
          // Removes every member_state row; observeMembership then emits null because its query
          // finds no row.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMemberState.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteMember(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMember.acquire();
        __db.beginTransaction();
        try {
          // Clears all member rows; an active observeMember Flow then re-queries and emits null.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMember.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Flow<Member> observeMember() {
    // limit 1 keeps at most one row; with several rows and no ORDER BY, the query does not fix
    // which row comes back.
    final String _sql = "select * from member limit 1";
    // The query takes no bind arguments; the same RoomSQLiteQuery is reused on every re-run of the
    // Flow and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes trigger a new emission, and the true
    // flag runs each query in a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"member"}, new Callable<Member>() {
      @Override
      public Member call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up by name on each run, so the table's column order does
            // not matter, but a missing column throws IllegalArgumentException.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfAvatarTrialExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_trial_expiration");
            final int _cursorIndexOfAvatarModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_modifier_id");
            final int _cursorIndexOfLatestExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_expiration");
            final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "membership");
            final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "member_level");
            final int _cursorIndexOfMemberLevelDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "member_level_desc");
            final int _cursorIndexOfSubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_status");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfRenewDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "renew_desc");
            final int _cursorIndexOfAccessSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "access_switch");
            final int _cursorIndexOfQualifiedTrialProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "qualified_trial_product_id");
            final int _cursorIndexOfQualifiedTrialGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "qualified_trial_group_id");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
            final Member _result;
            // An empty table gives no first row, so the Flow emits null instead of a Member.
            if(_cursor.moveToFirst()) {
              _result = new Member();
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              _result.setUid(_tmpUid);
              final long _tmpAvatarTrialExpiration;
              _tmpAvatarTrialExpiration = _cursor.getLong(_cursorIndexOfAvatarTrialExpiration);
              _result.setAvatarTrialExpiration(_tmpAvatarTrialExpiration);
              final String _tmpAvatarModifierId;
              if (_cursor.isNull(_cursorIndexOfAvatarModifierId)) {
                _tmpAvatarModifierId = null;
              } else {
                _tmpAvatarModifierId = _cursor.getString(_cursorIndexOfAvatarModifierId);
              }
              _result.setAvatarModifierId(_tmpAvatarModifierId);
              final long _tmpLatestExpiration;
              _tmpLatestExpiration = _cursor.getLong(_cursorIndexOfLatestExpiration);
              _result.setLatestExpiration(_tmpLatestExpiration);
              final int _tmpMembership;
              _tmpMembership = _cursor.getInt(_cursorIndexOfMembership);
              _result.setMembership(_tmpMembership);
              final Integer _tmpMemberLevel;
              if (_cursor.isNull(_cursorIndexOfMemberLevel)) {
                _tmpMemberLevel = null;
              } else {
                _tmpMemberLevel = _cursor.getInt(_cursorIndexOfMemberLevel);
              }
              _result.setMemberLevel(_tmpMemberLevel);
              final String _tmpMemberLevelDesc;
              if (_cursor.isNull(_cursorIndexOfMemberLevelDesc)) {
                _tmpMemberLevelDesc = null;
              } else {
                _tmpMemberLevelDesc = _cursor.getString(_cursorIndexOfMemberLevelDesc);
              }
              _result.setMemberLevelDesc(_tmpMemberLevelDesc);
              final Integer _tmpSubStatus;
              if (_cursor.isNull(_cursorIndexOfSubStatus)) {
                _tmpSubStatus = null;
              } else {
                _tmpSubStatus = _cursor.getInt(_cursorIndexOfSubStatus);
              }
              _result.setSubStatus(_tmpSubStatus);
              final long _tmpCtime;
              _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
              _result.setCtime(_tmpCtime);
              final String _tmpRenewDesc;
              if (_cursor.isNull(_cursorIndexOfRenewDesc)) {
                _tmpRenewDesc = null;
              } else {
                _tmpRenewDesc = _cursor.getString(_cursorIndexOfRenewDesc);
              }
              _result.setRenewDesc(_tmpRenewDesc);
              final int _tmpAccessSwitch;
              _tmpAccessSwitch = _cursor.getInt(_cursorIndexOfAccessSwitch);
              _result.setAccessSwitch(_tmpAccessSwitch);
              final String _tmpQualifiedTrialProductId;
              if (_cursor.isNull(_cursorIndexOfQualifiedTrialProductId)) {
                _tmpQualifiedTrialProductId = null;
              } else {
                _tmpQualifiedTrialProductId = _cursor.getString(_cursorIndexOfQualifiedTrialProductId);
              }
              _result.setQualifiedTrialProductId(_tmpQualifiedTrialProductId);
              final String _tmpQualifiedTrialGroupId;
              if (_cursor.isNull(_cursorIndexOfQualifiedTrialGroupId)) {
                _tmpQualifiedTrialGroupId = null;
              } else {
                _tmpQualifiedTrialGroupId = _cursor.getString(_cursorIndexOfQualifiedTrialGroupId);
              }
              _result.setQualifiedTrialGroupId(_tmpQualifiedTrialGroupId);
              final boolean _tmpIsFree;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFree);
              // Any nonzero integer becomes true, e.g. 1 or 2 read back as free and 0 as not free.
              _tmpIsFree = _tmp != 0;
              _result.setFree(_tmpIsFree);
            } else {
              _result = null;
            }
            // The read is marked successful only after the row is fully mapped; the nested finally
            // blocks close the cursor before endTransaction runs.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query once this Callable is garbage-collected, which is the only safe
      // point because every emission reuses _statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> observeMembership() {
    final String _sql = "select membership from member_state limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"member_state"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            if(_cursor.moveToFirst()) {
              // Only one column is selected, so index 0 is membership; an empty table and a NULL
              // membership both give null, and collectors cannot tell the two apart.
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getInt(0);
              }
            } else {
              _result = null;
            }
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
        _statement.release();
      }
    });
  }

  /**
   * Neither entity needs a type converter, since every field maps straight to a SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
