/*
 * Stores and reads profile extras in the SQLite table `profile_extras` through Room. The
 * constructor builds two statements. One is an INSERT OR REPLACE whose 41 positional parameters
 * are filled from a ProfileExtra: nullable Booleans become 1, 0 or NULL, and two nested objects
 * become JSON text through the converters. The other is a shared DELETE that empties the table.
 * insertExtras and clearExtras each run one of these inside a transaction on Room's coroutine
 * executor. observeExtras returns a Flow that re-reads the first row each time the table changes
 * and rebuilds a ProfileExtra column by column. The binding order in bind and the column names
 * read in observeExtras must both stay in step with the table schema and with ProfileExtra's
 * constructor.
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

import com.telmezo.android.renvolix.data.bean.ImageInfo;
import com.telmezo.android.renvolix.data.bean.NewUserBounds;
import com.telmezo.android.renvolix.data.bean.ProfileExtra;

import app.database.converter.ImageInfoConverter;
import app.database.converter.NewUserBoundsConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements ProfileExtrasDao on top of one RoomDatabase. Every write and read goes through an
 * explicit beginTransaction/setTransactionSuccessful/endTransaction bracket, so a thrown exception
 * leaves the work uncommitted.
 */
public final class ProfileExtraDaoImpl implements ProfileExtrasDao {
  /**
   * Database shared by all three operations. It is also the target of the flow's
   * table-invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertExtras call. It prepares the INSERT
   * text from createQuery and fills it through bind.
   */
  private final EntityInsertionAdapter<ProfileExtra> __insertionAdapterOfProfileExtra;

  /**
   * Turns the first-charge tag to and from JSON text. bind calls toJson4 on the write side and
   * observeExtras calls fromJson3 on the read side, so both must agree on the format.
   */
  private final ImageInfoConverter imageInfoConverter = new ImageInfoConverter();

  /**
   * Turns the new-user bounds object to and from JSON text, with toJson5 for writing and fromJson4
   * for reading the `new_user_bonus` column.
   */
  private final NewUserBoundsConverter newUserBoundsConverter = new NewUserBoundsConverter();

  /**
   * Reusable DELETE statement. clearExtras borrows it with acquire and must hand it back with
   * release, even when the delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearExtras;

  /**
   * Builds both reusable statements against the given database. No query runs here; SQL is
   * compiled only when an operation first acquires a statement.
   */
  public ProfileExtraDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Maps a ProfileExtra onto the INSERT parameters. The adapter is tied to __db so inserts run
    // on that database's connection.
    this.__insertionAdapterOfProfileExtra = new EntityInsertionAdapter<ProfileExtra>(__db) {
      @Override
      public String createQuery() {
        // On a clash with a uniqueness constraint of the table, SQLite deletes the old row and
        // writes this one. If no such constraint exists, each call adds a row. The 41 listed
        // columns line up one-to-one with the 41 placeholders and with bind's indexes 1 through
        // 41.
        return "INSERT OR REPLACE INTO `profile_extras` (`uid`,`following_count`,`medal_level_url`,`follower_count`,`relation`,`mv_count`,`gold`,`password_setted`,`unread_user_hits`,`has_user_hits`,`black_me`,`black_by_me`,`semi_mv_count`,`semi_entry`,`msg`,`is_in_blacklist`,`profile_integrity`,`medal_cnt`,`ugc_song_count`,`non_semi_mv_count`,`pk_assigned`,`first_publish_get_gift`,`family_count`,`has_normal_family`,`family_new_tag`,`in_family_room`,`first_charge_tag`,`first_charge_text`,`need_age_prompt`,`mv_duration_limit`,`share_manner`,`new_user_bonus`,`consume_cnt`,`lounge_count`,`show_tip_label`,`show_my_room_tab`,`first_recommend`,`member_trial`,`member_trial_is_new`,`member_doc`,`has_used_member_score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileExtra value) {
        // Nullable getters are checked first so a Java null becomes SQL NULL instead of failing
        // inside bindString or bindLong.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getFollowingCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFollowingCount());
        }
        if (value.getMedalLevelUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMedalLevelUrl());
        }
        if (value.getFollowerCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFollowerCount());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRelation());
        }
        if (value.getMvCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMvCount());
        }
        if (value.getGold() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getGold());
        }
        // A nullable Boolean is stored in three states: null becomes NULL, true becomes 1 and
        // false becomes 0. observeExtras reverses this, so NULL still reads back as null rather
        // than false.
        final Integer _tmp;
        if (value.getPasswordSetted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getPasswordSetted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getUnreadUserHits() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUnreadUserHits());
        }
        final Integer _tmp_1;
        if (value.getHasUserHits() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasUserHits() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // getBlackMe returns a primitive boolean, so it is bound as 1 or 0 with no null branch.
        // The read side likewise fetches `black_me` without an isNull check.
        final int _tmp_2;
        _tmp_2 = value.getBlackMe() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getBlackByMe() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // getChorusNum is written to position 13, the `semi_mv_count` column, and getChorusEntry
        // to position 14, `semi_entry`. observeExtras reads those same two columns back into the
        // chorus fields.
        if (value.getChorusNum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getChorusNum());
        }
        if (value.getChorusEntry() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getChorusEntry());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMsg());
        }
        final Integer _tmp_4;
        if (value.getXIsInBlacklist() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getXIsInBlacklist() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getProfileIntegrity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProfileIntegrity());
        }
        if (value.getMedalCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMedalCount());
        }
        if (value.getUgcSongCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getUgcSongCount());
        }
        if (value.getNonSemiMvCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getNonSemiMvCount());
        }
        final Integer _tmp_5;
        if (value.getPkAssigned() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getPkAssigned() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        if (value.getFirstPublishGetGift() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getFirstPublishGetGift());
        }
        if (value.getFamilyCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getFamilyCount());
        }
        final Integer _tmp_6;
        if (value.getHasNormalFamily() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getHasNormalFamily() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getFamilyNewTag() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getFamilyNewTag() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getInFamilyRoom() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getInFamilyRoom() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_8);
        }
        // toJson4 may return null, and that result is stored as NULL. The stored text is later
        // given to fromJson3 when `first_charge_tag` is read.
        final String _tmp_9;
        _tmp_9 = imageInfoConverter.toJson4(value.getFirstChargeTag());
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_9);
        }
        // Plain nullable string, stored as-is in `first_charge_text`.
        if (value.getFirstChargeText() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFirstChargeText());
        }
        final Integer _tmp_10;
        if (value.getNeedAgePrompt() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getNeedAgePrompt() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_10);
        }
        // The duration limit is a nullable whole number bound with bindLong, and it is read back
        // with getLong into a Long.
        if (value.getMvDurationLimit() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getMvDurationLimit());
        }
        // getShareManager yields a primitive that is bound straight into position 31, the
        // `share_manner` column, with no null handling.
        stmt.bindLong(31, value.getShareManager());
        final String _tmp_11;
        // The converter output, not the bounds object itself, decides NULL: a null JSON string
        // becomes SQL NULL in `new_user_bonus`.
        _tmp_11 = newUserBoundsConverter.toJson5(value.getNewUserBounds());
        if (_tmp_11 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_11);
        }
        // Positions 33 to 37 come from primitive getters, so they are always bound as numbers and
        // never as NULL.
        stmt.bindLong(33, value.getConsumeCnt());
        stmt.bindLong(34, value.getLoungeCount());
        stmt.bindLong(35, value.getShowTipLabel());
        stmt.bindLong(36, value.getShowMyRoomTab());
        stmt.bindLong(37, value.getFirstRecommend());
        // getMemberTrial is a primitive boolean, stored as 1 or 0.
        final int _tmp_12;
        _tmp_12 = value.getMemberTrial() ? 1 : 0;
        stmt.bindLong(38, _tmp_12);
        final Integer _tmp_13;
        // Position 39 is the last nullable Boolean in the row and follows the same three-state
        // mapping as `password_setted`.
        if (value.getMemberTrialIsNew() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.getMemberTrialIsNew() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_13);
        }
        if (value.getMemberDoc() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getMemberDoc());
        }
        // Position 41 is the last placeholder. A new column needs a placeholder added to the SQL
        // and a matching bind after this one.
        final int _tmp_14;
        _tmp_14 = value.getHasUsedMemberScore() ? 1 : 0;
        stmt.bindLong(41, _tmp_14);
      }
    };
    // Statement for clearExtras. It is created here but compiled only when it is first acquired.
    this.__preparedStmtOfClearExtras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in `profile_extras`.
        final String _query = "delete from profile_extras";
        return _query;
      }
    };
  }

  /**
   * Suspends until the row is written and then resumes with Unit. The `true` argument tells
   * CoroutinesRoom that the block runs in a transaction, so it is dispatched on Room's transaction
   * executor.
   */
  @Override
  public Object insertExtras(final ProfileExtra extra,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfileExtra.insert(extra);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns a cold Flow of at most one ProfileExtra. Each collector gets a fresh read, and a new
   * read follows every committed change to `profile_extras`, including those made by insertExtras
   * and clearExtras.
   */
  @Override
  public Flow<ProfileExtra> observeExtras() {
    // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first. If the table holds
    // several rows, which one is seen is not fixed by this query.
    final String _sql = "select * from profile_extras limit 1";
    // The query has no arguments, hence a count of 0. The same pooled query object serves every
    // re-run of the flow and is only released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The String array names the table to watch: any invalidation of `profile_extras` re-runs the
    // Callable and emits its new result.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"profile_extras"}, new Callable<ProfileExtra>() {
      @Override
      public ProfileExtra call() throws Exception {
        // The read is wrapped in a transaction so that all columns of the row come from one
        // consistent state of the database.
        __db.beginTransaction();
        try {
          // The `false` argument reads the live cursor without copying it into memory. The null
          // value means the query has no cancellation signal.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Every column index is looked up before any row is read. If the table lacks any named
            // column, getColumnIndexOrThrow throws at this point instead of returning wrong data
            // later.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
            final int _cursorIndexOfMedalLevelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "medal_level_url");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
            final int _cursorIndexOfMvCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mv_count");
            final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
            final int _cursorIndexOfPasswordSetted = CursorUtil.getColumnIndexOrThrow(_cursor, "password_setted");
            final int _cursorIndexOfUnreadUserHits = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_user_hits");
            final int _cursorIndexOfHasUserHits = CursorUtil.getColumnIndexOrThrow(_cursor, "has_user_hits");
            final int _cursorIndexOfBlackMe = CursorUtil.getColumnIndexOrThrow(_cursor, "black_me");
            final int _cursorIndexOfBlackByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "black_by_me");
            final int _cursorIndexOfSemiMvCount = CursorUtil.getColumnIndexOrThrow(_cursor, "semi_mv_count");
            final int _cursorIndexOfSemiEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "semi_entry");
            final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
            final int _cursorIndexOfXIsInBlacklist = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_blacklist");
            final int _cursorIndexOfProfileIntegrity = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_integrity");
            final int _cursorIndexOfMedalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "medal_cnt");
            final int _cursorIndexOfUgcSongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ugc_song_count");
            final int _cursorIndexOfNonSemiMvCount = CursorUtil.getColumnIndexOrThrow(_cursor, "non_semi_mv_count");
            final int _cursorIndexOfPkAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_assigned");
            final int _cursorIndexOfFirstPublishGetGift = CursorUtil.getColumnIndexOrThrow(_cursor, "first_publish_get_gift");
            final int _cursorIndexOfFamilyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "family_count");
            final int _cursorIndexOfHasNormalFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "has_normal_family");
            final int _cursorIndexOfFamilyNewTag = CursorUtil.getColumnIndexOrThrow(_cursor, "family_new_tag");
            final int _cursorIndexOfInFamilyRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "in_family_room");
            final int _cursorIndexOfFirstChargeTag = CursorUtil.getColumnIndexOrThrow(_cursor, "first_charge_tag");
            final int _cursorIndexOfFirstChargeText = CursorUtil.getColumnIndexOrThrow(_cursor, "first_charge_text");
            final int _cursorIndexOfNeedAgePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "need_age_prompt");
            final int _cursorIndexOfMvDurationLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "mv_duration_limit");
            final int _cursorIndexOfShareManager = CursorUtil.getColumnIndexOrThrow(_cursor, "share_manner");
            final int _cursorIndexOfNewUserBounds = CursorUtil.getColumnIndexOrThrow(_cursor, "new_user_bonus");
            final int _cursorIndexOfConsumeCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "consume_cnt");
            final int _cursorIndexOfLoungeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lounge_count");
            final int _cursorIndexOfShowTipLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tip_label");
            final int _cursorIndexOfShowMyRoomTab = CursorUtil.getColumnIndexOrThrow(_cursor, "show_my_room_tab");
            final int _cursorIndexOfFirstRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "first_recommend");
            final int _cursorIndexOfMemberTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "member_trial");
            final int _cursorIndexOfMemberTrialIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "member_trial_is_new");
            final int _cursorIndexOfMemberDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "member_doc");
            final int _cursorIndexOfHasUsedMemberScore = CursorUtil.getColumnIndexOrThrow(_cursor, "has_used_member_score");
            final ProfileExtra _result;
            // On an empty table moveToFirst is false and the flow emits null, so collectors must
            // handle a missing row.
            if (_cursor.moveToFirst()) {
              final String _tmpUid;
              // Nullable columns are checked with isNull before getString, so SQL NULL maps to a
              // Java null.
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              final Integer _tmpFollowingCount;
              if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
                _tmpFollowingCount = null;
              } else {
                _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
              }
              final String _tmpMedalLevelUrl;
              if (_cursor.isNull(_cursorIndexOfMedalLevelUrl)) {
                _tmpMedalLevelUrl = null;
              } else {
                _tmpMedalLevelUrl = _cursor.getString(_cursorIndexOfMedalLevelUrl);
              }
              final Integer _tmpFollowerCount;
              if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
                _tmpFollowerCount = null;
              } else {
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
              }
              final Integer _tmpRelation;
              if (_cursor.isNull(_cursorIndexOfRelation)) {
                _tmpRelation = null;
              } else {
                _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
              }
              final Integer _tmpMvCount;
              if (_cursor.isNull(_cursorIndexOfMvCount)) {
                _tmpMvCount = null;
              } else {
                _tmpMvCount = _cursor.getInt(_cursorIndexOfMvCount);
              }
              // `gold` is read with getLong into a Long, and `unread_user_hits` is handled the
              // same way below. Other counters use getInt.
              final Long _tmpGold;
              if (_cursor.isNull(_cursorIndexOfGold)) {
                _tmpGold = null;
              } else {
                _tmpGold = _cursor.getLong(_cursorIndexOfGold);
              }
              // The stored integer is first read into a nullable Integer and then compared with 0.
              // Any nonzero value counts as true, for example a stored 2 gives true, while NULL
              // stays null.
              final Boolean _tmpPasswordSetted;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfPasswordSetted)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfPasswordSetted);
              }
              if (_tmp == null) {
                _tmpPasswordSetted = null;
              } else {
                _tmpPasswordSetted = _tmp != 0;
              }
              final Long _tmpUnreadUserHits;
              if (_cursor.isNull(_cursorIndexOfUnreadUserHits)) {
                _tmpUnreadUserHits = null;
              } else {
                _tmpUnreadUserHits = _cursor.getLong(_cursorIndexOfUnreadUserHits);
              }
              final Boolean _tmpHasUserHits;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasUserHits)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasUserHits);
              }
              if (_tmp_1 == null) {
                _tmpHasUserHits = null;
              } else {
                _tmpHasUserHits = _tmp_1 != 0;
              }
              // This primitive boolean column is read with no isNull check, so the code assumes
              // `black_me` is never NULL. Any nonzero value gives true.
              final boolean _tmpBlackMe;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfBlackMe);
              _tmpBlackMe = _tmp_2 != 0;
              final boolean _tmpBlackByMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBlackByMe);
              _tmpBlackByMe = _tmp_3 != 0;
              // `semi_mv_count` feeds the chorus-number argument and `semi_entry` the chorus-entry
              // argument, mirroring positions 13 and 14 in bind.
              final Integer _tmpChorusNum;
              if (_cursor.isNull(_cursorIndexOfSemiMvCount)) {
                _tmpChorusNum = null;
              } else {
                _tmpChorusNum = _cursor.getInt(_cursorIndexOfSemiMvCount);
              }
              final Integer _tmpChorusEntry;
              if (_cursor.isNull(_cursorIndexOfSemiEntry)) {
                _tmpChorusEntry = null;
              } else {
                _tmpChorusEntry = _cursor.getInt(_cursorIndexOfSemiEntry);
              }
              final String _tmpMsg;
              if (_cursor.isNull(_cursorIndexOfMsg)) {
                _tmpMsg = null;
              } else {
                _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
              }
              final Boolean _tmpXIsInBlacklist;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfXIsInBlacklist)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfXIsInBlacklist);
              }
              if (_tmp_4 == null) {
                _tmpXIsInBlacklist = null;
              } else {
                _tmpXIsInBlacklist = _tmp_4 != 0;
              }
              final String _tmpProfileIntegrity;
              if (_cursor.isNull(_cursorIndexOfProfileIntegrity)) {
                _tmpProfileIntegrity = null;
              } else {
                _tmpProfileIntegrity = _cursor.getString(_cursorIndexOfProfileIntegrity);
              }
              final Integer _tmpMedalCount;
              if (_cursor.isNull(_cursorIndexOfMedalCount)) {
                _tmpMedalCount = null;
              } else {
                _tmpMedalCount = _cursor.getInt(_cursorIndexOfMedalCount);
              }
              final Integer _tmpUgcSongCount;
              if (_cursor.isNull(_cursorIndexOfUgcSongCount)) {
                _tmpUgcSongCount = null;
              } else {
                _tmpUgcSongCount = _cursor.getInt(_cursorIndexOfUgcSongCount);
              }
              final Integer _tmpNonSemiMvCount;
              if (_cursor.isNull(_cursorIndexOfNonSemiMvCount)) {
                _tmpNonSemiMvCount = null;
              } else {
                _tmpNonSemiMvCount = _cursor.getInt(_cursorIndexOfNonSemiMvCount);
              }
              final Boolean _tmpPkAssigned;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPkAssigned)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfPkAssigned);
              }
              if (_tmp_5 == null) {
                _tmpPkAssigned = null;
              } else {
                _tmpPkAssigned = _tmp_5 != 0;
              }
              final Integer _tmpFirstPublishGetGift;
              if (_cursor.isNull(_cursorIndexOfFirstPublishGetGift)) {
                _tmpFirstPublishGetGift = null;
              } else {
                _tmpFirstPublishGetGift = _cursor.getInt(_cursorIndexOfFirstPublishGetGift);
              }
              final Integer _tmpFamilyCount;
              if (_cursor.isNull(_cursorIndexOfFamilyCount)) {
                _tmpFamilyCount = null;
              } else {
                _tmpFamilyCount = _cursor.getInt(_cursorIndexOfFamilyCount);
              }
              final Boolean _tmpHasNormalFamily;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfHasNormalFamily)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfHasNormalFamily);
              }
              if (_tmp_6 == null) {
                _tmpHasNormalFamily = null;
              } else {
                _tmpHasNormalFamily = _tmp_6 != 0;
              }
              final Boolean _tmpFamilyNewTag;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfFamilyNewTag)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfFamilyNewTag);
              }
              if (_tmp_7 == null) {
                _tmpFamilyNewTag = null;
              } else {
                _tmpFamilyNewTag = _tmp_7 != 0;
              }
              final Boolean _tmpInFamilyRoom;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfInFamilyRoom)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfInFamilyRoom);
              }
              if (_tmp_8 == null) {
                _tmpInFamilyRoom = null;
              } else {
                _tmpInFamilyRoom = _tmp_8 != 0;
              }
              // The raw JSON text, possibly null, is fetched first. fromJson3 then builds the
              // ImageInfo, so whatever the converter returns for null is what the profile
              // receives.
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfFirstChargeTag)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfFirstChargeTag);
              }
              final ImageInfo _tmpFirstChargeTag;
              _tmpFirstChargeTag = imageInfoConverter.fromJson3(_tmp_9);
              final String _tmpFirstChargeText;
              if (_cursor.isNull(_cursorIndexOfFirstChargeText)) {
                _tmpFirstChargeText = null;
              } else {
                _tmpFirstChargeText = _cursor.getString(_cursorIndexOfFirstChargeText);
              }
              final Boolean _tmpNeedAgePrompt;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfNeedAgePrompt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfNeedAgePrompt);
              }
              if (_tmp_10 == null) {
                _tmpNeedAgePrompt = null;
              } else {
                _tmpNeedAgePrompt = _tmp_10 != 0;
              }
              final Long _tmpMvDurationLimit;
              if (_cursor.isNull(_cursorIndexOfMvDurationLimit)) {
                _tmpMvDurationLimit = null;
              } else {
                _tmpMvDurationLimit = _cursor.getLong(_cursorIndexOfMvDurationLimit);
              }
              // `share_manner` is read with no null check into a primitive int.
              final int _tmpShareManager;
              _tmpShareManager = _cursor.getInt(_cursorIndexOfShareManager);
              // The `new_user_bonus` column is read as nullable text and passed to fromJson4 to
              // rebuild NewUserBounds.
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfNewUserBounds)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfNewUserBounds);
              }
              final NewUserBounds _tmpNewUserBounds;
              _tmpNewUserBounds = newUserBoundsConverter.fromJson4(_tmp_11);
              // Five primitive int columns are read directly, matching the unconditional binds at
              // positions 33 to 37.
              final int _tmpConsumeCnt;
              _tmpConsumeCnt = _cursor.getInt(_cursorIndexOfConsumeCnt);
              final int _tmpLoungeCount;
              _tmpLoungeCount = _cursor.getInt(_cursorIndexOfLoungeCount);
              final int _tmpShowTipLabel;
              _tmpShowTipLabel = _cursor.getInt(_cursorIndexOfShowTipLabel);
              final int _tmpShowMyRoomTab;
              _tmpShowMyRoomTab = _cursor.getInt(_cursorIndexOfShowMyRoomTab);
              final int _tmpFirstRecommend;
              _tmpFirstRecommend = _cursor.getInt(_cursorIndexOfFirstRecommend);
              // `member_trial` is stored as a primitive, so nonzero means true and no null case is
              // handled.
              final boolean _tmpMemberTrial;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfMemberTrial);
              _tmpMemberTrial = _tmp_12 != 0;
              final Boolean _tmpMemberTrialIsNew;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfMemberTrialIsNew)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfMemberTrialIsNew);
              }
              if (_tmp_13 == null) {
                _tmpMemberTrialIsNew = null;
              } else {
                _tmpMemberTrialIsNew = _tmp_13 != 0;
              }
              final String _tmpMemberDoc;
              if (_cursor.isNull(_cursorIndexOfMemberDoc)) {
                _tmpMemberDoc = null;
              } else {
                _tmpMemberDoc = _cursor.getString(_cursorIndexOfMemberDoc);
              }
              // This is the last column. Like the other primitive flags, it is read as an int and
              // compared with 0.
              final boolean _tmpHasUsedMemberScore;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfHasUsedMemberScore);
              _tmpHasUsedMemberScore = _tmp_14 != 0;
              // The arguments follow the constructor's parameter order, not the column order by
              // name. A new field has to be added both to this call and to the index lookups
              // above.
              _result = new ProfileExtra(_tmpUid,_tmpFollowingCount,_tmpMedalLevelUrl,_tmpFollowerCount,_tmpRelation,_tmpMvCount,_tmpGold,_tmpPasswordSetted,_tmpUnreadUserHits,_tmpHasUserHits,_tmpBlackMe,_tmpBlackByMe,_tmpChorusNum,_tmpChorusEntry,_tmpMsg,_tmpXIsInBlacklist,_tmpProfileIntegrity,_tmpMedalCount,_tmpUgcSongCount,_tmpNonSemiMvCount,_tmpPkAssigned,_tmpFirstPublishGetGift,_tmpFamilyCount,_tmpHasNormalFamily,_tmpFamilyNewTag,_tmpInFamilyRoom,_tmpFirstChargeTag,_tmpFirstChargeText,_tmpNeedAgePrompt,_tmpMvDurationLimit,_tmpShareManager,_tmpNewUserBounds,_tmpConsumeCnt,_tmpLoungeCount,_tmpShowTipLabel,_tmpShowMyRoomTab,_tmpFirstRecommend,_tmpMemberTrial,_tmpMemberTrialIsNew,_tmpMemberDoc,_tmpHasUsedMemberScore);
            } else {
              _result = null;
            }
            // The read is marked successful so that endTransaction commits instead of rolling
            // back. The result is returned only after that.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed inside the transaction, before endTransaction runs in the outer
            // finally.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected. That keeps it
      // usable for every re-query while the flow is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends until every profile extras row is deleted. It runs on the transaction executor, just
   * like insertExtras.
   */
  @Override
  public Object clearExtras(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction begins and returned after the
        // transaction ends. Both steps sit in the finally block, so the statement goes back to the
        // pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearExtras.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows that executeUpdateDelete returns is ignored. Emptying an
          // already empty table also succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearExtras.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns an immutable empty list of converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
