/*
 * Persists and reads app user profiles in the SQLite table `users` through the Room library,
 * implementing UserDao. Writes go through an insertion adapter whose statement replaces
 * conflicting rows, plus two shared DELETE statements; each write runs inside its own database
 * transaction. Reads go through observeByUid, which wraps a single-row query in an RxJava Flowable
 * that Room re-runs whenever the `users` table changes. Two converter instances are shared by the
 * write and read paths, so JSON-backed columns are encoded and decoded the same way in both
 * directions. Bind indexes, SQL column lists and cursor column names must stay in the same order
 * and spelling for the mapping to hold.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.converter.HashtagListConverter;
import app.database.converter.ImageInfoConverter;

import com.telmezo.android.renvolix.data.bean.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Implements UserDao against one RoomDatabase, which is passed in once and kept for the life of
 * the object. The adapters and shared statements created in the constructor own the SQL text and
 * the column-to-property mapping. The public methods only add transaction handling and argument
 * binding around them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database every statement, transaction and invalidation subscription in this class runs
  // against; all adapters and shared statements below are built with this same instance.
  private final RoomDatabase __db;

  // Builds and binds the 52-column INSERT OR REPLACE for a User; insertUser is its only caller
  // here.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Shared by both bind methods and by the read path for the five image-like columns
  // large_image_url, avatar_url, home_page_url, cover_uri and large_cover_uri: toJson4 turns the
  // property into a column string on write, and fromJson3 turns the column string back on read.
  private final ImageInfoConverter __urlConverter = new ImageInfoConverter();

  // Converts the tags property to and from the single `tags` text column: toJson on write and
  // fromJson on read.
  private final HashtagListConverter __tagConverter = new HashtagListConverter();

  // Holds the UPDATE statement keyed on uid; its bind order is the insert order followed by one
  // extra uid for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Reusable compiled DELETE for a single uid. SharedSQLiteStatement hands out a cached statement
  // through acquire, and release must be called afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  // Reusable compiled DELETE with no WHERE clause, used by deleteAll to empty the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Wires each adapter and shared statement to the same database. The SQL strings are supplied
  // through createQuery, which the Room library calls when it needs to compile a statement, so no
  // SQL runs during construction.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter: createQuery supplies the SQL and bind fills the placeholders
    // from one User, in the column order of that SQL.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that violates a uniqueness constraint of `users` is deleted and
        // this row is written in its place, so inserting a user that is already stored overwrites
        // it instead of failing. The 52 placeholders are positional: bind index n fills the nth
        // listed column, so adding, removing or reordering a column here needs the same change in
        // bind.
        return "INSERT OR REPLACE INTO `users` (`uid`,`screen_name`,`large_image_url`,`avatar_url`,`home_page_url`,`gender`,`birthday`,`signature`,`relationship`,`city`,`country`,`profession`,`last_login_time`,`display_id`,`phone_type`,`phone`,`email`,`favorite_artist`,`favorite_song`,`age`,`constellation`,`follower_count`,`song_count`,`has_followed`,`rec_switch_sms`,`rec_switch_twitter`,`rec_switch_facebook`,`member_level`,`kol_type`,`kol_cert`,`kol_extra`,`identity_type`,`status`,`poke_session_id`,`poke_session_id_2`,`ctime`,`live_auth`,`cover_uri`,`tags`,`generation`,`sing_level`,`pro_type`,`sing_sub_level`,`social_level`,`social_sub_level`,`large_cover_uri`,`member_song_group`,`has_set_avatar`,`has_set_avatar_v2`,`member_song_group_v2`,`self`,`creating_room`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Index 1 is uid. A null uid is stored as NULL, and such a row cannot later be found by
        // deleteByUid or observeByUid, because `uid = ?` with a NULL argument never matches in
        // SQL.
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
        final String _tmp;
        // The URL-like property is turned into a String by the shared converter first. Whatever
        // the converter returns decides the binding: null becomes SQL NULL, and any other string
        // is stored as text.
        _tmp = __urlConverter.toJson4(value.getLargeImageUrl());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __urlConverter.toJson4(value.getAvatarUrl());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __urlConverter.toJson4(value.getHomePageUrl());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // Gender is a boxed number that is widened to long for binding; for example, a value of 2
        // is stored with bindLong(6, 2L). Only a null reference maps to NULL.
        if (value.getGender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGender());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getBirthday());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSignature());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRelationship());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountry());
        }
        if (value.getProfession() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProfession());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLastLoginTime());
        }
        if (value.getDisplayId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDisplayId());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoneType());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmail());
        }
        if (value.getFavoriteArtist() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFavoriteArtist());
        }
        if (value.getFavoriteSong() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFavoriteSong());
        }
        // Indexes 20 to 27 come from primitive getters, so they are always bound as numbers with
        // no NULL case. A read of these columns restores a plain int, never null.
        stmt.bindLong(20, value.getAge());
        stmt.bindLong(21, value.getConstellation());
        stmt.bindLong(22, value.getFollowerCount());
        stmt.bindLong(23, value.getSongCount());
        stmt.bindLong(24, value.getHasFollowed());
        stmt.bindLong(25, value.getRecSwitchSms());
        stmt.bindLong(26, value.getRecSwitchTwitter());
        stmt.bindLong(27, value.getRecSwitchFacebook());
        // memberLevel is a nullable value placed among the primitive columns, so unlike its
        // neighbours it can be stored as NULL.
        if (value.getMemberLevel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMemberLevel());
        }
        stmt.bindLong(29, value.getKolType());
        if (value.getKolCert() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getKolCert());
        }
        if (value.getKolExtra() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKolExtra());
        }
        if (value.getIdentityType() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getIdentityType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getStatus());
        }
        // Column names and property names are crossed here: getOldPokeSessionId feeds
        // `poke_session_id` at index 34, and getPokeSessionId feeds `poke_session_id_2` at index
        // 35. The read path uses the same pairing, so a round trip keeps each value on the same
        // property.
        if (value.getOldPokeSessionId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getOldPokeSessionId());
        }
        if (value.getPokeSessionId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPokeSessionId());
        }
        if (value.getCtime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getCtime());
        }
        stmt.bindLong(37, value.getLiveAuth());
        final String _tmp_3;
        _tmp_3 = __urlConverter.toJson4(value.getCoverUri());
        if (_tmp_3 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_3);
        }
        final String _tmp_4;
        // Tags use the separate tag converter, not the URL converter; a null result from toJson
        // leaves the `tags` column NULL.
        _tmp_4 = __tagConverter.toJson(value.getTags());
        if (_tmp_4 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_4);
        }
        if (value.getGeneration() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGeneration());
        }
        if (value.getSingLevel() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getSingLevel());
        }
        stmt.bindLong(42, value.getProType());
        if (value.getSingSubLevel() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getSingSubLevel());
        }
        if (value.getSocialLevel() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getSocialLevel());
        }
        if (value.getSocialSubLevel() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getSocialSubLevel());
        }
        final String _tmp_5;
        _tmp_5 = __urlConverter.toJson4(value.getLargeCoverUri());
        if (_tmp_5 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_5);
        }
        final int _tmp_6;
        // Booleans have no SQL type of their own, so true is stored as 1 and false as 0. The read
        // path turns any nonzero value back into true.
        _tmp_6 = value.getMemberSongGroup() ? 1 : 0;
        stmt.bindLong(47, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHasSetAvatar() ? 1 : 0;
        stmt.bindLong(48, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHasSetAvatarV2() ? 1 : 0;
        stmt.bindLong(49, _tmp_8);
        // memberSongGroupV2 and self are numeric getters bound as they are, unlike memberSongGroup
        // just above, which is stored as a 0/1 flag.
        stmt.bindLong(50, value.getMemberSongGroupV2());
        stmt.bindLong(51, value.getSelf());
        // creating_room is the 52nd and last placeholder of the INSERT; a bind index above 52
        // would fail against this statement.
        if (value.getCreatingRoom() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCreatingRoom());
        }
      }
    };
    // Anonymous update adapter for a whole User row, matched by uid.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an error instead of
        // replacing rows. `uid` appears both in SET and in WHERE with the same bound value, so the
        // row keeps its key. There are 53 placeholders: 52 for SET and one for WHERE.
        return "UPDATE OR ABORT `users` SET `uid` = ?,`screen_name` = ?,`large_image_url` = ?,`avatar_url` = ?,`home_page_url` = ?,`gender` = ?,`birthday` = ?,`signature` = ?,`relationship` = ?,`city` = ?,`country` = ?,`profession` = ?,`last_login_time` = ?,`display_id` = ?,`phone_type` = ?,`phone` = ?,`email` = ?,`favorite_artist` = ?,`favorite_song` = ?,`age` = ?,`constellation` = ?,`follower_count` = ?,`song_count` = ?,`has_followed` = ?,`rec_switch_sms` = ?,`rec_switch_twitter` = ?,`rec_switch_facebook` = ?,`member_level` = ?,`kol_type` = ?,`kol_cert` = ?,`kol_extra` = ?,`identity_type` = ?,`status` = ?,`poke_session_id` = ?,`poke_session_id_2` = ?,`ctime` = ?,`live_auth` = ?,`cover_uri` = ?,`tags` = ?,`generation` = ?,`sing_level` = ?,`pro_type` = ?,`sing_sub_level` = ?,`social_level` = ?,`social_sub_level` = ?,`large_cover_uri` = ?,`member_song_group` = ?,`has_set_avatar` = ?,`has_set_avatar_v2` = ?,`member_song_group_v2` = ?,`self` = ?,`creating_room` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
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
        final String _tmp;
        _tmp = __urlConverter.toJson4(value.getLargeImageUrl());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __urlConverter.toJson4(value.getAvatarUrl());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __urlConverter.toJson4(value.getHomePageUrl());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getGender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGender());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getBirthday());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSignature());
        }
        if (value.getRelationship() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRelationship());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountry());
        }
        if (value.getProfession() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProfession());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLastLoginTime());
        }
        if (value.getDisplayId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDisplayId());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoneType());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmail());
        }
        if (value.getFavoriteArtist() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFavoriteArtist());
        }
        if (value.getFavoriteSong() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFavoriteSong());
        }
        stmt.bindLong(20, value.getAge());
        stmt.bindLong(21, value.getConstellation());
        stmt.bindLong(22, value.getFollowerCount());
        stmt.bindLong(23, value.getSongCount());
        stmt.bindLong(24, value.getHasFollowed());
        stmt.bindLong(25, value.getRecSwitchSms());
        stmt.bindLong(26, value.getRecSwitchTwitter());
        stmt.bindLong(27, value.getRecSwitchFacebook());
        if (value.getMemberLevel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMemberLevel());
        }
        stmt.bindLong(29, value.getKolType());
        if (value.getKolCert() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getKolCert());
        }
        if (value.getKolExtra() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKolExtra());
        }
        if (value.getIdentityType() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getIdentityType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getStatus());
        }
        if (value.getOldPokeSessionId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getOldPokeSessionId());
        }
        if (value.getPokeSessionId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPokeSessionId());
        }
        if (value.getCtime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getCtime());
        }
        stmt.bindLong(37, value.getLiveAuth());
        final String _tmp_3;
        _tmp_3 = __urlConverter.toJson4(value.getCoverUri());
        if (_tmp_3 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __tagConverter.toJson(value.getTags());
        if (_tmp_4 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_4);
        }
        if (value.getGeneration() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGeneration());
        }
        if (value.getSingLevel() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getSingLevel());
        }
        stmt.bindLong(42, value.getProType());
        if (value.getSingSubLevel() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getSingSubLevel());
        }
        if (value.getSocialLevel() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getSocialLevel());
        }
        if (value.getSocialSubLevel() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getSocialSubLevel());
        }
        final String _tmp_5;
        _tmp_5 = __urlConverter.toJson4(value.getLargeCoverUri());
        if (_tmp_5 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getMemberSongGroup() ? 1 : 0;
        stmt.bindLong(47, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHasSetAvatar() ? 1 : 0;
        stmt.bindLong(48, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHasSetAvatarV2() ? 1 : 0;
        stmt.bindLong(49, _tmp_8);
        stmt.bindLong(50, value.getMemberSongGroupV2());
        stmt.bindLong(51, value.getSelf());
        if (value.getCreatingRoom() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCreatingRoom());
        }
        // Index 53 is the WHERE uid. When the User's uid is null, NULL is bound, `uid = NULL`
        // matches nothing, and the update changes zero rows.
        if (value.getUid() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getUid());
        }
      }
    };
    // Single-row delete; the uid is bound per call in deleteByUid, and the compiled statement is
    // shared between calls.
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users WHERE uid = ?";
        return _query;
      }
    };
    // Whole-table delete with no arguments, shared between calls to deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final User user) {
    // Room check that the current thread is not inside a suspending (coroutine) transaction, where
    // a blocking call like this one must not run.
    __db.assertNotSuspendingTransaction();
    // The insert runs in an explicit transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the work back, and the exception
    // reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByUid(final String uid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be released in the finally block below, or
    // later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    int _argIndex = 1;
    // A null uid binds SQL NULL; since `uid = NULL` is never true, deleteByUid(null) deletes
    // nothing and returns 0.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows. For example, with one stored row
      // for uid "a", deleteByUid("a") returns 1, and a second call returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, whether the delete succeeded or
      // threw, so the shared statement returns to its pool on both paths.
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the unconditioned DELETE; a failure skips setTransactionSuccessful, so endTransaction
      // rolls back and no rows are lost.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the shared statement after the transaction closes, on both success and failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<User> observeByUid(final String uid) {
    final String _sql = "select * from users where uid = ?";
    // Borrows a pooled query object sized for one argument. It is bound once here and reused for
    // every re-run of the query, so it is released only in finalize below, not after the first
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the deletes, a null uid binds NULL, and the query then matches no row.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // RxRoom re-runs the Callable after each invalidation of the `users` table, including changes
    // to other users' rows, so the same User may be emitted again without any change. The `true`
    // flag runs the query in a transaction on Room's executor. A null result from the Callable
    // completes that run without an emission instead of signalling an error.
    return RxRoom.createFlowable(__db, true, new String[]{"users"}, new Callable<User>() {
      @SuppressWarnings("try")
      @Override
      public User call() throws Exception {
        // The read runs in a transaction so the query and the row mapping see one consistent state
        // of the table.
        __db.beginTransaction();
        try {
          // The cursor is used as it is (maybeCopy false) with no cancellation signal; it is
          // closed in the inner finally block, before the transaction ends.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per run. getColumnIndexOrThrow raises an
            // error if a name is missing from the result, so renaming a column requires changing
            // the name here too.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
            final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "large_image_url");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfHomePageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_page_url");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
            final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_time");
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
            final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_type");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfFavoriteArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_artist");
            final int _cursorIndexOfFavoriteSong = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_song");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
            final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_count");
            final int _cursorIndexOfSongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "song_count");
            final int _cursorIndexOfHasFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_followed");
            final int _cursorIndexOfRecSwitchSms = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_switch_sms");
            final int _cursorIndexOfRecSwitchTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_switch_twitter");
            final int _cursorIndexOfRecSwitchFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_switch_facebook");
            final int _cursorIndexOfMemberLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "member_level");
            final int _cursorIndexOfKolType = CursorUtil.getColumnIndexOrThrow(_cursor, "kol_type");
            final int _cursorIndexOfKolCert = CursorUtil.getColumnIndexOrThrow(_cursor, "kol_cert");
            final int _cursorIndexOfKolExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "kol_extra");
            final int _cursorIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // `poke_session_id` is read into the OldPokeSessionId property and `poke_session_id_2`
            // into PokeSessionId, mirroring the pairing used when binding.
            final int _cursorIndexOfOldPokeSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "poke_session_id");
            final int _cursorIndexOfPokeSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "poke_session_id_2");
            final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfLiveAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "live_auth");
            final int _cursorIndexOfCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_uri");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfGeneration = CursorUtil.getColumnIndexOrThrow(_cursor, "generation");
            final int _cursorIndexOfSingLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "sing_level");
            final int _cursorIndexOfProType = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_type");
            final int _cursorIndexOfSingSubLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "sing_sub_level");
            final int _cursorIndexOfSocialLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "social_level");
            final int _cursorIndexOfSocialSubLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "social_sub_level");
            final int _cursorIndexOfLargeCoverUri = CursorUtil.getColumnIndexOrThrow(_cursor, "large_cover_uri");
            final int _cursorIndexOfMemberSongGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "member_song_group");
            final int _cursorIndexOfHasSetAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "has_set_avatar");
            final int _cursorIndexOfHasSetAvatarV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "has_set_avatar_v2");
            final int _cursorIndexOfMemberSongGroupV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_song_group_v2");
            final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
            final int _cursorIndexOfCreatingRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "creating_room");
            final User _result;
            // Only the first row of the result is mapped; any further rows matching the same uid
            // are ignored. With no matching row the result is null.
            if(_cursor.moveToFirst()) {
              _result = new User();
              final String _tmpUid;
              // Each nullable column follows the same pattern: isNull decides between a null
              // property and the typed cursor value, so NULL in the table stays null on the object
              // instead of becoming 0 or an empty string.
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              _result.setUid(_tmpUid);
              final String _tmpScreenName;
              if (_cursor.isNull(_cursorIndexOfScreenName)) {
                _tmpScreenName = null;
              } else {
                _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
              }
              _result.setScreenName(_tmpScreenName);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfLargeImageUrl);
              }
              // The raw column string, or null when the column is NULL, is passed to fromJson3;
              // the converter alone decides what a null or malformed string turns into.
              _result.setLargeImageUrl(__urlConverter.fromJson3(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAvatarUrl);
              }
              _result.setAvatarUrl(__urlConverter.fromJson3(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfHomePageUrl)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfHomePageUrl);
              }
              _result.setHomePageUrl(__urlConverter.fromJson3(_tmp_2));
              final Integer _tmpGender;
              if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
              } else {
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
              }
              _result.setGender(_tmpGender);
              final Long _tmpBirthday;
              if (_cursor.isNull(_cursorIndexOfBirthday)) {
                _tmpBirthday = null;
              } else {
                _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
              }
              _result.setBirthday(_tmpBirthday);
              final String _tmpSignature;
              if (_cursor.isNull(_cursorIndexOfSignature)) {
                _tmpSignature = null;
              } else {
                _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
              }
              _result.setSignature(_tmpSignature);
              final Integer _tmpRelationship;
              if (_cursor.isNull(_cursorIndexOfRelationship)) {
                _tmpRelationship = null;
              } else {
                _tmpRelationship = _cursor.getInt(_cursorIndexOfRelationship);
              }
              _result.setRelationship(_tmpRelationship);
              final String _tmpCity;
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
              _result.setCity(_tmpCity);
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              _result.setCountry(_tmpCountry);
              final String _tmpProfession;
              if (_cursor.isNull(_cursorIndexOfProfession)) {
                _tmpProfession = null;
              } else {
                _tmpProfession = _cursor.getString(_cursorIndexOfProfession);
              }
              _result.setProfession(_tmpProfession);
              final Long _tmpLastLoginTime;
              if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
                _tmpLastLoginTime = null;
              } else {
                _tmpLastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime);
              }
              _result.setLastLoginTime(_tmpLastLoginTime);
              final Long _tmpDisplayId;
              if (_cursor.isNull(_cursorIndexOfDisplayId)) {
                _tmpDisplayId = null;
              } else {
                _tmpDisplayId = _cursor.getLong(_cursorIndexOfDisplayId);
              }
              _result.setDisplayId(_tmpDisplayId);
              final String _tmpPhoneType;
              if (_cursor.isNull(_cursorIndexOfPhoneType)) {
                _tmpPhoneType = null;
              } else {
                _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
              }
              _result.setPhoneType(_tmpPhoneType);
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _result.setPhone(_tmpPhone);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _result.setEmail(_tmpEmail);
              final String _tmpFavoriteArtist;
              if (_cursor.isNull(_cursorIndexOfFavoriteArtist)) {
                _tmpFavoriteArtist = null;
              } else {
                _tmpFavoriteArtist = _cursor.getString(_cursorIndexOfFavoriteArtist);
              }
              _result.setFavoriteArtist(_tmpFavoriteArtist);
              final String _tmpFavoriteSong;
              if (_cursor.isNull(_cursorIndexOfFavoriteSong)) {
                _tmpFavoriteSong = null;
              } else {
                _tmpFavoriteSong = _cursor.getString(_cursorIndexOfFavoriteSong);
              }
              _result.setFavoriteSong(_tmpFavoriteSong);
              // These columns are read with getInt and no isNull check, because their setters take
              // a plain int; they are the same columns that the bind methods write without a NULL
              // case.
              _result.setAge(_cursor.getInt(_cursorIndexOfAge));
              _result.setConstellation(_cursor.getInt(_cursorIndexOfConstellation));
              _result.setFollowerCount(_cursor.getInt(_cursorIndexOfFollowerCount));
              _result.setSongCount(_cursor.getInt(_cursorIndexOfSongCount));
              _result.setHasFollowed(_cursor.getInt(_cursorIndexOfHasFollowed));
              _result.setRecSwitchSms(_cursor.getInt(_cursorIndexOfRecSwitchSms));
              _result.setRecSwitchTwitter(_cursor.getInt(_cursorIndexOfRecSwitchTwitter));
              _result.setRecSwitchFacebook(_cursor.getInt(_cursorIndexOfRecSwitchFacebook));
              final Integer _tmpMemberLevel;
              if (_cursor.isNull(_cursorIndexOfMemberLevel)) {
                _tmpMemberLevel = null;
              } else {
                _tmpMemberLevel = _cursor.getInt(_cursorIndexOfMemberLevel);
              }
              _result.setMemberLevel(_tmpMemberLevel);
              _result.setKolType(_cursor.getInt(_cursorIndexOfKolType));
              final String _tmpKolCert;
              if (_cursor.isNull(_cursorIndexOfKolCert)) {
                _tmpKolCert = null;
              } else {
                _tmpKolCert = _cursor.getString(_cursorIndexOfKolCert);
              }
              _result.setKolCert(_tmpKolCert);
              final String _tmpKolExtra;
              if (_cursor.isNull(_cursorIndexOfKolExtra)) {
                _tmpKolExtra = null;
              } else {
                _tmpKolExtra = _cursor.getString(_cursorIndexOfKolExtra);
              }
              _result.setKolExtra(_tmpKolExtra);
              final Integer _tmpIdentityType;
              if (_cursor.isNull(_cursorIndexOfIdentityType)) {
                _tmpIdentityType = null;
              } else {
                _tmpIdentityType = _cursor.getInt(_cursorIndexOfIdentityType);
              }
              _result.setIdentityType(_tmpIdentityType);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _result.setStatus(_tmpStatus);
              final String _tmpOldPokeSessionId;
              if (_cursor.isNull(_cursorIndexOfOldPokeSessionId)) {
                _tmpOldPokeSessionId = null;
              } else {
                _tmpOldPokeSessionId = _cursor.getString(_cursorIndexOfOldPokeSessionId);
              }
              _result.setOldPokeSessionId(_tmpOldPokeSessionId);
              final String _tmpPokeSessionId;
              if (_cursor.isNull(_cursorIndexOfPokeSessionId)) {
                _tmpPokeSessionId = null;
              } else {
                _tmpPokeSessionId = _cursor.getString(_cursorIndexOfPokeSessionId);
              }
              _result.setPokeSessionId(_tmpPokeSessionId);
              final Long _tmpCtime;
              if (_cursor.isNull(_cursorIndexOfCtime)) {
                _tmpCtime = null;
              } else {
                _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
              }
              _result.setCtime(_tmpCtime);
              _result.setLiveAuth(_cursor.getInt(_cursorIndexOfLiveAuth));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCoverUri)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfCoverUri);
              }
              _result.setCoverUri(__urlConverter.fromJson3(_tmp_3));
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTags);
              }
              // Tags are restored by the tag converter from the raw string, mirroring toJson on
              // the write side.
              _result.setTags(__tagConverter.fromJson(_tmp_4));
              final String _tmpGeneration;
              if (_cursor.isNull(_cursorIndexOfGeneration)) {
                _tmpGeneration = null;
              } else {
                _tmpGeneration = _cursor.getString(_cursorIndexOfGeneration);
              }
              _result.setGeneration(_tmpGeneration);
              final Integer _tmpSingLevel;
              if (_cursor.isNull(_cursorIndexOfSingLevel)) {
                _tmpSingLevel = null;
              } else {
                _tmpSingLevel = _cursor.getInt(_cursorIndexOfSingLevel);
              }
              _result.setSingLevel(_tmpSingLevel);
              _result.setProType(_cursor.getInt(_cursorIndexOfProType));
              final Integer _tmpSingSubLevel;
              if (_cursor.isNull(_cursorIndexOfSingSubLevel)) {
                _tmpSingSubLevel = null;
              } else {
                _tmpSingSubLevel = _cursor.getInt(_cursorIndexOfSingSubLevel);
              }
              _result.setSingSubLevel(_tmpSingSubLevel);
              final Integer _tmpSocialLevel;
              if (_cursor.isNull(_cursorIndexOfSocialLevel)) {
                _tmpSocialLevel = null;
              } else {
                _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSocialLevel);
              }
              _result.setSocialLevel(_tmpSocialLevel);
              final Integer _tmpSocialSubLevel;
              if (_cursor.isNull(_cursorIndexOfSocialSubLevel)) {
                _tmpSocialSubLevel = null;
              } else {
                _tmpSocialSubLevel = _cursor.getInt(_cursorIndexOfSocialSubLevel);
              }
              _result.setSocialSubLevel(_tmpSocialSubLevel);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLargeCoverUri)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLargeCoverUri);
              }
              _result.setLargeCoverUri(__urlConverter.fromJson3(_tmp_5));
              final boolean _tmpMemberSongGroup;
              // Any nonzero stored value counts as true; for example, 1 and 2 both read back as
              // true, and only 0 reads as false.
              _tmpMemberSongGroup = _cursor.getInt(_cursorIndexOfMemberSongGroup) != 0;
              _result.setMemberSongGroup(_tmpMemberSongGroup);
              final boolean _tmpHasSetAvatar;
              _tmpHasSetAvatar = _cursor.getInt(_cursorIndexOfHasSetAvatar) != 0;
              _result.setHasSetAvatar(_tmpHasSetAvatar);
              final boolean _tmpHasSetAvatarV2;
              _tmpHasSetAvatarV2 = _cursor.getInt(_cursorIndexOfHasSetAvatarV2) != 0;
              _result.setHasSetAvatarV2(_tmpHasSetAvatarV2);
              // Stored numbers are copied as they are, with no conversion to boolean, matching how
              // they were bound.
              _result.setMemberSongGroupV2(_cursor.getInt(_cursorIndexOfMemberSongGroupV2));
              _result.setSelf(_cursor.getInt(_cursorIndexOfSelf));
              final String _tmpCreatingRoom;
              if (_cursor.isNull(_cursorIndexOfCreatingRoom)) {
                _tmpCreatingRoom = null;
              } else {
                _tmpCreatingRoom = _cursor.getString(_cursorIndexOfCreatingRoom);
              }
              _result.setCreatingRoom(_tmpCreatingRoom);
            } else {
              // No row for this uid, so null is returned. Per the RxRoom note above, that run
              // produces no item for subscribers.
              _result = null;
            }
            // Marked successful before returning, so endTransaction in the outer finally commits
            // instead of rolling back. An exception during mapping skips this line and the result
            // is discarded.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor on every path, including when a column lookup throws.
            _cursor.close();
          }
        } finally {
          // Ends the transaction after the cursor is already closed; it commits only when
          // setTransactionSuccessful ran above.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports an empty list of extra classes that this DAO needs from Room at construction time.
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
