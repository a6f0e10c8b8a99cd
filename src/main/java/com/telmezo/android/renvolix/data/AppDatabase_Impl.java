/*
 * Builds and checks the app's local SQLite database through Room. createOpenHelper wires a
 * RoomOpenHelper delegate at schema version 90. The delegate creates twenty tables on a fresh
 * file, drops them on a destructive migration, and after a migration compares each live table with
 * an expected column layout, stopping at the first mismatch. When the file opens, the delegate
 * stores it in mDatabase and prepares the invalidation tracker, which watches the same twenty
 * tables. clearAllTables empties every table in one transaction and then compacts the file. DAO
 * objects are built lazily, once per database instance, under a lock on this object and cached in
 * volatile fields.
 */
package com.telmezo.android.renvolix.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ConversationDaoImpl;
import app.data.dao.ConversationListDao;
import app.data.dao.ConversationMsgDao;
import app.data.dao.ConversationMsgDaoImpl;
import app.data.dao.CreateRoomDaoImpl;
import app.data.dao.CreateRoomInfoDao;
import app.data.dao.FamilyRoomRecordDao;
import app.data.dao.FamilyRoomRecordDaoImpl;
import app.data.dao.LocalSongDao;
import app.data.dao.LocalSongDaoImpl;
import app.data.dao.LogEventDao;
import app.data.dao.LogEventDaoImpl;
import app.data.dao.MemberDao;
import app.data.dao.MemberDao_Impl;
import app.data.dao.MonitorDataDao;
import app.data.dao.MonitorDao_Impl;
import app.data.dao.MvPlayInfoDao;
import app.data.dao.MvPlayInfoDaoImpl;
import app.data.dao.PlatformDaoImpl;
import app.data.dao.PlatformInfoDao;
import app.data.dao.PreSaveSongDao;
import app.data.dao.PreSaveSongDaoImpl;
import app.data.dao.ProfileExtraDaoImpl;
import app.data.dao.ProfileExtrasDao;
import app.data.dao.PushRecordDao;
import app.data.dao.PushRecordDaoImpl;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SimpleUserDao;
import app.data.dao.SimpleUserDaoImpl;
import app.data.dao.SingAvatarResourceDao;
import app.data.dao.SingAvatarResourceDaoImpl;
import app.data.dao.SingBgResourceDao;
import app.data.dao.SingBgResourceDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database for AppDatabase, holding one cached instance per DAO type. The same
 * twenty table names appear in five places: createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. Adding or removing a table means editing all five.
 * If one list falls out of step, a table can be created but never cleared, or written but never
 * reported to observers. Schema edits must also keep each CREATE statement and its matching
 * validation block column for column identical in type, nullability and key position.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the first userDao() call, then holds the one UserDao_Impl for this database. It is
  // volatile so a thread reading it without the lock sees a fully constructed object, not a
  // reference published before its constructor finished. Every DAO field below has the same
  // lifecycle, each filled by its own getter.
  private volatile UserDao _userDao;

  // Filled by xUserDao() with a PlatformDaoImpl; the field name does not follow the
  // PlatformInfoDao type, so search by type when tracing its users.
  private volatile PlatformInfoDao _xUsersDao;

  // Filled by searchHistoryDao() with a SearchHistoryDaoImpl and kept for the life of this
  // database object.
  private volatile SearchHistoryDao _searchHistoryDao;

  // Holds the LogEventDao returned by appLogDao(). Field and getter are named after app logs,
  // while the type and its LogEventDaoImpl are named after log events.
  private volatile LogEventDao _appLogDao;

  // Cached LocalSongDaoImpl, created on the first localSongDao() call.
  private volatile LocalSongDao _localSongDao;

  // Cached by monitorDataDao(); the class stored is MonitorDao_Impl, whose name drops the Data
  // part of the interface name.
  private volatile MonitorDataDao _monitorDataDao;

  // Cached MvPlayInfoDaoImpl. The trailing 2 follows the getter name mvPlayInfoDao2(), not the
  // implementation class name.
  private volatile MvPlayInfoDao _mvPlayInfoDao2;

  // Despite its name, holds a ConversationMsgDao (a ConversationMsgDaoImpl), not the conversation
  // list DAO, which lives in _conversationListDao.
  private volatile ConversationMsgDao _conversationDao;

  // Cached MemberDao_Impl, set by memberDao().
  private volatile MemberDao _memberDao;

  // Cached PushRecordDaoImpl, set by pushRecordDao().
  private volatile PushRecordDao _pushRecordDao;

  // Typed as ProfileExtrasDao (plural) but filled with ProfileExtraDaoImpl (singular) by
  // profileExtraDao().
  private volatile ProfileExtrasDao _profileExtraDao;

  // Cached FamilyRoomRecordDaoImpl, set by familyRoomRecordDao().
  private volatile FamilyRoomRecordDao _familyRoomRecordDao;

  // Holds the ConversationListDao, filled with a ConversationDaoImpl; that class name is close to
  // the message DAO in _conversationDao, so check the type before swapping them.
  private volatile ConversationListDao _conversationListDao;

  // Cached PreSaveSongDaoImpl, set by preSaveSongDao().
  private volatile PreSaveSongDao _preSaveSongDao;

  // Typed CreateRoomInfoDao and filled with CreateRoomDaoImpl by createRoomInfoDao().
  private volatile CreateRoomInfoDao _createRoomInfoDao;

  // Cached SingBgResourceDaoImpl, set by singBgResourceDao().
  private volatile SingBgResourceDao _singBgResourceDao;

  // Cached SingAvatarResourceDaoImpl, set by singAvatarResourceDao().
  private volatile SingAvatarResourceDao _singAvatarResourceDao;

  // Last of the DAO caches; set by simpleUserDao() with a SimpleUserDaoImpl.
  private volatile SimpleUserDao _simpleUserDao;

  // Room calls this while initialising the database to get the helper that opens the file. The
  // callback built here decides what happens when the file is first created, when its stored
  // version differs from 90, and each time it opens. Whichever SupportSQLiteOpenHelper.Factory the
  // configuration carries builds the helper that is returned.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 90 is compared with the version stored in the file. A new file goes through
    // createAllTables, and an older file through the registered migrations followed by
    // onValidateSchema. The two strings after the delegate are identity hashes. RoomOpenHelper
    // compares the value kept in room_master_table against them when the file opens and refuses to
    // open a file whose stored hash matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(90) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per uid, the TEXT primary key, so writing a user whose uid is already stored
        // collides with the existing row. The NOT NULL marks must match notNull in the users
        // check: for example poke_session_id_2 is NOT NULL while poke_session_id is nullable.
        // Columns with no DEFAULT and NOT NULL, such as age or self, must be supplied on every
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`uid` TEXT NOT NULL, `screen_name` TEXT NOT NULL, `large_image_url` TEXT, `avatar_url` TEXT, `home_page_url` TEXT, `gender` INTEGER, `birthday` INTEGER, `signature` TEXT, `relationship` INTEGER, `city` TEXT, `country` TEXT, `profession` TEXT, `last_login_time` INTEGER, `display_id` INTEGER, `phone_type` TEXT, `phone` TEXT, `email` TEXT, `favorite_artist` TEXT, `favorite_song` TEXT, `age` INTEGER NOT NULL, `constellation` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `song_count` INTEGER NOT NULL, `has_followed` INTEGER NOT NULL, `rec_switch_sms` INTEGER NOT NULL, `rec_switch_twitter` INTEGER NOT NULL, `rec_switch_facebook` INTEGER NOT NULL, `member_level` INTEGER, `kol_type` INTEGER NOT NULL, `kol_cert` TEXT, `kol_extra` TEXT, `identity_type` INTEGER, `status` INTEGER, `poke_session_id` TEXT, `poke_session_id_2` TEXT NOT NULL, `ctime` INTEGER, `live_auth` INTEGER NOT NULL, `cover_uri` TEXT, `tags` TEXT, `generation` TEXT, `sing_level` INTEGER, `pro_type` INTEGER NOT NULL, `sing_sub_level` INTEGER, `social_level` INTEGER, `social_sub_level` INTEGER, `large_cover_uri` TEXT, `member_song_group` INTEGER NOT NULL, `has_set_avatar` INTEGER NOT NULL, `has_set_avatar_v2` INTEGER NOT NULL, `member_song_group_v2` INTEGER NOT NULL, `self` INTEGER NOT NULL, `creating_room` TEXT, PRIMARY KEY(`uid`))");
        // Keyed by platform alone, so there is at most one row per platform value. Under SQLite's
        // rules a single INTEGER primary key is the rowid, so a row inserted with a null platform
        // gets a fresh number instead of storing null. The validation block therefore checks
        // platform with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xusers` (`platform` INTEGER, `screen_name` TEXT, `is_primary` INTEGER, `platform_uid` TEXT, PRIMARY KEY(`platform`))");
        // The search text itself is the primary key, so each distinct string is stored once with
        // its time. TEXT keys compare byte for byte under SQLite's default BINARY collation, so
        // "Song" and "song" become two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`text` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`text`))");
        // AUTOINCREMENT makes SQLite track the highest issued id in sqlite_sequence and never
        // reuse an id, even after rows are deleted. log_id is nullable and carries no unique
        // constraint, so duplicate log_id values can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_id` TEXT, `event` TEXT, `label` TEXT, `value` TEXT, `timestamp` INTEGER NOT NULL, `uid` TEXT, `extra` TEXT)");
        // The primary key is key, declared third, not song_id. song_id is NOT NULL but not unique,
        // so two takes of song 123 can be stored as separate rows, for example with keys 7 and 8.
        // None of the many NOT NULL numeric and REAL columns declares a DEFAULT, so every insert
        // must supply a value for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_song` (`song_id` INTEGER NOT NULL, `song_name` TEXT NOT NULL, `key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cover_url` TEXT, `last_sing_time` INTEGER NOT NULL, `score` REAL NOT NULL, `local_lyric_path` TEXT, `local_mv_path` TEXT, `local_mv_duration` INTEGER NOT NULL, `can_score` INTEGER NOT NULL, `local_mv_metadata` TEXT, `local_mv_recordid` TEXT, `local_music_path` TEXT, `local_guide_path` TEXT, `local_voice_guide_path` TEXT, `local_midi_path` TEXT, `local_record_track_path` TEXT, `mix_type` INTEGER NOT NULL, `acc_rate` INTEGER NOT NULL, `pitch_file_path` TEXT, `sing_uid` TEXT, `charge_link` TEXT, `play_type` INTEGER NOT NULL, `play_subtype` INTEGER NOT NULL, `play_photos` TEXT, `phrases` TEXT, `wish_id` TEXT, `wish_list_json_str` TEXT, `cumulate_score_rate` REAL NOT NULL, `vibrato` INTEGER NOT NULL, `vibrato_total` INTEGER NOT NULL, `mordent` INTEGER NOT NULL, `mordent_total` INTEGER NOT NULL, `glissando` INTEGER NOT NULL, `glissando_total` INTEGER NOT NULL, `skill_medal` INTEGER NOT NULL, `vocal_volume` INTEGER NOT NULL, `music_volume` INTEGER NOT NULL, `tone` INTEGER NOT NULL, `with_earphone` INTEGER NOT NULL, `pitchScore` REAL NOT NULL, `smoothScore` REAL NOT NULL, `stabilityScore` REAL NOT NULL, `modulationScore` REAL NOT NULL, `rhythm_score` REAL NOT NULL, `matchDropGlissandiCount` INTEGER NOT NULL, `matchRiseGlissandiCount` INTEGER NOT NULL, `vibratoDepth` INTEGER NOT NULL, `vibratoRate` INTEGER NOT NULL, `lowPitchRange` INTEGER NOT NULL, `highPitchRange` INTEGER NOT NULL, `emotionScore` REAL NOT NULL, `rhythmPrecise` INTEGER NOT NULL, `accLowPitchRange` INTEGER NOT NULL, `accHighPitchRange` INTEGER NOT NULL, `aiCommentJson` TEXT, `volumeDuration` REAL NOT NULL, `midiDuration` REAL NOT NULL, `scoreEngineVersion` INTEGER NOT NULL, `is_early` INTEGER NOT NULL, `is_hq` INTEGER NOT NULL, `effect_id` INTEGER NOT NULL, `is_free` INTEGER NOT NULL, `is_hq_new` INTEGER NOT NULL, `is_ugc` INTEGER NOT NULL, `ugc_desc` TEXT, `uid` TEXT, `artist_name` TEXT, `voice_tone` INTEGER NOT NULL, `vocal_type` INTEGER NOT NULL, `vocal_lyric_part` TEXT, `vocal_lyric_mark` TEXT, `song_owner` TEXT, `song_partner` TEXT, `vocal_source_mv_id` TEXT, `vocal_semi_mv_id` TEXT, `local_song_extras` TEXT, `rank` INTEGER NOT NULL, `total_people` INTEGER NOT NULL, `ai_remark` TEXT, `skill_info` TEXT, `midi_unit` TEXT, `vocal_path` TEXT, `vocal_voice_gain` REAL NOT NULL, `pre_reverb` INTEGER NOT NULL, `pre_space` INTEGER NOT NULL, `effect_key` INTEGER NOT NULL, `align_shift` INTEGER NOT NULL, `origin_cover` TEXT, `edit_number` INTEGER NOT NULL, `song_extra` TEXT, `smart_note_index` INTEGER NOT NULL, `smart_effect_type` INTEGER NOT NULL, `pre_voice` REAL NOT NULL, `h5_extra` TEXT, `local_publish_expire` INTEGER NOT NULL, `local_tag_id` INTEGER NOT NULL, `local_first_sing_score` INTEGER NOT NULL, `mv_type` INTEGER NOT NULL, `phrase_offset` INTEGER NOT NULL, `source_mv_id` INTEGER NOT NULL, `first_frame_time` INTEGER NOT NULL, `music_source` INTEGER NOT NULL, `local_sing_publish_lucky_id` TEXT, `segment_type` INTEGER NOT NULL, `real_clip_start_position` INTEGER NOT NULL, `real_clip_end_position` INTEGER NOT NULL, `song_extra_transform` TEXT, `event_log_extra` TEXT, `eq_id` TEXT, `denoise` INTEGER NOT NULL, `chorus_mv_id` TEXT, `ai_chorus_music_url` TEXT, `ai_chorus_multi_local_music_url` TEXT, `ai_chorus_mine_sing_state` TEXT, `ai_chorus_tail_sing_state` TEXT, `ai_chorus_users` TEXT, `ai_chorus_rec_double_list` TEXT, `ai_chorus_rec_multi_list` TEXT, `join_ai_chorus` INTEGER NOT NULL, `record_segment_type` INTEGER NOT NULL, `record_clip_start_position` INTEGER NOT NULL, `record_clip_end_position` INTEGER NOT NULL, `record_phrase_offset` INTEGER NOT NULL, `record_mv_duration` INTEGER NOT NULL, `ai_chorus_volume` INTEGER, `score_visible` INTEGER, `local_is_original` INTEGER, `sing_bg_resource_id` INTEGER NOT NULL, `sing_avatar_id` INTEGER NOT NULL, `is_landscape` INTEGER, `limit_share` TEXT, `sing_lottery_reward` TEXT, `special_sentence` TEXT, `record_audio_data_path` TEXT, `strict_score` REAL NOT NULL, `paragraph_verse_score` REAL NOT NULL, `paragraph_refrain_score` REAL NOT NULL, `is_member_limit` INTEGER NOT NULL)");
        // log_id is a TEXT primary key and must be present, unlike the optional log_id in
        // log_event. Only event, label, extra, error_domain and poke_err_code may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monitor_data` (`log_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `log_type` TEXT NOT NULL, `trace_code` TEXT NOT NULL, `duration` INTEGER NOT NULL, `ac` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `uri` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `event` TEXT, `label` TEXT, `extra` TEXT, `error_domain` TEXT, `poke_err_code` INTEGER, PRIMARY KEY(`log_id`))");
        // Every play is its own row under an AUTOINCREMENT info_id, so repeated plays of the same
        // mv_id by the same player_uid accumulate instead of replacing each other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mv_play_info2` (`info_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mv_id` INTEGER NOT NULL, `mv_uid` TEXT NOT NULL, `player_uid` TEXT NOT NULL, `play_time` INTEGER NOT NULL)");
        // The local AUTOINCREMENT id is the only key. client_id, cid, msg_id and local_unique_key
        // are nullable and not unique, so the table itself does not stop two rows from sharing a
        // msg_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT, `cid` TEXT, `msg_id` TEXT, `type` INTEGER, `to_uid` TEXT, `from_uid` TEXT, `mine_uid` TEXT, `timestamp` INTEGER, `data` TEXT, `share_refer` TEXT, `failed_times` INTEGER, `local_unique_key` TEXT, `has_reward` INTEGER NOT NULL, `not_displayed` INTEGER NOT NULL)");
        // One row per uid. avatar_trial_expiration, latest_expiration, membership, ctime,
        // access_switch and is_free are NOT NULL integers, while member_level and sub_status may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`uid` TEXT NOT NULL, `avatar_trial_expiration` INTEGER NOT NULL, `avatar_modifier_id` TEXT, `latest_expiration` INTEGER NOT NULL, `membership` INTEGER NOT NULL, `member_level` INTEGER, `member_level_desc` TEXT, `sub_status` INTEGER, `ctime` INTEGER NOT NULL, `renew_desc` TEXT, `access_switch` INTEGER NOT NULL, `qualified_trial_product_id` TEXT, `qualified_trial_group_id` TEXT, `is_free` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Two columns only: an AUTOINCREMENT id and a NOT NULL membership integer. The table is
        // validated, tracked and cleared along with the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `membership` INTEGER NOT NULL)");
        // msg_id is the primary key, so each push message id can be recorded once, together with
        // its record_time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_records` (`msg_id` TEXT NOT NULL, `record_time` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        // Keyed by uid, like users. member_doc is TEXT NOT NULL, so inserting a null member_doc
        // fails with a constraint error instead of storing null; most of the other counters may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_extras` (`uid` TEXT NOT NULL, `following_count` INTEGER, `medal_level_url` TEXT, `follower_count` INTEGER, `relation` INTEGER, `mv_count` INTEGER, `gold` INTEGER, `password_setted` INTEGER, `unread_user_hits` INTEGER, `has_user_hits` INTEGER, `black_me` INTEGER NOT NULL, `black_by_me` INTEGER NOT NULL, `semi_mv_count` INTEGER, `semi_entry` INTEGER, `msg` TEXT, `is_in_blacklist` INTEGER, `profile_integrity` TEXT, `medal_cnt` INTEGER, `ugc_song_count` INTEGER, `non_semi_mv_count` INTEGER, `pk_assigned` INTEGER, `first_publish_get_gift` INTEGER, `family_count` INTEGER, `has_normal_family` INTEGER, `family_new_tag` INTEGER, `in_family_room` INTEGER, `first_charge_tag` TEXT, `first_charge_text` TEXT, `need_age_prompt` INTEGER, `mv_duration_limit` INTEGER, `share_manner` INTEGER NOT NULL, `new_user_bonus` TEXT, `consume_cnt` INTEGER NOT NULL, `lounge_count` INTEGER NOT NULL, `show_tip_label` INTEGER NOT NULL, `show_my_room_tab` INTEGER NOT NULL, `first_recommend` INTEGER NOT NULL, `member_trial` INTEGER NOT NULL, `member_trial_is_new` INTEGER, `member_doc` TEXT NOT NULL, `has_used_member_score` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // family_id is a single INTEGER key, and therefore the rowid, giving one row per family.
        // Its three counters are NOT NULL with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `family_room_record` (`family_id` INTEGER NOT NULL, `stay_duration` INTEGER NOT NULL, `sing_count` INTEGER NOT NULL, `has_invite` INTEGER NOT NULL, PRIMARY KEY(`family_id`))");
        // The AUTOINCREMENT id is the only key and current_uid is nullable, so nothing at table
        // level limits how many rows share a current_uid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `current_uid` TEXT, `is_first` INTEGER, `unread_count` INTEGER, `new_friends` TEXT)");
        // A separate table from conversation_list, with its own AUTOINCREMENT id. cid and
        // local_unique_key are nullable and not unique. kol_type, pro_type, place_top,
        // disable_send, pokeko, has_reward and not_displayed are the NOT NULL columns besides id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_list_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` TEXT, `uids` TEXT, `type` INTEGER, `membership` INTEGER, `member_level` INTEGER, `unread` INTEGER, `timestamp` INTEGER, `summary` TEXT, `title` TEXT, `avatar_url` TEXT, `avatar_modifiers` TEXT, `failed_count` INTEGER, `talked` INTEGER, `kol_type` INTEGER NOT NULL, `pro_type` INTEGER NOT NULL, `red_dot` INTEGER, `local_unique_key` TEXT, `place_top` INTEGER NOT NULL, `open_url` TEXT, `disable_send` INTEGER NOT NULL, `pokeko` INTEGER NOT NULL, `has_reward` INTEGER NOT NULL, `not_displayed` INTEGER NOT NULL)");
        // vocal_volume, music_volume, pitch and speed are REAL NOT NULL, so fractional values such
        // as 0.75 are kept. align_shift_size is the only NOT NULL integer besides id; the path,
        // song, effect, eq_values and log_extra columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pre_save_song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pcm_path` TEXT, `music_path` TEXT, `aac_path` TEXT, `song` TEXT, `vocal_volume` REAL NOT NULL, `music_volume` REAL NOT NULL, `effect` TEXT, `align_shift_size` INTEGER NOT NULL, `pitch` REAL NOT NULL, `speed` REAL NOT NULL, `eq_values` TEXT, `log_extra` TEXT)");
        // One row per uid. room_sub_type is the only NOT NULL column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `create_room_info` (`uid` TEXT NOT NULL, `name` TEXT, `notice` TEXT, `cover` TEXT, `bg_url` TEXT, `room_sub_type` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // The key is the pair (id, uid), so one resource id may appear once per uid. Rows (3, 'a')
        // and (3, 'b') coexist, while a second (3, 'a') collides. The validation block encodes
        // this as key positions 1 and 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sing_bg_resource` (`id` INTEGER NOT NULL, `quality_level` INTEGER NOT NULL, `resource_type` INTEGER NOT NULL, `resource_url` TEXT, `thumbnail_url` TEXT, `in_use` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `local_path` TEXT, `uid` TEXT NOT NULL, PRIMARY KEY(`id`, `uid`))");
        // Keyed by a single INTEGER id without AUTOINCREMENT, so ids normally come from the
        // inserted data. A null id would be given the next rowid, and ids freed by deletes may be
        // reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sing_avatar_resource` (`id` INTEGER NOT NULL, `name` TEXT, `resource_url` TEXT, `thumbnail_url` TEXT, `checkbox_bg_color` TEXT, `name_bg_color` TEXT, PRIMARY KEY(`id`))");
        // Keyed by uid. Here member_level and kol_type are NOT NULL, whereas users allows a null
        // member_level, so values copied from users into this table need a non-null level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simple_users` (`uid` TEXT NOT NULL, `screen_name` TEXT, `avatar_url` TEXT, `gender` INTEGER, `official` INTEGER NOT NULL, `membership` INTEGER, `member_level` INTEGER NOT NULL, `status` INTEGER, `kol_type` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Room's bookkeeping table, holding the schema identity hash that is read back and checked
        // when the file opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 leaves exactly one row and overwrites any earlier
        // hash instead of failing on the duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '663f6ed4982aaf486e1d08e3b13a47c4')");
      }

      // Used when Room falls back to destructive migration. Every table from createAllTables is
      // dropped, and RoomOpenHelper then rebuilds them through createAllTables, so all stored rows
      // are lost. IF EXISTS lets the drop succeed on a file where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops run in creation order; because no table declares a foreign key, any order would
        // succeed.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `xusers`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `log_event`");
        _db.execSQL("DROP TABLE IF EXISTS `local_song`");
        _db.execSQL("DROP TABLE IF EXISTS `monitor_data`");
        _db.execSQL("DROP TABLE IF EXISTS `mv_play_info2`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `member`");
        _db.execSQL("DROP TABLE IF EXISTS `member_state`");
        _db.execSQL("DROP TABLE IF EXISTS `push_records`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_extras`");
        _db.execSQL("DROP TABLE IF EXISTS `family_room_record`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation_list`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation_list_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `pre_save_song`");
        _db.execSQL("DROP TABLE IF EXISTS `create_room_info`");
        _db.execSQL("DROP TABLE IF EXISTS `sing_bg_resource`");
        _db.execSQL("DROP TABLE IF EXISTS `sing_avatar_resource`");
        _db.execSQL("DROP TABLE IF EXISTS `simple_users`");
        // mCallbacks holds the RoomDatabase.Callback objects taken from the configuration and may
        // be null when none were added, hence the guard. The size is read once before the loop,
        // and callbacks are visited in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear about the destructive migration only after every table is gone, so
            // they must not expect old rows to still be readable.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs on a new file after createAllTables, so callbacks can rely on every table existing,
      // for example to seed rows. It does nothing beyond forwarding to them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any creation or migration for this open has
      // finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the tracker setup and anything the callbacks do
        // afterwards work on this opened connection.
        mDatabase = _db;
        // Prepares the invalidation tracker's state on this connection before any callback runs,
        // so writes made from a callback's onOpen pass through a tracker that is already set up.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Callbacks come last and see the database fully opened, with the tracker ready.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, Room's DBUtil removes the triggers it uses to keep FTS tables in
      // sync, so that migration steps can alter tables without old triggers firing. Every table in
      // this schema is a plain table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty, so nothing is done after the migration steps. Checking the result is the job
      // of onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations to confirm that the migrated file has the expected layout. Tables
      // are checked in creation order, and the first mismatch returns a failed result naming the
      // table and its entity class, with both layouts. Later tables are then not examined.
      // RoomOpenHelper treats a failed result as a broken migration and throws with this message,
      // so the file is not used.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column is built from name, declared type, notNull, primary key position, default
        // value and origin. Position 0 means not part of the key and 1 the first key column. The
        // default is null because no CREATE statement declares a DEFAULT. The map is keyed by
        // name, so the order of columns in the file does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(52);
        // uid is TEXT, notNull and at key position 1, matching the NOT NULL primary key in the
        // users CREATE statement. Changing the key in only one of the two places fails validation
        // after the next migration.
        _columnsUsers.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("screen_name", new TableInfo.Column("screen_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("large_image_url", new TableInfo.Column("large_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("home_page_url", new TableInfo.Column("home_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("relationship", new TableInfo.Column("relationship", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_login_time", new TableInfo.Column("last_login_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("display_id", new TableInfo.Column("display_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone_type", new TableInfo.Column("phone_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("favorite_artist", new TableInfo.Column("favorite_artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("favorite_song", new TableInfo.Column("favorite_song", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("constellation", new TableInfo.Column("constellation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("song_count", new TableInfo.Column("song_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("has_followed", new TableInfo.Column("has_followed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("rec_switch_sms", new TableInfo.Column("rec_switch_sms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("rec_switch_twitter", new TableInfo.Column("rec_switch_twitter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("rec_switch_facebook", new TableInfo.Column("rec_switch_facebook", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("member_level", new TableInfo.Column("member_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("kol_type", new TableInfo.Column("kol_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("kol_cert", new TableInfo.Column("kol_cert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("kol_extra", new TableInfo.Column("kol_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("identity_type", new TableInfo.Column("identity_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("poke_session_id", new TableInfo.Column("poke_session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("poke_session_id_2", new TableInfo.Column("poke_session_id_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("ctime", new TableInfo.Column("ctime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("live_auth", new TableInfo.Column("live_auth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("cover_uri", new TableInfo.Column("cover_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("generation", new TableInfo.Column("generation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("sing_level", new TableInfo.Column("sing_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pro_type", new TableInfo.Column("pro_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("sing_sub_level", new TableInfo.Column("sing_sub_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("social_level", new TableInfo.Column("social_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("social_sub_level", new TableInfo.Column("social_sub_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("large_cover_uri", new TableInfo.Column("large_cover_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("member_song_group", new TableInfo.Column("member_song_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("has_set_avatar", new TableInfo.Column("has_set_avatar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("has_set_avatar_v2", new TableInfo.Column("has_set_avatar_v2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("member_song_group_v2", new TableInfo.Column("member_song_group_v2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("self", new TableInfo.Column("self", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("creating_room", new TableInfo.Column("creating_room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // users declares no foreign keys and no indices, and every block below also uses empty
        // sets. An index or foreign key added to the file by a migration would therefore appear in
        // the found layout and fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // Reads the live table's columns, foreign keys and indices from the open database. A table
        // that does not exist reads back with no columns and so fails the equality check below.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // Equality compares the table name, the column maps (name, type affinity, nullability,
        // default and key position of each column), and the foreign keys and indices.
        if (! _infoUsers.equals(_existingUsers)) {
          // The message names the table and its entity class, then prints both layouts in full. A
          // column missing from the file, such as a dropped signature, shows up when Expected is
          // compared line by line with Found.
          return new RoomOpenHelper.ValidationResult(false, "users(com.telmezo.android.renvolix.data.bean.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // platform has key position 1 but notNull false, matching its declaration without NOT
        // NULL. Adding NOT NULL to the CREATE statement alone would make this check fail.
        final HashMap<String, TableInfo.Column> _columnsXusers = new HashMap<String, TableInfo.Column>(4);
        _columnsXusers.put("platform", new TableInfo.Column("platform", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXusers.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXusers.put("is_primary", new TableInfo.Column("is_primary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsXusers.put("platform_uid", new TableInfo.Column("platform_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXusers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXusers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXusers = new TableInfo("xusers", _columnsXusers, _foreignKeysXusers, _indicesXusers);
        final TableInfo _existingXusers = TableInfo.read(_db, "xusers");
        if (! _infoXusers.equals(_existingXusers)) {
          return new RoomOpenHelper.ValidationResult(false, "xusers(com.telmezo.android.renvolix.data.bean.PlatformInfo).\n"
                  + " Expected:\n" + _infoXusers + "\n"
                  + " Found:\n" + _existingXusers);
        }
        // text is the notNull key at position 1 and time a notNull integer. The map capacity is 2,
        // matching its two columns.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.telmezo.android.renvolix.data.bean.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // id, the AUTOINCREMENT key, is checked as notNull at position 1. AUTOINCREMENT itself is
        // not compared, since column checks cover only name, affinity, nullability, default and
        // key position.
        final HashMap<String, TableInfo.Column> _columnsLogEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsLogEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("log_id", new TableInfo.Column("log_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEvent.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogEvent = new TableInfo("log_event", _columnsLogEvent, _foreignKeysLogEvent, _indicesLogEvent);
        final TableInfo _existingLogEvent = TableInfo.read(_db, "log_event");
        if (! _infoLogEvent.equals(_existingLogEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "log_event(com.telmezo.android.renvolix.common.log.LogEvent).\n"
                  + " Expected:\n" + _infoLogEvent + "\n"
                  + " Found:\n" + _existingLogEvent);
        }
        // The largest layout in the schema; its map capacity is given as 139. REAL columns such as
        // score, cumulate_score_rate and strict_score must stay REAL both here and in the CREATE
        // statement. Turning one into INTEGER in only one place fails the affinity comparison.
        final HashMap<String, TableInfo.Column> _columnsLocalSong = new HashMap<String, TableInfo.Column>(139);
        _columnsLocalSong.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("song_name", new TableInfo.Column("song_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // key has position 1 even though it is third in the column list; the position, not the
        // order of put calls, marks the primary key.
        _columnsLocalSong.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("last_sing_time", new TableInfo.Column("last_sing_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_lyric_path", new TableInfo.Column("local_lyric_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_mv_path", new TableInfo.Column("local_mv_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_mv_duration", new TableInfo.Column("local_mv_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("can_score", new TableInfo.Column("can_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_mv_metadata", new TableInfo.Column("local_mv_metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_mv_recordid", new TableInfo.Column("local_mv_recordid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_music_path", new TableInfo.Column("local_music_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_guide_path", new TableInfo.Column("local_guide_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_voice_guide_path", new TableInfo.Column("local_voice_guide_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_midi_path", new TableInfo.Column("local_midi_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_record_track_path", new TableInfo.Column("local_record_track_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("mix_type", new TableInfo.Column("mix_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("acc_rate", new TableInfo.Column("acc_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("pitch_file_path", new TableInfo.Column("pitch_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("sing_uid", new TableInfo.Column("sing_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("charge_link", new TableInfo.Column("charge_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("play_type", new TableInfo.Column("play_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("play_subtype", new TableInfo.Column("play_subtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("play_photos", new TableInfo.Column("play_photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("phrases", new TableInfo.Column("phrases", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("wish_id", new TableInfo.Column("wish_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("wish_list_json_str", new TableInfo.Column("wish_list_json_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("cumulate_score_rate", new TableInfo.Column("cumulate_score_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vibrato", new TableInfo.Column("vibrato", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vibrato_total", new TableInfo.Column("vibrato_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("mordent", new TableInfo.Column("mordent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("mordent_total", new TableInfo.Column("mordent_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("glissando", new TableInfo.Column("glissando", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("glissando_total", new TableInfo.Column("glissando_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("skill_medal", new TableInfo.Column("skill_medal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_volume", new TableInfo.Column("vocal_volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("music_volume", new TableInfo.Column("music_volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("tone", new TableInfo.Column("tone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("with_earphone", new TableInfo.Column("with_earphone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("pitchScore", new TableInfo.Column("pitchScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("smoothScore", new TableInfo.Column("smoothScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("stabilityScore", new TableInfo.Column("stabilityScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("modulationScore", new TableInfo.Column("modulationScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("rhythm_score", new TableInfo.Column("rhythm_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("matchDropGlissandiCount", new TableInfo.Column("matchDropGlissandiCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("matchRiseGlissandiCount", new TableInfo.Column("matchRiseGlissandiCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vibratoDepth", new TableInfo.Column("vibratoDepth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vibratoRate", new TableInfo.Column("vibratoRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("lowPitchRange", new TableInfo.Column("lowPitchRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("highPitchRange", new TableInfo.Column("highPitchRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("emotionScore", new TableInfo.Column("emotionScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("rhythmPrecise", new TableInfo.Column("rhythmPrecise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("accLowPitchRange", new TableInfo.Column("accLowPitchRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("accHighPitchRange", new TableInfo.Column("accHighPitchRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("aiCommentJson", new TableInfo.Column("aiCommentJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("volumeDuration", new TableInfo.Column("volumeDuration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("midiDuration", new TableInfo.Column("midiDuration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("scoreEngineVersion", new TableInfo.Column("scoreEngineVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("is_early", new TableInfo.Column("is_early", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("is_hq", new TableInfo.Column("is_hq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("is_free", new TableInfo.Column("is_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("is_hq_new", new TableInfo.Column("is_hq_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("is_ugc", new TableInfo.Column("is_ugc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ugc_desc", new TableInfo.Column("ugc_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("artist_name", new TableInfo.Column("artist_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("voice_tone", new TableInfo.Column("voice_tone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_type", new TableInfo.Column("vocal_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_lyric_part", new TableInfo.Column("vocal_lyric_part", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_lyric_mark", new TableInfo.Column("vocal_lyric_mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("song_owner", new TableInfo.Column("song_owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("song_partner", new TableInfo.Column("song_partner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_source_mv_id", new TableInfo.Column("vocal_source_mv_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_semi_mv_id", new TableInfo.Column("vocal_semi_mv_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_song_extras", new TableInfo.Column("local_song_extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("total_people", new TableInfo.Column("total_people", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_remark", new TableInfo.Column("ai_remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("skill_info", new TableInfo.Column("skill_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("midi_unit", new TableInfo.Column("midi_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_path", new TableInfo.Column("vocal_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("vocal_voice_gain", new TableInfo.Column("vocal_voice_gain", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("pre_reverb", new TableInfo.Column("pre_reverb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("pre_space", new TableInfo.Column("pre_space", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("effect_key", new TableInfo.Column("effect_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("align_shift", new TableInfo.Column("align_shift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("origin_cover", new TableInfo.Column("origin_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("edit_number", new TableInfo.Column("edit_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("song_extra", new TableInfo.Column("song_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("smart_note_index", new TableInfo.Column("smart_note_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("smart_effect_type", new TableInfo.Column("smart_effect_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("pre_voice", new TableInfo.Column("pre_voice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("h5_extra", new TableInfo.Column("h5_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_publish_expire", new TableInfo.Column("local_publish_expire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_tag_id", new TableInfo.Column("local_tag_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_first_sing_score", new TableInfo.Column("local_first_sing_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("mv_type", new TableInfo.Column("mv_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("phrase_offset", new TableInfo.Column("phrase_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("source_mv_id", new TableInfo.Column("source_mv_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("first_frame_time", new TableInfo.Column("first_frame_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("music_source", new TableInfo.Column("music_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_sing_publish_lucky_id", new TableInfo.Column("local_sing_publish_lucky_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("segment_type", new TableInfo.Column("segment_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("real_clip_start_position", new TableInfo.Column("real_clip_start_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("real_clip_end_position", new TableInfo.Column("real_clip_end_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("song_extra_transform", new TableInfo.Column("song_extra_transform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("event_log_extra", new TableInfo.Column("event_log_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("eq_id", new TableInfo.Column("eq_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("denoise", new TableInfo.Column("denoise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("chorus_mv_id", new TableInfo.Column("chorus_mv_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_music_url", new TableInfo.Column("ai_chorus_music_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_multi_local_music_url", new TableInfo.Column("ai_chorus_multi_local_music_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_mine_sing_state", new TableInfo.Column("ai_chorus_mine_sing_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_tail_sing_state", new TableInfo.Column("ai_chorus_tail_sing_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_users", new TableInfo.Column("ai_chorus_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_rec_double_list", new TableInfo.Column("ai_chorus_rec_double_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_rec_multi_list", new TableInfo.Column("ai_chorus_rec_multi_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("join_ai_chorus", new TableInfo.Column("join_ai_chorus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("record_segment_type", new TableInfo.Column("record_segment_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("record_clip_start_position", new TableInfo.Column("record_clip_start_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("record_clip_end_position", new TableInfo.Column("record_clip_end_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("record_phrase_offset", new TableInfo.Column("record_phrase_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("record_mv_duration", new TableInfo.Column("record_mv_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("ai_chorus_volume", new TableInfo.Column("ai_chorus_volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("score_visible", new TableInfo.Column("score_visible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("local_is_original", new TableInfo.Column("local_is_original", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("sing_bg_resource_id", new TableInfo.Column("sing_bg_resource_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("sing_avatar_id", new TableInfo.Column("sing_avatar_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("is_landscape", new TableInfo.Column("is_landscape", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("limit_share", new TableInfo.Column("limit_share", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("sing_lottery_reward", new TableInfo.Column("sing_lottery_reward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("special_sentence", new TableInfo.Column("special_sentence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("record_audio_data_path", new TableInfo.Column("record_audio_data_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("strict_score", new TableInfo.Column("strict_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("paragraph_verse_score", new TableInfo.Column("paragraph_verse_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("paragraph_refrain_score", new TableInfo.Column("paragraph_refrain_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSong.put("is_member_limit", new TableInfo.Column("is_member_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSong = new TableInfo("local_song", _columnsLocalSong, _foreignKeysLocalSong, _indicesLocalSong);
        final TableInfo _existingLocalSong = TableInfo.read(_db, "local_song");
        if (! _infoLocalSong.equals(_existingLocalSong)) {
          return new RoomOpenHelper.ValidationResult(false, "local_song(com.telmezo.android.renvolix.data.bean.LocalSong).\n"
                  + " Expected:\n" + _infoLocalSong + "\n"
                  + " Found:\n" + _existingLocalSong);
        }
        // Almost every column here is notNull true. Only the last five, event through
        // poke_err_code, are nullable, and they must stay nullable in both places.
        final HashMap<String, TableInfo.Column> _columnsMonitorData = new HashMap<String, TableInfo.Column>(14);
        _columnsMonitorData.put("log_id", new TableInfo.Column("log_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("log_type", new TableInfo.Column("log_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("trace_code", new TableInfo.Column("trace_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("ac", new TableInfo.Column("ac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("error_domain", new TableInfo.Column("error_domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonitorData.put("poke_err_code", new TableInfo.Column("poke_err_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitorData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonitorData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitorData = new TableInfo("monitor_data", _columnsMonitorData, _foreignKeysMonitorData, _indicesMonitorData);
        final TableInfo _existingMonitorData = TableInfo.read(_db, "monitor_data");
        if (! _infoMonitorData.equals(_existingMonitorData)) {
          return new RoomOpenHelper.ValidationResult(false, "monitor_data(com.telmezo.android.renvolix.common.network.monitor.MonitorData).\n"
                  + " Expected:\n" + _infoMonitorData + "\n"
                  + " Found:\n" + _existingMonitorData);
        }
        // All five columns are notNull true, including the AUTOINCREMENT key info_id and the two
        // TEXT uid columns.
        final HashMap<String, TableInfo.Column> _columnsMvPlayInfo2 = new HashMap<String, TableInfo.Column>(5);
        _columnsMvPlayInfo2.put("info_id", new TableInfo.Column("info_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMvPlayInfo2.put("mv_id", new TableInfo.Column("mv_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMvPlayInfo2.put("mv_uid", new TableInfo.Column("mv_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMvPlayInfo2.put("player_uid", new TableInfo.Column("player_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMvPlayInfo2.put("play_time", new TableInfo.Column("play_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMvPlayInfo2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMvPlayInfo2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMvPlayInfo2 = new TableInfo("mv_play_info2", _columnsMvPlayInfo2, _foreignKeysMvPlayInfo2, _indicesMvPlayInfo2);
        final TableInfo _existingMvPlayInfo2 = TableInfo.read(_db, "mv_play_info2");
        if (! _infoMvPlayInfo2.equals(_existingMvPlayInfo2)) {
          return new RoomOpenHelper.ValidationResult(false, "mv_play_info2(com.telmezo.android.renvolix.data.bean.MvPlayInfo2).\n"
                  + " Expected:\n" + _infoMvPlayInfo2 + "\n"
                  + " Found:\n" + _existingMvPlayInfo2);
        }
        // Only id, has_reward and not_displayed are notNull. The other twelve columns, including
        // type and timestamp, accept null.
        final HashMap<String, TableInfo.Column> _columnsConversationMsg = new HashMap<String, TableInfo.Column>(15);
        _columnsConversationMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("to_uid", new TableInfo.Column("to_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("from_uid", new TableInfo.Column("from_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("mine_uid", new TableInfo.Column("mine_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("share_refer", new TableInfo.Column("share_refer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("failed_times", new TableInfo.Column("failed_times", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("local_unique_key", new TableInfo.Column("local_unique_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("has_reward", new TableInfo.Column("has_reward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationMsg.put("not_displayed", new TableInfo.Column("not_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationMsg = new TableInfo("conversation_msg", _columnsConversationMsg, _foreignKeysConversationMsg, _indicesConversationMsg);
        final TableInfo _existingConversationMsg = TableInfo.read(_db, "conversation_msg");
        if (! _infoConversationMsg.equals(_existingConversationMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_msg(com.telmezo.android.renvolix.data.bean.ConversationMsg).\n"
                  + " Expected:\n" + _infoConversationMsg + "\n"
                  + " Found:\n" + _existingConversationMsg);
        }
        // The nullable columns here are avatar_modifier_id, member_level, member_level_desc,
        // sub_status, renew_desc and the two qualified_trial ids. All the others, besides the uid
        // key, are notNull.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(14);
        _columnsMember.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("avatar_trial_expiration", new TableInfo.Column("avatar_trial_expiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("avatar_modifier_id", new TableInfo.Column("avatar_modifier_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("latest_expiration", new TableInfo.Column("latest_expiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("membership", new TableInfo.Column("membership", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_level", new TableInfo.Column("member_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_level_desc", new TableInfo.Column("member_level_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("sub_status", new TableInfo.Column("sub_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("renew_desc", new TableInfo.Column("renew_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("access_switch", new TableInfo.Column("access_switch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("qualified_trial_product_id", new TableInfo.Column("qualified_trial_product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("qualified_trial_group_id", new TableInfo.Column("qualified_trial_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("is_free", new TableInfo.Column("is_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(_db, "member");
        if (! _infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "member(com.telmezo.android.renvolix.data.bean.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // The smallest layout: an id key and a notNull membership integer.
        final HashMap<String, TableInfo.Column> _columnsMemberState = new HashMap<String, TableInfo.Column>(2);
        _columnsMemberState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberState.put("membership", new TableInfo.Column("membership", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberState = new TableInfo("member_state", _columnsMemberState, _foreignKeysMemberState, _indicesMemberState);
        final TableInfo _existingMemberState = TableInfo.read(_db, "member_state");
        if (! _infoMemberState.equals(_existingMemberState)) {
          return new RoomOpenHelper.ValidationResult(false, "member_state(com.telmezo.android.renvolix.data.bean.MemberState).\n"
                  + " Expected:\n" + _infoMemberState + "\n"
                  + " Found:\n" + _existingMemberState);
        }
        // msg_id is TEXT, notNull and at key position 1; record_time is a notNull integer.
        final HashMap<String, TableInfo.Column> _columnsPushRecords = new HashMap<String, TableInfo.Column>(2);
        _columnsPushRecords.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushRecords.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushRecords = new TableInfo("push_records", _columnsPushRecords, _foreignKeysPushRecords, _indicesPushRecords);
        final TableInfo _existingPushRecords = TableInfo.read(_db, "push_records");
        if (! _infoPushRecords.equals(_existingPushRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "push_records(com.telmezo.android.renvolix.data.bean.PushRecord).\n"
                  + " Expected:\n" + _infoPushRecords + "\n"
                  + " Found:\n" + _existingPushRecords);
        }
        // Map capacity is given as 41. Besides the uid key, black_me, black_by_me, share_manner,
        // consume_cnt, lounge_count, show_tip_label, show_my_room_tab, first_recommend,
        // member_trial, member_doc and has_used_member_score are notNull. Every other column may
        // be null.
        final HashMap<String, TableInfo.Column> _columnsProfileExtras = new HashMap<String, TableInfo.Column>(41);
        _columnsProfileExtras.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("following_count", new TableInfo.Column("following_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("medal_level_url", new TableInfo.Column("medal_level_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("relation", new TableInfo.Column("relation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("mv_count", new TableInfo.Column("mv_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("gold", new TableInfo.Column("gold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("password_setted", new TableInfo.Column("password_setted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("unread_user_hits", new TableInfo.Column("unread_user_hits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("has_user_hits", new TableInfo.Column("has_user_hits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("black_me", new TableInfo.Column("black_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("black_by_me", new TableInfo.Column("black_by_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("semi_mv_count", new TableInfo.Column("semi_mv_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("semi_entry", new TableInfo.Column("semi_entry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("is_in_blacklist", new TableInfo.Column("is_in_blacklist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("profile_integrity", new TableInfo.Column("profile_integrity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("medal_cnt", new TableInfo.Column("medal_cnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("ugc_song_count", new TableInfo.Column("ugc_song_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("non_semi_mv_count", new TableInfo.Column("non_semi_mv_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("pk_assigned", new TableInfo.Column("pk_assigned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("first_publish_get_gift", new TableInfo.Column("first_publish_get_gift", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("family_count", new TableInfo.Column("family_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("has_normal_family", new TableInfo.Column("has_normal_family", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("family_new_tag", new TableInfo.Column("family_new_tag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("in_family_room", new TableInfo.Column("in_family_room", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("first_charge_tag", new TableInfo.Column("first_charge_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("first_charge_text", new TableInfo.Column("first_charge_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("need_age_prompt", new TableInfo.Column("need_age_prompt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("mv_duration_limit", new TableInfo.Column("mv_duration_limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("share_manner", new TableInfo.Column("share_manner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("new_user_bonus", new TableInfo.Column("new_user_bonus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("consume_cnt", new TableInfo.Column("consume_cnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("lounge_count", new TableInfo.Column("lounge_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("show_tip_label", new TableInfo.Column("show_tip_label", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("show_my_room_tab", new TableInfo.Column("show_my_room_tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("first_recommend", new TableInfo.Column("first_recommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("member_trial", new TableInfo.Column("member_trial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("member_trial_is_new", new TableInfo.Column("member_trial_is_new", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only TEXT column in this table checked as notNull, matching member_doc TEXT NOT NULL
        // in the CREATE statement.
        _columnsProfileExtras.put("member_doc", new TableInfo.Column("member_doc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileExtras.put("has_used_member_score", new TableInfo.Column("has_used_member_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileExtras = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileExtras = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileExtras = new TableInfo("profile_extras", _columnsProfileExtras, _foreignKeysProfileExtras, _indicesProfileExtras);
        final TableInfo _existingProfileExtras = TableInfo.read(_db, "profile_extras");
        if (! _infoProfileExtras.equals(_existingProfileExtras)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_extras(com.telmezo.android.renvolix.data.bean.ProfileExtra).\n"
                  + " Expected:\n" + _infoProfileExtras + "\n"
                  + " Found:\n" + _existingProfileExtras);
        }
        // family_id is INTEGER, notNull and at key position 1; the three counters are notNull as
        // well.
        final HashMap<String, TableInfo.Column> _columnsFamilyRoomRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsFamilyRoomRecord.put("family_id", new TableInfo.Column("family_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyRoomRecord.put("stay_duration", new TableInfo.Column("stay_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyRoomRecord.put("sing_count", new TableInfo.Column("sing_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyRoomRecord.put("has_invite", new TableInfo.Column("has_invite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyRoomRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFamilyRoomRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFamilyRoomRecord = new TableInfo("family_room_record", _columnsFamilyRoomRecord, _foreignKeysFamilyRoomRecord, _indicesFamilyRoomRecord);
        final TableInfo _existingFamilyRoomRecord = TableInfo.read(_db, "family_room_record");
        if (! _infoFamilyRoomRecord.equals(_existingFamilyRoomRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "family_room_record(com.telmezo.android.renvolix.data.bean.FamilyRoomRecord).\n"
                  + " Expected:\n" + _infoFamilyRoomRecord + "\n"
                  + " Found:\n" + _existingFamilyRoomRecord);
        }
        // Only id is notNull; current_uid, is_first, unread_count and new_friends may all be null.
        final HashMap<String, TableInfo.Column> _columnsConversationList = new HashMap<String, TableInfo.Column>(5);
        _columnsConversationList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationList.put("current_uid", new TableInfo.Column("current_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationList.put("is_first", new TableInfo.Column("is_first", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationList.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationList.put("new_friends", new TableInfo.Column("new_friends", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationList = new TableInfo("conversation_list", _columnsConversationList, _foreignKeysConversationList, _indicesConversationList);
        final TableInfo _existingConversationList = TableInfo.read(_db, "conversation_list");
        if (! _infoConversationList.equals(_existingConversationList)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_list(com.telmezo.android.renvolix.data.bean.ConversationListBean).\n"
                  + " Expected:\n" + _infoConversationList + "\n"
                  + " Found:\n" + _existingConversationList);
        }
        // Checked separately from conversation_list despite the similar name. Its failure message
        // names a different entity class, which tells which of the two tables drifted.
        final HashMap<String, TableInfo.Column> _columnsConversationListMsg = new HashMap<String, TableInfo.Column>(24);
        _columnsConversationListMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("uids", new TableInfo.Column("uids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("membership", new TableInfo.Column("membership", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("member_level", new TableInfo.Column("member_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("avatar_modifiers", new TableInfo.Column("avatar_modifiers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("failed_count", new TableInfo.Column("failed_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("talked", new TableInfo.Column("talked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("kol_type", new TableInfo.Column("kol_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("pro_type", new TableInfo.Column("pro_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("red_dot", new TableInfo.Column("red_dot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("local_unique_key", new TableInfo.Column("local_unique_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("place_top", new TableInfo.Column("place_top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("open_url", new TableInfo.Column("open_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("disable_send", new TableInfo.Column("disable_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("pokeko", new TableInfo.Column("pokeko", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("has_reward", new TableInfo.Column("has_reward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationListMsg.put("not_displayed", new TableInfo.Column("not_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationListMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationListMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationListMsg = new TableInfo("conversation_list_msg", _columnsConversationListMsg, _foreignKeysConversationListMsg, _indicesConversationListMsg);
        final TableInfo _existingConversationListMsg = TableInfo.read(_db, "conversation_list_msg");
        if (! _infoConversationListMsg.equals(_existingConversationListMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_list_msg(com.telmezo.android.renvolix.data.bean.ConversationItem).\n"
                  + " Expected:\n" + _infoConversationListMsg + "\n"
                  + " Found:\n" + _existingConversationListMsg);
        }
        // The volume, pitch and speed columns have REAL affinity and align_shift_size has INTEGER.
        // The path columns, song, effect, eq_values and log_extra are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsPreSaveSong = new HashMap<String, TableInfo.Column>(13);
        _columnsPreSaveSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("pcm_path", new TableInfo.Column("pcm_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("music_path", new TableInfo.Column("music_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("aac_path", new TableInfo.Column("aac_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("song", new TableInfo.Column("song", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("vocal_volume", new TableInfo.Column("vocal_volume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("music_volume", new TableInfo.Column("music_volume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("effect", new TableInfo.Column("effect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("align_shift_size", new TableInfo.Column("align_shift_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("pitch", new TableInfo.Column("pitch", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("eq_values", new TableInfo.Column("eq_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreSaveSong.put("log_extra", new TableInfo.Column("log_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreSaveSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreSaveSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreSaveSong = new TableInfo("pre_save_song", _columnsPreSaveSong, _foreignKeysPreSaveSong, _indicesPreSaveSong);
        final TableInfo _existingPreSaveSong = TableInfo.read(_db, "pre_save_song");
        if (! _infoPreSaveSong.equals(_existingPreSaveSong)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_save_song(com.telmezo.android.renvolix.data.bean.PreSaveSong).\n"
                  + " Expected:\n" + _infoPreSaveSong + "\n"
                  + " Found:\n" + _existingPreSaveSong);
        }
        // uid is the key, with nullable name, notice, cover and bg_url; room_sub_type is notNull.
        final HashMap<String, TableInfo.Column> _columnsCreateRoomInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsCreateRoomInfo.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateRoomInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateRoomInfo.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateRoomInfo.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateRoomInfo.put("bg_url", new TableInfo.Column("bg_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreateRoomInfo.put("room_sub_type", new TableInfo.Column("room_sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreateRoomInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreateRoomInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreateRoomInfo = new TableInfo("create_room_info", _columnsCreateRoomInfo, _foreignKeysCreateRoomInfo, _indicesCreateRoomInfo);
        final TableInfo _existingCreateRoomInfo = TableInfo.read(_db, "create_room_info");
        if (! _infoCreateRoomInfo.equals(_existingCreateRoomInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "create_room_info(com.telmezo.android.renvolix.data.bean.CreateRoomInfo).\n"
                  + " Expected:\n" + _infoCreateRoomInfo + "\n"
                  + " Found:\n" + _existingCreateRoomInfo);
        }
        // A composite key: id at position 1 here and uid at position 2 further down. Declaring the
        // key as (uid, id) in the CREATE statement would swap the positions read from the file and
        // fail this comparison.
        final HashMap<String, TableInfo.Column> _columnsSingBgResource = new HashMap<String, TableInfo.Column>(9);
        _columnsSingBgResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingBgResource.put("quality_level", new TableInfo.Column("quality_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingBgResource.put("resource_type", new TableInfo.Column("resource_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingBgResource.put("resource_url", new TableInfo.Column("resource_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingBgResource.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingBgResource.put("in_use", new TableInfo.Column("in_use", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingBgResource.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingBgResource.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is notNull at position 2, the second part of the (id, uid) key.
        _columnsSingBgResource.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingBgResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingBgResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingBgResource = new TableInfo("sing_bg_resource", _columnsSingBgResource, _foreignKeysSingBgResource, _indicesSingBgResource);
        final TableInfo _existingSingBgResource = TableInfo.read(_db, "sing_bg_resource");
        if (! _infoSingBgResource.equals(_existingSingBgResource)) {
          return new RoomOpenHelper.ValidationResult(false, "sing_bg_resource(com.telmezo.android.renvolix.data.bean.SingBgResource).\n"
                  + " Expected:\n" + _infoSingBgResource + "\n"
                  + " Found:\n" + _existingSingBgResource);
        }
        // id is the single key; the remaining five TEXT columns are all nullable.
        final HashMap<String, TableInfo.Column> _columnsSingAvatarResource = new HashMap<String, TableInfo.Column>(6);
        _columnsSingAvatarResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingAvatarResource.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingAvatarResource.put("resource_url", new TableInfo.Column("resource_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingAvatarResource.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingAvatarResource.put("checkbox_bg_color", new TableInfo.Column("checkbox_bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingAvatarResource.put("name_bg_color", new TableInfo.Column("name_bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingAvatarResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingAvatarResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingAvatarResource = new TableInfo("sing_avatar_resource", _columnsSingAvatarResource, _foreignKeysSingAvatarResource, _indicesSingAvatarResource);
        final TableInfo _existingSingAvatarResource = TableInfo.read(_db, "sing_avatar_resource");
        if (! _infoSingAvatarResource.equals(_existingSingAvatarResource)) {
          return new RoomOpenHelper.ValidationResult(false, "sing_avatar_resource(com.telmezo.android.renvolix.data.bean.SingAvatarResource).\n"
                  + " Expected:\n" + _infoSingAvatarResource + "\n"
                  + " Found:\n" + _existingSingAvatarResource);
        }
        // member_level is notNull here, unlike the column of the same name in users and member,
        // matching the NOT NULL in the simple_users CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSimpleUsers = new HashMap<String, TableInfo.Column>(10);
        _columnsSimpleUsers.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("official", new TableInfo.Column("official", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("membership", new TableInfo.Column("membership", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("member_level", new TableInfo.Column("member_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("kol_type", new TableInfo.Column("kol_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUsers.put("update_timestamp", new TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimpleUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimpleUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimpleUsers = new TableInfo("simple_users", _columnsSimpleUsers, _foreignKeysSimpleUsers, _indicesSimpleUsers);
        final TableInfo _existingSimpleUsers = TableInfo.read(_db, "simple_users");
        if (! _infoSimpleUsers.equals(_existingSimpleUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "simple_users(com.telmezo.android.renvolix.data.bean.SimpleUser).\n"
                  + " Expected:\n" + _infoSimpleUsers + "\n"
                  + " Found:\n" + _existingSimpleUsers);
        }
        // All twenty tables matched, so the migration is accepted and no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "663f6ed4982aaf486e1d08e3b13a47c4", "ef31d504f47bb14c6324bf981a73baf3");
    // The helper gets the context and database name from the Room configuration, plus the callback
    // built above. With the framework helper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the helper, so a custom
    // SupportSQLiteOpenHelper.Factory given to the builder takes effect here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers every table with Room's InvalidationTracker, so observers of a table are told after
  // it is written. Each table from createAllTables must be listed; one left out would still take
  // writes, but its observers would never be notified.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables are mapped, since every table in this schema is a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so there is no view mapped to the tables behind it.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","xusers","search_history","log_event","local_song","monitor_data","mv_play_info2","conversation_msg","member","member_state","push_records","profile_extras","family_room_record","conversation_list","conversation_list_msg","pre_save_song","create_room_info","sing_bg_resource","sing_avatar_resource","simple_users");
  }

  // Deletes all rows from every table but keeps the tables and room_master_table. The schema and
  // identity hash survive, so the next open needs no re-creation.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes, checkpoint and VACUUM below all do disk work.
    super.assertNotMainThread();
    // Every statement below runs on this one connection, including the checkpoint and VACUUM after
    // the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Puts all twenty DELETEs in one transaction. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every delete already
      // made, so no table is left half cleared.
      super.beginTransaction();
      // The order of the DELETEs does not matter, since no table declares a foreign key. A DELETE
      // without WHERE leaves sqlite_sequence untouched, so new log_event or local_song ids
      // continue from the last one issued instead of restarting at 1.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `xusers`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `log_event`");
      _db.execSQL("DELETE FROM `local_song`");
      _db.execSQL("DELETE FROM `monitor_data`");
      _db.execSQL("DELETE FROM `mv_play_info2`");
      _db.execSQL("DELETE FROM `conversation_msg`");
      _db.execSQL("DELETE FROM `member`");
      _db.execSQL("DELETE FROM `member_state`");
      _db.execSQL("DELETE FROM `push_records`");
      _db.execSQL("DELETE FROM `profile_extras`");
      _db.execSQL("DELETE FROM `family_room_record`");
      _db.execSQL("DELETE FROM `conversation_list`");
      _db.execSQL("DELETE FROM `conversation_list_msg`");
      _db.execSQL("DELETE FROM `pre_save_song`");
      _db.execSQL("DELETE FROM `create_room_info`");
      _db.execSQL("DELETE FROM `sing_bg_resource`");
      _db.execSQL("DELETE FROM `sing_avatar_resource`");
      _db.execSQL("DELETE FROM `simple_users`");
      // Reached only when all DELETEs succeeded. Without it, endTransaction would roll the deletes
      // back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE threw, so the transaction is always closed before the checkpoint
      // and VACUUM, and the exception then propagates to the caller.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had already opened an outer
      // transaction, endTransaction above only closed the nested level and inTransaction stays
      // true. The file is then not compacted, and VACUUM runs only when this call owned the whole
      // transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the pages freed by the deletes, shrinking it on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation reports needing. Room
  // checks this map against the converters given to the builder when the database is initialised,
  // and fails initialisation if one is missing. Each key must be paired with the same
  // implementation class its getter builds, for example ConversationListDao with
  // ConversationDaoImpl.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UserDao's list comes from getDependencies and SearchHistoryDao's from emptyClassList; every
    // other entry calls getRequiredConverters on its implementation class.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getDependencies());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.emptyClassList());
    _typeConvertersMap.put(LogEventDao.class, LogEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlatformInfoDao.class, PlatformDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalSongDao.class, LocalSongDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MonitorDataDao.class, MonitorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MvPlayInfoDao.class, MvPlayInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationMsgDao.class, ConversationMsgDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MemberDao.class, MemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushRecordDao.class, PushRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProfileExtrasDao.class, ProfileExtraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FamilyRoomRecordDao.class, FamilyRoomRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationListDao.class, ConversationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PreSaveSongDao.class, PreSaveSongDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CreateRoomInfoDao.class, CreateRoomDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SingBgResourceDao.class, SingBgResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SingAvatarResourceDao.class, SingAvatarResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SimpleUserDao.class, SimpleUserDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required; a new empty set is returned on each call.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so Room adds no automatic migrations. Upgrading an older file to
  // version 90 relies on migrations registered on the builder, or on destructive fallback through
  // dropAllTables if that was enabled.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path.
  // Otherwise the lock on this database object is taken and the field is checked again, so two
  // threads racing on first use build only one UserDao_Impl and both get it. The same lock is
  // shared by every DAO getter, so a first-time build briefly blocks other first-time builds, but
  // not calls that take the fast path.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks the database object itself, the same monitor used by every other DAO getter in this
      // class.
      synchronized(this) {
        // This check is repeated under the lock because another thread may have set the field
        // between the unlocked read and acquiring the lock.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Returns PlatformInfoDao under the name xUserDao. The built class is PlatformDaoImpl, the same
  // class whose converter list is registered for PlatformInfoDao.
  @Override
  public PlatformInfoDao xUserDao() {
    if (_xUsersDao != null) {
      return _xUsersDao;
    } else {
      synchronized(this) {
        if(_xUsersDao == null) {
          _xUsersDao = new PlatformDaoImpl(this);
        }
        return _xUsersDao;
      }
    }
  }

  // Builds SearchHistoryDaoImpl once. The instance lives as long as this database object, so
  // callers may keep the returned reference.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // The getter is named appLogDao but returns a LogEventDao, built as LogEventDaoImpl and cached
  // in _appLogDao.
  @Override
  public LogEventDao appLogDao() {
    if (_appLogDao != null) {
      return _appLogDao;
    } else {
      synchronized(this) {
        if(_appLogDao == null) {
          _appLogDao = new LogEventDaoImpl(this);
        }
        return _appLogDao;
      }
    }
  }

  // Builds LocalSongDaoImpl on first use, passing this database as its only constructor argument;
  // later calls return the cached object without locking.
  @Override
  public LocalSongDao localSongDao() {
    if (_localSongDao != null) {
      return _localSongDao;
    } else {
      synchronized(this) {
        if(_localSongDao == null) {
          _localSongDao = new LocalSongDaoImpl(this);
        }
        return _localSongDao;
      }
    }
  }

  // The implementation class is MonitorDao_Impl, whose name differs from the MonitorDataDao
  // interface; getRequiredTypeConverters uses the same pairing.
  @Override
  public MonitorDataDao monitorDataDao() {
    if (_monitorDataDao != null) {
      return _monitorDataDao;
    } else {
      synchronized(this) {
        if(_monitorDataDao == null) {
          _monitorDataDao = new MonitorDao_Impl(this);
        }
        return _monitorDataDao;
      }
    }
  }

  // The first call takes the lock and builds MvPlayInfoDaoImpl; later calls read the volatile
  // field and return at once.
  @Override
  public MvPlayInfoDao mvPlayInfoDao2() {
    if (_mvPlayInfoDao2 != null) {
      return _mvPlayInfoDao2;
    } else {
      synchronized(this) {
        if(_mvPlayInfoDao2 == null) {
          _mvPlayInfoDao2 = new MvPlayInfoDaoImpl(this);
        }
        return _mvPlayInfoDao2;
      }
    }
  }

  // Returns the ConversationMsgDao, built as ConversationMsgDaoImpl. It is a different object from
  // conversationListDao(), which builds ConversationDaoImpl.
  @Override
  public ConversationMsgDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationMsgDaoImpl(this);
        }
        return _conversationDao;
      }
    }
  }

  // Builds MemberDao_Impl once per database and caches it in _memberDao.
  @Override
  public MemberDao memberDao() {
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        if(_memberDao == null) {
          _memberDao = new MemberDao_Impl(this);
        }
        return _memberDao;
      }
    }
  }

  // Builds PushRecordDaoImpl once per database and caches it in _pushRecordDao.
  @Override
  public PushRecordDao pushRecordDao() {
    if (_pushRecordDao != null) {
      return _pushRecordDao;
    } else {
      synchronized(this) {
        if(_pushRecordDao == null) {
          _pushRecordDao = new PushRecordDaoImpl(this);
        }
        return _pushRecordDao;
      }
    }
  }

  // The interface is ProfileExtrasDao and the implementation ProfileExtraDaoImpl, the same pairing
  // registered in getRequiredTypeConverters.
  @Override
  public ProfileExtrasDao profileExtraDao() {
    if (_profileExtraDao != null) {
      return _profileExtraDao;
    } else {
      synchronized(this) {
        if(_profileExtraDao == null) {
          _profileExtraDao = new ProfileExtraDaoImpl(this);
        }
        return _profileExtraDao;
      }
    }
  }

  // Builds FamilyRoomRecordDaoImpl once per database and caches it in _familyRoomRecordDao.
  @Override
  public FamilyRoomRecordDao familyRoomRecordDao() {
    if (_familyRoomRecordDao != null) {
      return _familyRoomRecordDao;
    } else {
      synchronized(this) {
        if(_familyRoomRecordDao == null) {
          _familyRoomRecordDao = new FamilyRoomRecordDaoImpl(this);
        }
        return _familyRoomRecordDao;
      }
    }
  }

  // Returns ConversationListDao implemented by ConversationDaoImpl, the class also named for this
  // interface in getRequiredTypeConverters.
  @Override
  public ConversationListDao conversationListDao() {
    if (_conversationListDao != null) {
      return _conversationListDao;
    } else {
      synchronized(this) {
        if(_conversationListDao == null) {
          _conversationListDao = new ConversationDaoImpl(this);
        }
        return _conversationListDao;
      }
    }
  }

  // Builds PreSaveSongDaoImpl once per database and caches it in _preSaveSongDao.
  @Override
  public PreSaveSongDao preSaveSongDao() {
    if (_preSaveSongDao != null) {
      return _preSaveSongDao;
    } else {
      synchronized(this) {
        if(_preSaveSongDao == null) {
          _preSaveSongDao = new PreSaveSongDaoImpl(this);
        }
        return _preSaveSongDao;
      }
    }
  }

  // Returns CreateRoomInfoDao implemented by CreateRoomDaoImpl, whose name drops the Info part of
  // the interface name.
  @Override
  public CreateRoomInfoDao createRoomInfoDao() {
    if (_createRoomInfoDao != null) {
      return _createRoomInfoDao;
    } else {
      synchronized(this) {
        if(_createRoomInfoDao == null) {
          _createRoomInfoDao = new CreateRoomDaoImpl(this);
        }
        return _createRoomInfoDao;
      }
    }
  }

  // Builds SingBgResourceDaoImpl once per database and caches it in _singBgResourceDao.
  @Override
  public SingBgResourceDao singBgResourceDao() {
    if (_singBgResourceDao != null) {
      return _singBgResourceDao;
    } else {
      synchronized(this) {
        if(_singBgResourceDao == null) {
          _singBgResourceDao = new SingBgResourceDaoImpl(this);
        }
        return _singBgResourceDao;
      }
    }
  }

  // Builds SingAvatarResourceDaoImpl once per database and caches it in _singAvatarResourceDao.
  @Override
  public SingAvatarResourceDao singAvatarResourceDao() {
    if (_singAvatarResourceDao != null) {
      return _singAvatarResourceDao;
    } else {
      synchronized(this) {
        if(_singAvatarResourceDao == null) {
          _singAvatarResourceDao = new SingAvatarResourceDaoImpl(this);
        }
        return _singAvatarResourceDao;
      }
    }
  }

  // The last of the lazy getters, with the same fast path and locked re-check as userDao, building
  // SimpleUserDaoImpl.
  @Override
  public SimpleUserDao simpleUserDao() {
    if (_simpleUserDao != null) {
      return _simpleUserDao;
    } else {
      synchronized(this) {
        if(_simpleUserDao == null) {
          _simpleUserDao = new SimpleUserDaoImpl(this);
        }
        return _simpleUserDao;
      }
    }
  }
}
