/*
 * Stores and loads karaoke-style song records in the local_song SQLite table through Room.
 * Whole-record inserts and updates go through two Room adapters whose bind steps share one
 * positional binder. Narrow updates and deletes reuse precompiled statements that match rows by
 * local_mv_path. Reads run a query and turn each cursor row into a LocalSong by looking up columns
 * by name and decoding JSON text through the converter fields. The constructor creates the
 * adapters, converters and shared statements once, and the instance keeps them for its whole life.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.converter.ImageInfoConverter;
import app.database.converter.ImageInfoListConverter;
import app.database.converter.ListConverters;
import app.database.converter.SingRewardConverter;
import app.database.converter.SongExtraConverter;
import app.database.converter.SongLimitShareConverter;
import app.database.converter.SpecialSentenceDataListConverter;
import app.database.converter.StringMapConverter;
import app.database.converter.UserConverter;

import com.telmezo.android.renvolix.data.bean.ImageInfo;
import com.telmezo.android.renvolix.data.bean.LocalSong;
import com.telmezo.android.renvolix.data.bean.SingReward;
import com.telmezo.android.renvolix.data.bean.SongExtra;
import com.telmezo.android.renvolix.data.bean.SongLimitShare;
import com.telmezo.android.renvolix.data.bean.SpecialSentenceData;
import com.telmezo.android.renvolix.data.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LocalSongDao over the `local_song` table. Object columns (cover, photos, users, maps,
 * lists, extras) are kept as JSON text through the database's converters, created here as fields.
 * Every write runs in its own transaction and finishes it before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSongDaoImpl implements LocalSongDao {
  // The database every method runs against. It provides transactions, statement compilation and
  // queries, and each adapter and shared statement below is tied to it.
  private final RoomDatabase __db;

  // Whole-record insert. Its bind step and the update adapter's bind step both call
  // __bindLocalSong, so parameter positions 1 to 139 name the same columns in both statements.
  private final EntityInsertionAdapter<LocalSong> __insertionAdapterOfLocalSong;

  // Each converter turns one object-valued column into JSON text on write and back on read. For a
  // given column, the binder and the row reader use the same instance, so the written and read
  // forms stay paired.
  private final ImageInfoConverter __imageInfoConverter = new ImageInfoConverter();

  // Handles the play_photos column, a list of images, kept apart from the single cover image
  // above.
  private final ImageInfoListConverter __imageInfoListConverter = new ImageInfoListConverter();

  // One object serves several element types through separate methods (long, string, integer and
  // user lists). The binder and the row reader pick the method per column.
  private final ListConverters __listConverters = new ListConverters();

  // Used for three map columns: local_song_extras, song_extra_transform and event_log_extra.
  // updateExtras writes local_song_extras as raw text and does not use this converter.
  private final StringMapConverter __stringMapConverter = new StringMapConverter();

  // Serves both song_owner and song_partner, each with its own column.
  private final UserConverter __userConverter = new UserConverter();

  // Encodes the song_extra column. It is separate from the string map that song_extra_transform
  // uses.
  private final SongExtraConverter __songExtraConverter = new SongExtraConverter();

  // Used by the binder and also by updateLimitShare, so both write limit_share in the same JSON
  // form.
  private final SongLimitShareConverter __songLimitShareConverter = new SongLimitShareConverter();

  // Encodes the sing_lottery_reward column.
  private final SingRewardConverter __singRewardConverter = new SingRewardConverter();

  // Encodes the special_sentence column, a list of sentence records.
  private final SpecialSentenceDataListConverter __specialSentenceDataListConverter = new SpecialSentenceDataListConverter();

  // Whole-record update matched on key, used by updateSong.
  private final EntityDeletionOrUpdateAdapter<LocalSong> __updateAdapterOfLocalSong;

  // Each shared statement is compiled on first use and reused across calls; if it is already in
  // use, acquire compiles another one. A caller acquires it, binds its arguments, and must release
  // it so later calls can reuse it. Every statement below matches by local_mv_path, so it touches
  // all rows that share that path.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSongInfo;

  // Changes only score_visible and leaves every other column of the matched rows as it was.
  private final SharedSQLiteStatement __preparedStmtOfUpdateScoreVisible;

  // Writes cover_url from a converted ImageInfo, the same column the binder fills at position 4.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCover;

  // Writes limit_share from a converted SongLimitShare.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLimitShare;

  // Deletes all rows with one path; deleteByPath returns how many rows were removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  // Writes local_song_extras from text supplied by the caller, without passing it through the map
  // converter.
  private final SharedSQLiteStatement __preparedStmtOfUpdateExtras;

  // No SQL is compiled here; Room compiles each statement when it is first acquired or used.
  public LocalSongDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSong = new EntityInsertionAdapter<LocalSong>(__db) {
      @Override
      public String createQuery() {
        // All 139 columns in table order. A key of 0 is stored as NULL through nullif, so the
        // database assigns the next AUTOINCREMENT key; a clashing key replaces the stored row.
        return "INSERT OR REPLACE INTO `local_song` (`song_id`,`song_name`,`key`,`cover_url`,`last_sing_time`,`score`,`local_lyric_path`,`local_mv_path`,`local_mv_duration`,`can_score`,`local_mv_metadata`,`local_mv_recordid`,`local_music_path`,`local_guide_path`,`local_voice_guide_path`,`local_midi_path`,`local_record_track_path`,`mix_type`,`acc_rate`,`pitch_file_path`,`sing_uid`,`charge_link`,`play_type`,`play_subtype`,`play_photos`,`phrases`,`wish_id`,`wish_list_json_str`,`cumulate_score_rate`,`vibrato`,`vibrato_total`,`mordent`,`mordent_total`,`glissando`,`glissando_total`,`skill_medal`,`vocal_volume`,`music_volume`,`tone`,`with_earphone`,`pitchScore`,`smoothScore`,`stabilityScore`,`modulationScore`,`rhythm_score`,`matchDropGlissandiCount`,`matchRiseGlissandiCount`,`vibratoDepth`,`vibratoRate`,`lowPitchRange`,`highPitchRange`,`emotionScore`,`rhythmPrecise`,`accLowPitchRange`,`accHighPitchRange`,`aiCommentJson`,`volumeDuration`,`midiDuration`,`scoreEngineVersion`,`is_early`,`is_hq`,`effect_id`,`is_free`,`is_hq_new`,`is_ugc`,`ugc_desc`,`uid`,`artist_name`,`voice_tone`,`vocal_type`,`vocal_lyric_part`,`vocal_lyric_mark`,`song_owner`,`song_partner`,`vocal_source_mv_id`,`vocal_semi_mv_id`,`local_song_extras`,`rank`,`total_people`,`ai_remark`,`skill_info`,`midi_unit`,`vocal_path`,`vocal_voice_gain`,`pre_reverb`,`pre_space`,`effect_key`,`align_shift`,`origin_cover`,`edit_number`,`song_extra`,`smart_note_index`,`smart_effect_type`,`pre_voice`,`h5_extra`,`local_publish_expire`,`local_tag_id`,`local_first_sing_score`,`mv_type`,`phrase_offset`,`source_mv_id`,`first_frame_time`,`music_source`,`local_sing_publish_lucky_id`,`segment_type`,`real_clip_start_position`,`real_clip_end_position`,`song_extra_transform`,`event_log_extra`,`eq_id`,`denoise`,`chorus_mv_id`,`ai_chorus_music_url`,`ai_chorus_multi_local_music_url`,`ai_chorus_mine_sing_state`,`ai_chorus_tail_sing_state`,`ai_chorus_users`,`ai_chorus_rec_double_list`,`ai_chorus_rec_multi_list`,`join_ai_chorus`,`record_segment_type`,`record_clip_start_position`,`record_clip_end_position`,`record_phrase_offset`,`record_mv_duration`,`ai_chorus_volume`,`score_visible`,`local_is_original`,`sing_bg_resource_id`,`sing_avatar_id`,`is_landscape`,`limit_share`,`sing_lottery_reward`,`special_sentence`,`record_audio_data_path`,`strict_score`,`paragraph_verse_score`,`paragraph_refrain_score`,`is_member_limit`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The insert has no placeholder beyond the 139 columns, so the shared binder fills the whole
      // statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSong value) {
        __bindLocalSong(stmt, value);
      }
    };
    // The update SQL has 140 placeholders: 139 SET values in column order, then the key in the
    // WHERE clause.
    this.__updateAdapterOfLocalSong = new EntityDeletionOrUpdateAdapter<LocalSong>(__db) {
      @Override
      public String createQuery() {
        // Every column is written, keyed on the stored `key`. No matching key updates nothing and
        // handle() then reports 0.
        return "UPDATE OR ABORT `local_song` SET `song_id` = ?,`song_name` = ?,`key` = ?,`cover_url` = ?,`last_sing_time` = ?,`score` = ?,`local_lyric_path` = ?,`local_mv_path` = ?,`local_mv_duration` = ?,`can_score` = ?,`local_mv_metadata` = ?,`local_mv_recordid` = ?,`local_music_path` = ?,`local_guide_path` = ?,`local_voice_guide_path` = ?,`local_midi_path` = ?,`local_record_track_path` = ?,`mix_type` = ?,`acc_rate` = ?,`pitch_file_path` = ?,`sing_uid` = ?,`charge_link` = ?,`play_type` = ?,`play_subtype` = ?,`play_photos` = ?,`phrases` = ?,`wish_id` = ?,`wish_list_json_str` = ?,`cumulate_score_rate` = ?,`vibrato` = ?,`vibrato_total` = ?,`mordent` = ?,`mordent_total` = ?,`glissando` = ?,`glissando_total` = ?,`skill_medal` = ?,`vocal_volume` = ?,`music_volume` = ?,`tone` = ?,`with_earphone` = ?,`pitchScore` = ?,`smoothScore` = ?,`stabilityScore` = ?,`modulationScore` = ?,`rhythm_score` = ?,`matchDropGlissandiCount` = ?,`matchRiseGlissandiCount` = ?,`vibratoDepth` = ?,`vibratoRate` = ?,`lowPitchRange` = ?,`highPitchRange` = ?,`emotionScore` = ?,`rhythmPrecise` = ?,`accLowPitchRange` = ?,`accHighPitchRange` = ?,`aiCommentJson` = ?,`volumeDuration` = ?,`midiDuration` = ?,`scoreEngineVersion` = ?,`is_early` = ?,`is_hq` = ?,`effect_id` = ?,`is_free` = ?,`is_hq_new` = ?,`is_ugc` = ?,`ugc_desc` = ?,`uid` = ?,`artist_name` = ?,`voice_tone` = ?,`vocal_type` = ?,`vocal_lyric_part` = ?,`vocal_lyric_mark` = ?,`song_owner` = ?,`song_partner` = ?,`vocal_source_mv_id` = ?,`vocal_semi_mv_id` = ?,`local_song_extras` = ?,`rank` = ?,`total_people` = ?,`ai_remark` = ?,`skill_info` = ?,`midi_unit` = ?,`vocal_path` = ?,`vocal_voice_gain` = ?,`pre_reverb` = ?,`pre_space` = ?,`effect_key` = ?,`align_shift` = ?,`origin_cover` = ?,`edit_number` = ?,`song_extra` = ?,`smart_note_index` = ?,`smart_effect_type` = ?,`pre_voice` = ?,`h5_extra` = ?,`local_publish_expire` = ?,`local_tag_id` = ?,`local_first_sing_score` = ?,`mv_type` = ?,`phrase_offset` = ?,`source_mv_id` = ?,`first_frame_time` = ?,`music_source` = ?,`local_sing_publish_lucky_id` = ?,`segment_type` = ?,`real_clip_start_position` = ?,`real_clip_end_position` = ?,`song_extra_transform` = ?,`event_log_extra` = ?,`eq_id` = ?,`denoise` = ?,`chorus_mv_id` = ?,`ai_chorus_music_url` = ?,`ai_chorus_multi_local_music_url` = ?,`ai_chorus_mine_sing_state` = ?,`ai_chorus_tail_sing_state` = ?,`ai_chorus_users` = ?,`ai_chorus_rec_double_list` = ?,`ai_chorus_rec_multi_list` = ?,`join_ai_chorus` = ?,`record_segment_type` = ?,`record_clip_start_position` = ?,`record_clip_end_position` = ?,`record_phrase_offset` = ?,`record_mv_duration` = ?,`ai_chorus_volume` = ?,`score_visible` = ?,`local_is_original` = ?,`sing_bg_resource_id` = ?,`sing_avatar_id` = ?,`is_landscape` = ?,`limit_share` = ?,`sing_lottery_reward` = ?,`special_sentence` = ?,`record_audio_data_path` = ?,`strict_score` = ?,`paragraph_verse_score` = ?,`paragraph_refrain_score` = ?,`is_member_limit` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSong value) {
        __bindLocalSong(stmt, value);
        // Position 140 is the WHERE key. The same key is also written at position 3 in SET, so the
        // row keeps its key. For example, with key 42 both positions get 42 and row 42 is
        // rewritten in place.
        stmt.bindLong(140, value.getKey());
      }
    };
    // Parameter order in this SQL is id, name, artist, path, which differs from updateSongInfo's
    // argument order, where the path comes first.
    this.__preparedStmtOfUpdateSongInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_song SET song_id = ?  , song_name=? , artist_name=? WHERE local_mv_path = ?";
        return _query;
      }
    };
    // One shared statement per narrow update: each call rebinds the arguments on the same compiled
    // SQL.
    this.__preparedStmtOfUpdateScoreVisible = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_song SET score_visible=? WHERE local_mv_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_song SET cover_url = ? WHERE local_mv_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLimitShare = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_song SET limit_share=? WHERE local_mv_path = ?";
        return _query;
      }
    };
    // Unlike the update statements, this delete's row count is returned to the caller by
    // deleteByPath.
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_song WHERE local_mv_path = ?";
        return _query;
      }
    };
    // The extras text is stored exactly as passed, so it must already be in the form the row
    // reader's map converter can decode.
    this.__preparedStmtOfUpdateExtras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_song SET local_song_extras=? WHERE local_mv_path = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every converter is built as a field of this class rather than supplied to the
   * database builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Binds the 139 columns of a song by position, in table order, for both the insert and the
   * update statement. A converter result of null is stored as SQL NULL.
   */
  private void __bindLocalSong(SupportSQLiteStatement stmt, LocalSong value) {
    // Position 1 is song_id, read from getId. The row reader passes it back through the LocalSong
    // constructor rather than a setter.
    stmt.bindLong(1, value.getId());
    // Plain string columns all follow this pattern: a null field is bound as SQL NULL, and the row
    // reader's isNull check turns it back into null.
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    // Position 3 is the same key value in both statements; the update adapter binds it a second
    // time at position 140 to select the row.
    stmt.bindLong(3, value.getKey());
    // The converter decides how a null cover is encoded. Only a null result from toJson reaches
    // bindNull; any text result is stored as given.
    final String _tmp = __imageInfoConverter.toJson(value.getCover());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    // last_sing_time is the column getRecent sorts on, newest first, so this value decides where
    // the song appears in that list.
    stmt.bindLong(5, value.getLastSingTime());
    // score is written with bindDouble and read back with getDouble, so it keeps full double
    // precision, unlike the columns later read back with getFloat.
    stmt.bindDouble(6, value.getScore());
    if (value.getLocalLyricPath() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getLocalLyricPath());
    }
    // local_mv_path is the column that every path-based update and delete matches on. A song
    // stored with a null path here cannot be reached by those methods.
    if (value.getLocalMvPath() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getLocalMvPath());
    }
    // Duration is bound as a long and read back with getLong, so the value keeps its full range.
    stmt.bindLong(9, value.getLocalMvDuration());
    stmt.bindLong(10, value.getCanScore());
    if (value.getLocalMetadata() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getLocalMetadata());
    }
    if (value.getLocalRecordId() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getLocalRecordId());
    }
    if (value.getLocalMusicPath() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getLocalMusicPath());
    }
    if (value.getLocalGuidePath() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getLocalGuidePath());
    }
    if (value.getLocalVoiceGuidePath() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getLocalVoiceGuidePath());
    }
    if (value.getLocalMidiPath() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getLocalMidiPath());
    }
    if (value.getLocalRecordTrackPath() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getLocalRecordTrackPath());
    }
    // mix_type and acc_rate come from getters named getLocalMixType and getLocalAccRate. Position
    // in the column list, not the getter name, decides where each value lands.
    stmt.bindLong(18, value.getLocalMixType());
    stmt.bindLong(19, value.getLocalAccRate());
    if (value.getPitchFilePath() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getPitchFilePath());
    }
    if (value.getSingUid() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getSingUid());
    }
    if (value.getChargeLink() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getChargeLink());
    }
    stmt.bindLong(23, value.getPlayType());
    stmt.bindLong(24, value.getPlaySubtype());
    // All photos go into one JSON text value in one column, not one row per photo.
    final String _tmp_1 = __imageInfoListConverter.toJson(value.getPlayPhotos());
    if (_tmp_1 == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, _tmp_1);
    }
    // getPhraseScore fills the `phrases` column, and getLocalMetadata and getLocalRecordId above
    // fill local_mv_metadata and local_mv_recordid. These field and column names differ, so keep
    // getter order matched to the SQL column order.
    if (value.getPhraseScore() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.getPhraseScore());
    }
    if (value.getWishId() == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, value.getWishId());
    }
    if (value.getWishListJsonStr() == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.getWishListJsonStr());
    }
    // Columns that the row reader loads with getFloat are bound here with bindDouble. On read the
    // value is narrowed to the nearest float. For example, 87.65 held as a double comes back as
    // the float that widens to 87.65000152587890625.
    stmt.bindDouble(29, value.getCumulateScoreRate());
    stmt.bindLong(30, value.getVibrato());
    stmt.bindLong(31, value.getVibratoTotal());
    stmt.bindLong(32, value.getMordent());
    stmt.bindLong(33, value.getMordentTotal());
    stmt.bindLong(34, value.getGlissando());
    stmt.bindLong(35, value.getGlissandoTotal());
    stmt.bindLong(36, value.getSkillMedal());
    stmt.bindLong(37, value.getVocalVolume());
    stmt.bindLong(38, value.getMusicVolume());
    stmt.bindLong(39, value.getTone());
    stmt.bindLong(40, value.getWithEarPhone());
    // The five scores from pitch to rhythm are written as doubles and read back as floats, like
    // cumulate_score_rate.
    stmt.bindDouble(41, value.getPitchScore());
    stmt.bindDouble(42, value.getSmoothScore());
    stmt.bindDouble(43, value.getStabilityScore());
    stmt.bindDouble(44, value.getModulationScore());
    stmt.bindDouble(45, value.getRhythmScore());
    stmt.bindLong(46, value.getMatchDropGlissandiCount());
    stmt.bindLong(47, value.getMatchRiseGlissandiCount());
    stmt.bindLong(48, value.getVibratoDepth());
    stmt.bindLong(49, value.getVibratoRate());
    stmt.bindLong(50, value.getLowPitchRange());
    stmt.bindLong(51, value.getHighPitchRange());
    stmt.bindDouble(52, value.getEmotionScore());
    stmt.bindLong(53, value.getRhythmPrecise());
    stmt.bindLong(54, value.getAccLowPitchRange());
    stmt.bindLong(55, value.getAccHighPitchRange());
    if (value.getAiCommentJson() == null) {
      stmt.bindNull(56);
    } else {
      stmt.bindString(56, value.getAiCommentJson());
    }
    stmt.bindDouble(57, value.getVolumeDuration());
    stmt.bindDouble(58, value.getMidiDuration());
    stmt.bindLong(59, value.getScoreEngineVersion());
    // is_early, is_hq, is_free and is_hq_new are stored as plain integers with no boolean
    // conversion, so values other than 0 and 1 are kept unchanged.
    stmt.bindLong(60, value.getEarly());
    stmt.bindLong(61, value.getHq());
    stmt.bindLong(62, value.getEffectId());
    stmt.bindLong(63, value.getFree());
    stmt.bindLong(64, value.getHqNew());
    // is_ugc is the one boolean column: true is written as 1 and false as 0, and the row reader
    // treats any non-zero value as true.
    final int _tmp_2 = value.getUgc() ? 1 : 0;
    stmt.bindLong(65, _tmp_2);
    if (value.getUgcDesc() == null) {
      stmt.bindNull(66);
    } else {
      stmt.bindString(66, value.getUgcDesc());
    }
    if (value.getUid() == null) {
      stmt.bindNull(67);
    } else {
      stmt.bindString(67, value.getUid());
    }
    if (value.getArtist() == null) {
      stmt.bindNull(68);
    } else {
      stmt.bindString(68, value.getArtist());
    }
    stmt.bindLong(69, value.getVoice_tone());
    stmt.bindLong(70, value.getVocalType());
    if (value.getVocalLyricPart() == null) {
      stmt.bindNull(71);
    } else {
      stmt.bindString(71, value.getVocalLyricPart());
    }
    if (value.getVocalLyricMark() == null) {
      stmt.bindNull(72);
    } else {
      stmt.bindString(72, value.getVocalLyricMark());
    }
    // Owner and partner use the same converter and are written to separate columns, song_owner
    // then song_partner.
    final String _tmp_3 = __userConverter.toJson(value.getSongOwner());
    if (_tmp_3 == null) {
      stmt.bindNull(73);
    } else {
      stmt.bindString(73, _tmp_3);
    }
    final String _tmp_4 = __userConverter.toJson(value.getSongPartner());
    if (_tmp_4 == null) {
      stmt.bindNull(74);
    } else {
      stmt.bindString(74, _tmp_4);
    }
    if (value.getVocalSourceMvId() == null) {
      stmt.bindNull(75);
    } else {
      stmt.bindString(75, value.getVocalSourceMvId());
    }
    if (value.getVocalSemiMvId() == null) {
      stmt.bindNull(76);
    } else {
      stmt.bindString(76, value.getVocalSemiMvId());
    }
    // The map goes in as JSON text. updateExtras can later overwrite this column with any text,
    // and the row reader then hands that text to the same converter's fromJson.
    final String _tmp_5 = __stringMapConverter.toJson(value.getLocalSongExtras());
    if (_tmp_5 == null) {
      stmt.bindNull(77);
    } else {
      stmt.bindString(77, _tmp_5);
    }
    // rank and total_people are plain integers bound with bindLong and read back with getInt.
    stmt.bindLong(78, value.getRank());
    stmt.bindLong(79, value.getTotalPeople());
    if (value.getAiRemark() == null) {
      stmt.bindNull(80);
    } else {
      stmt.bindString(80, value.getAiRemark());
    }
    if (value.getSkillInfo() == null) {
      stmt.bindNull(81);
    } else {
      stmt.bindString(81, value.getSkillInfo());
    }
    if (value.getMidiUnit() == null) {
      stmt.bindNull(82);
    } else {
      stmt.bindString(82, value.getMidiUnit());
    }
    if (value.getVocalPath() == null) {
      stmt.bindNull(83);
    } else {
      stmt.bindString(83, value.getVocalPath());
    }
    // Vocal gain is a decimal column, written as a double and read back as a float.
    stmt.bindDouble(84, value.getVocalVoiceGain());
    stmt.bindLong(85, value.getPreReverb());
    stmt.bindLong(86, value.getPreSpace());
    stmt.bindLong(87, value.getEffectKey());
    stmt.bindLong(88, value.getAlignShift());
    if (value.getOriginCover() == null) {
      stmt.bindNull(89);
    } else {
      stmt.bindString(89, value.getOriginCover());
    }
    stmt.bindLong(90, value.getEditNumber());
    // song_extra holds a single SongExtra object as JSON. song_extra_transform at position 108 is
    // a string map in its own column.
    final String _tmp_6 = __songExtraConverter.toJson(value.getSongExtra());
    if (_tmp_6 == null) {
      stmt.bindNull(91);
    } else {
      stmt.bindString(91, _tmp_6);
    }
    stmt.bindLong(92, value.getSmartNoteIndex());
    stmt.bindLong(93, value.getSmartEffectType());
    stmt.bindDouble(94, value.getPreVoice());
    if (value.getH5Extra() == null) {
      stmt.bindNull(95);
    } else {
      stmt.bindString(95, value.getH5Extra());
    }
    // getLocalPublicExpire fills local_publish_expire. The row reader loads it with getInt.
    stmt.bindLong(96, value.getLocalPublicExpire());
    stmt.bindLong(97, value.getLocalTagId());
    stmt.bindLong(98, value.getLocalFirstSingScore());
    stmt.bindLong(99, value.getMvType());
    // phrase_offset, source_mv_id and first_frame_time are read back with getLong, so they keep
    // the full long range.
    stmt.bindLong(100, value.getPhraseOffset());
    stmt.bindLong(101, value.getSourceMvId());
    stmt.bindLong(102, value.getFirstFrameTime());
    stmt.bindLong(103, value.getMusicSource());
    if (value.getLocalSingPublishLuckyId() == null) {
      stmt.bindNull(104);
    } else {
      stmt.bindString(104, value.getLocalSingPublishLuckyId());
    }
    stmt.bindLong(105, value.getSegmentType());
    stmt.bindLong(106, value.getRealClipStartPosition());
    stmt.bindLong(107, value.getRealClipEndPosition());
    // Two more string maps, song_extra_transform and event_log_extra, share the map converter with
    // local_song_extras.
    final String _tmp_7 = __stringMapConverter.toJson(value.getSongExtraTransform());
    if (_tmp_7 == null) {
      stmt.bindNull(108);
    } else {
      stmt.bindString(108, _tmp_7);
    }
    final String _tmp_8 = __stringMapConverter.toJson(value.getEventLogExtra());
    if (_tmp_8 == null) {
      stmt.bindNull(109);
    } else {
      stmt.bindString(109, _tmp_8);
    }
    if (value.getEqId() == null) {
      stmt.bindNull(110);
    } else {
      stmt.bindString(110, value.getEqId());
    }
    stmt.bindLong(111, value.getDenoise());
    // The chorus_mv_id column holds the JSON list of longs from getChorusMvIds.
    final String _tmp_9 = __listConverters.longListToJson(value.getChorusMvIds());
    if (_tmp_9 == null) {
      stmt.bindNull(112);
    } else {
      stmt.bindString(112, _tmp_9);
    }
    // ai_chorus_music_url holds a JSON list of strings. ai_chorus_multi_local_music_url at
    // position 114 is a plain string column, bound without a converter.
    final String _tmp_10 = __listConverters.stringListToJson(value.getAiChorusMusicUrl());
    if (_tmp_10 == null) {
      stmt.bindNull(113);
    } else {
      stmt.bindString(113, _tmp_10);
    }
    if (value.getAiChorusMultiLocalMusicUrl() == null) {
      stmt.bindNull(114);
    } else {
      stmt.bindString(114, value.getAiChorusMultiLocalMusicUrl());
    }
    // Mine and tail sing states are integer lists encoded the same way into two separate columns.
    final String _tmp_11 = __listConverters.integerListToJson(value.getAiChorusMineSingState());
    if (_tmp_11 == null) {
      stmt.bindNull(115);
    } else {
      stmt.bindString(115, _tmp_11);
    }
    final String _tmp_12 = __listConverters.integerListToJson(value.getAiChorusTailSingState());
    if (_tmp_12 == null) {
      stmt.bindNull(116);
    } else {
      stmt.bindString(116, _tmp_12);
    }
    // ai_chorus_users uses the list converter's user method, not the UserConverter that owner and
    // partner use, so a single user and a user list are encoded by different methods.
    final String _tmp_13 = __listConverters.userListToJson(value.getAiChorusUsers());
    if (_tmp_13 == null) {
      stmt.bindNull(117);
    } else {
      stmt.bindString(117, _tmp_13);
    }
    // Both recommendation lists use the long-list method, the same one as chorus_mv_id.
    final String _tmp_14 = __listConverters.longListToJson(value.getAiChorusRecDoubleList());
    if (_tmp_14 == null) {
      stmt.bindNull(118);
    } else {
      stmt.bindString(118, _tmp_14);
    }
    final String _tmp_15 = __listConverters.longListToJson(value.getAiChorusRecMultiList());
    if (_tmp_15 == null) {
      stmt.bindNull(119);
    } else {
      stmt.bindString(119, _tmp_15);
    }
    stmt.bindLong(120, value.getJoinAiChorus());
    stmt.bindLong(121, value.getRecordSegmentType());
    stmt.bindLong(122, value.getRecordClipStartPosition());
    stmt.bindLong(123, value.getRecordClipEndPosition());
    stmt.bindLong(124, value.getRecordPhraseOffset());
    stmt.bindLong(125, value.getRecordMvDuration());
    // From here, several columns are nullable integers. A null value is stored as NULL and read
    // back as null, whereas the primitive columns around them have no null state.
    if (value.getAiChorusVolume() == null) {
      stmt.bindNull(126);
    } else {
      stmt.bindLong(126, value.getAiChorusVolume());
    }
    // score_visible can be null through this binder, but updateScoreVisible always writes an int
    // to it.
    if (value.getScoreVisible() == null) {
      stmt.bindNull(127);
    } else {
      stmt.bindLong(127, value.getScoreVisible());
    }
    if (value.getLocalIsOriginal() == null) {
      stmt.bindNull(128);
    } else {
      stmt.bindLong(128, value.getLocalIsOriginal());
    }
    // Background and avatar ids are long columns, read back with getLong.
    stmt.bindLong(129, value.getSingBgResourceId());
    stmt.bindLong(130, value.getSingAvatarId());
    if (value.getLandscape() == null) {
      stmt.bindNull(131);
    } else {
      stmt.bindLong(131, value.getLandscape());
    }
    // limit_share is written as JSON here and can be overwritten later on its own by
    // updateLimitShare.
    final String _tmp_16 = __songLimitShareConverter.toJson(value.getLimitShare());
    if (_tmp_16 == null) {
      stmt.bindNull(132);
    } else {
      stmt.bindString(132, _tmp_16);
    }
    // sing_lottery_reward and special_sentence each go through their own converter.
    final String _tmp_17 = __singRewardConverter.toJson(value.getSingReward());
    if (_tmp_17 == null) {
      stmt.bindNull(133);
    } else {
      stmt.bindString(133, _tmp_17);
    }
    final String _tmp_18 = __specialSentenceDataListConverter.toJson(value.getSpecialSentence());
    if (_tmp_18 == null) {
      stmt.bindNull(134);
    } else {
      stmt.bindString(134, _tmp_18);
    }
    if (value.getRecordAudioDataPath() == null) {
      stmt.bindNull(135);
    } else {
      stmt.bindString(135, value.getRecordAudioDataPath());
    }
    // Strict and paragraph scores are decimals written as doubles and read back as floats.
    stmt.bindDouble(136, value.getStrictScore());
    stmt.bindDouble(137, value.getParagraphVerseScore());
    stmt.bindDouble(138, value.getParagraphRefrainScore());
    // Position 139 is the last column. The update statement's key placeholder follows at 140, so
    // any column added to the table would have to be added here, in both SQL lists and in the row
    // reader.
    stmt.bindLong(139, value.getMemberLimit());
  }

  /**
   * Builds a song from the current cursor row. Columns are looked up by name, and a column the
   * query did not return leaves the entity's default in place.
   */
  private LocalSong __entityCursorConverter_comTelmezoAndroidRenvolixDataBeanLocalSong(Cursor cursor) {
    // This method runs once per row, so these 139 name lookups repeat for each row read.
    // CursorUtil.getColumnIndex gives -1 for a name that is not in the result set.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "song_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "song_name");
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(cursor, "key");
    final int _cursorIndexOfCover = CursorUtil.getColumnIndex(cursor, "cover_url");
    final int _cursorIndexOfLastSingTime = CursorUtil.getColumnIndex(cursor, "last_sing_time");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndex(cursor, "score");
    final int _cursorIndexOfLocalLyricPath = CursorUtil.getColumnIndex(cursor, "local_lyric_path");
    final int _cursorIndexOfLocalMvPath = CursorUtil.getColumnIndex(cursor, "local_mv_path");
    final int _cursorIndexOfLocalMvDuration = CursorUtil.getColumnIndex(cursor, "local_mv_duration");
    final int _cursorIndexOfCanScore = CursorUtil.getColumnIndex(cursor, "can_score");
    final int _cursorIndexOfLocalMetadata = CursorUtil.getColumnIndex(cursor, "local_mv_metadata");
    final int _cursorIndexOfLocalRecordId = CursorUtil.getColumnIndex(cursor, "local_mv_recordid");
    final int _cursorIndexOfLocalMusicPath = CursorUtil.getColumnIndex(cursor, "local_music_path");
    final int _cursorIndexOfLocalGuidePath = CursorUtil.getColumnIndex(cursor, "local_guide_path");
    final int _cursorIndexOfLocalVoiceGuidePath = CursorUtil.getColumnIndex(cursor, "local_voice_guide_path");
    final int _cursorIndexOfLocalMidiPath = CursorUtil.getColumnIndex(cursor, "local_midi_path");
    final int _cursorIndexOfLocalRecordTrackPath = CursorUtil.getColumnIndex(cursor, "local_record_track_path");
    final int _cursorIndexOfLocalMixType = CursorUtil.getColumnIndex(cursor, "mix_type");
    final int _cursorIndexOfLocalAccRate = CursorUtil.getColumnIndex(cursor, "acc_rate");
    final int _cursorIndexOfPitchFilePath = CursorUtil.getColumnIndex(cursor, "pitch_file_path");
    final int _cursorIndexOfSingUid = CursorUtil.getColumnIndex(cursor, "sing_uid");
    final int _cursorIndexOfChargeLink = CursorUtil.getColumnIndex(cursor, "charge_link");
    final int _cursorIndexOfPlayType = CursorUtil.getColumnIndex(cursor, "play_type");
    final int _cursorIndexOfPlaySubtype = CursorUtil.getColumnIndex(cursor, "play_subtype");
    final int _cursorIndexOfPlayPhotos = CursorUtil.getColumnIndex(cursor, "play_photos");
    final int _cursorIndexOfPhraseScore = CursorUtil.getColumnIndex(cursor, "phrases");
    final int _cursorIndexOfWishId = CursorUtil.getColumnIndex(cursor, "wish_id");
    final int _cursorIndexOfWishListJsonStr = CursorUtil.getColumnIndex(cursor, "wish_list_json_str");
    final int _cursorIndexOfCumulateScoreRate = CursorUtil.getColumnIndex(cursor, "cumulate_score_rate");
    final int _cursorIndexOfVibrato = CursorUtil.getColumnIndex(cursor, "vibrato");
    final int _cursorIndexOfVibratoTotal = CursorUtil.getColumnIndex(cursor, "vibrato_total");
    final int _cursorIndexOfMordent = CursorUtil.getColumnIndex(cursor, "mordent");
    final int _cursorIndexOfMordentTotal = CursorUtil.getColumnIndex(cursor, "mordent_total");
    final int _cursorIndexOfGlissando = CursorUtil.getColumnIndex(cursor, "glissando");
    final int _cursorIndexOfGlissandoTotal = CursorUtil.getColumnIndex(cursor, "glissando_total");
    final int _cursorIndexOfSkillMedal = CursorUtil.getColumnIndex(cursor, "skill_medal");
    final int _cursorIndexOfVocalVolume = CursorUtil.getColumnIndex(cursor, "vocal_volume");
    final int _cursorIndexOfMusicVolume = CursorUtil.getColumnIndex(cursor, "music_volume");
    final int _cursorIndexOfTone = CursorUtil.getColumnIndex(cursor, "tone");
    final int _cursorIndexOfWithEarPhone = CursorUtil.getColumnIndex(cursor, "with_earphone");
    final int _cursorIndexOfPitchScore = CursorUtil.getColumnIndex(cursor, "pitchScore");
    final int _cursorIndexOfSmoothScore = CursorUtil.getColumnIndex(cursor, "smoothScore");
    final int _cursorIndexOfStabilityScore = CursorUtil.getColumnIndex(cursor, "stabilityScore");
    final int _cursorIndexOfModulationScore = CursorUtil.getColumnIndex(cursor, "modulationScore");
    final int _cursorIndexOfRhythmScore = CursorUtil.getColumnIndex(cursor, "rhythm_score");
    final int _cursorIndexOfMatchDropGlissandiCount = CursorUtil.getColumnIndex(cursor, "matchDropGlissandiCount");
    final int _cursorIndexOfMatchRiseGlissandiCount = CursorUtil.getColumnIndex(cursor, "matchRiseGlissandiCount");
    final int _cursorIndexOfVibratoDepth = CursorUtil.getColumnIndex(cursor, "vibratoDepth");
    final int _cursorIndexOfVibratoRate = CursorUtil.getColumnIndex(cursor, "vibratoRate");
    final int _cursorIndexOfLowPitchRange = CursorUtil.getColumnIndex(cursor, "lowPitchRange");
    final int _cursorIndexOfHighPitchRange = CursorUtil.getColumnIndex(cursor, "highPitchRange");
    final int _cursorIndexOfEmotionScore = CursorUtil.getColumnIndex(cursor, "emotionScore");
    final int _cursorIndexOfRhythmPrecise = CursorUtil.getColumnIndex(cursor, "rhythmPrecise");
    final int _cursorIndexOfAccLowPitchRange = CursorUtil.getColumnIndex(cursor, "accLowPitchRange");
    final int _cursorIndexOfAccHighPitchRange = CursorUtil.getColumnIndex(cursor, "accHighPitchRange");
    final int _cursorIndexOfAiCommentJson = CursorUtil.getColumnIndex(cursor, "aiCommentJson");
    final int _cursorIndexOfVolumeDuration = CursorUtil.getColumnIndex(cursor, "volumeDuration");
    final int _cursorIndexOfMidiDuration = CursorUtil.getColumnIndex(cursor, "midiDuration");
    final int _cursorIndexOfScoreEngineVersion = CursorUtil.getColumnIndex(cursor, "scoreEngineVersion");
    final int _cursorIndexOfEarly = CursorUtil.getColumnIndex(cursor, "is_early");
    final int _cursorIndexOfHq = CursorUtil.getColumnIndex(cursor, "is_hq");
    final int _cursorIndexOfEffectId = CursorUtil.getColumnIndex(cursor, "effect_id");
    final int _cursorIndexOfFree = CursorUtil.getColumnIndex(cursor, "is_free");
    final int _cursorIndexOfHqNew = CursorUtil.getColumnIndex(cursor, "is_hq_new");
    final int _cursorIndexOfUgc = CursorUtil.getColumnIndex(cursor, "is_ugc");
    final int _cursorIndexOfUgcDesc = CursorUtil.getColumnIndex(cursor, "ugc_desc");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
    final int _cursorIndexOfArtist = CursorUtil.getColumnIndex(cursor, "artist_name");
    final int _cursorIndexOfVoice_tone = CursorUtil.getColumnIndex(cursor, "voice_tone");
    final int _cursorIndexOfVocalType = CursorUtil.getColumnIndex(cursor, "vocal_type");
    final int _cursorIndexOfVocalLyricPart = CursorUtil.getColumnIndex(cursor, "vocal_lyric_part");
    final int _cursorIndexOfVocalLyricMark = CursorUtil.getColumnIndex(cursor, "vocal_lyric_mark");
    final int _cursorIndexOfSongOwner = CursorUtil.getColumnIndex(cursor, "song_owner");
    final int _cursorIndexOfSongPartner = CursorUtil.getColumnIndex(cursor, "song_partner");
    final int _cursorIndexOfVocalSourceMvId = CursorUtil.getColumnIndex(cursor, "vocal_source_mv_id");
    final int _cursorIndexOfVocalSemiMvId = CursorUtil.getColumnIndex(cursor, "vocal_semi_mv_id");
    final int _cursorIndexOfLocalSongExtras = CursorUtil.getColumnIndex(cursor, "local_song_extras");
    final int _cursorIndexOfRank = CursorUtil.getColumnIndex(cursor, "rank");
    final int _cursorIndexOfTotalPeople = CursorUtil.getColumnIndex(cursor, "total_people");
    final int _cursorIndexOfAiRemark = CursorUtil.getColumnIndex(cursor, "ai_remark");
    final int _cursorIndexOfSkillInfo = CursorUtil.getColumnIndex(cursor, "skill_info");
    final int _cursorIndexOfMidiUnit = CursorUtil.getColumnIndex(cursor, "midi_unit");
    final int _cursorIndexOfVocalPath = CursorUtil.getColumnIndex(cursor, "vocal_path");
    final int _cursorIndexOfVocalVoiceGain = CursorUtil.getColumnIndex(cursor, "vocal_voice_gain");
    final int _cursorIndexOfPreReverb = CursorUtil.getColumnIndex(cursor, "pre_reverb");
    final int _cursorIndexOfPreSpace = CursorUtil.getColumnIndex(cursor, "pre_space");
    final int _cursorIndexOfEffectKey = CursorUtil.getColumnIndex(cursor, "effect_key");
    final int _cursorIndexOfAlignShift = CursorUtil.getColumnIndex(cursor, "align_shift");
    final int _cursorIndexOfOriginCover = CursorUtil.getColumnIndex(cursor, "origin_cover");
    final int _cursorIndexOfEditNumber = CursorUtil.getColumnIndex(cursor, "edit_number");
    final int _cursorIndexOfSongExtra = CursorUtil.getColumnIndex(cursor, "song_extra");
    final int _cursorIndexOfSmartNoteIndex = CursorUtil.getColumnIndex(cursor, "smart_note_index");
    final int _cursorIndexOfSmartEffectType = CursorUtil.getColumnIndex(cursor, "smart_effect_type");
    final int _cursorIndexOfPreVoice = CursorUtil.getColumnIndex(cursor, "pre_voice");
    final int _cursorIndexOfH5Extra = CursorUtil.getColumnIndex(cursor, "h5_extra");
    final int _cursorIndexOfLocalPublicExpire = CursorUtil.getColumnIndex(cursor, "local_publish_expire");
    final int _cursorIndexOfLocalTagId = CursorUtil.getColumnIndex(cursor, "local_tag_id");
    final int _cursorIndexOfLocalFirstSingScore = CursorUtil.getColumnIndex(cursor, "local_first_sing_score");
    final int _cursorIndexOfMvType = CursorUtil.getColumnIndex(cursor, "mv_type");
    final int _cursorIndexOfPhraseOffset = CursorUtil.getColumnIndex(cursor, "phrase_offset");
    final int _cursorIndexOfSourceMvId = CursorUtil.getColumnIndex(cursor, "source_mv_id");
    final int _cursorIndexOfFirstFrameTime = CursorUtil.getColumnIndex(cursor, "first_frame_time");
    final int _cursorIndexOfMusicSource = CursorUtil.getColumnIndex(cursor, "music_source");
    final int _cursorIndexOfLocalSingPublishLuckyId = CursorUtil.getColumnIndex(cursor, "local_sing_publish_lucky_id");
    final int _cursorIndexOfSegmentType = CursorUtil.getColumnIndex(cursor, "segment_type");
    final int _cursorIndexOfRealClipStartPosition = CursorUtil.getColumnIndex(cursor, "real_clip_start_position");
    final int _cursorIndexOfRealClipEndPosition = CursorUtil.getColumnIndex(cursor, "real_clip_end_position");
    final int _cursorIndexOfSongExtraTransform = CursorUtil.getColumnIndex(cursor, "song_extra_transform");
    final int _cursorIndexOfEventLogExtra = CursorUtil.getColumnIndex(cursor, "event_log_extra");
    final int _cursorIndexOfEqId = CursorUtil.getColumnIndex(cursor, "eq_id");
    final int _cursorIndexOfDenoise = CursorUtil.getColumnIndex(cursor, "denoise");
    final int _cursorIndexOfChorusMvIds = CursorUtil.getColumnIndex(cursor, "chorus_mv_id");
    final int _cursorIndexOfAiChorusMusicUrl = CursorUtil.getColumnIndex(cursor, "ai_chorus_music_url");
    final int _cursorIndexOfAiChorusMultiLocalMusicUrl = CursorUtil.getColumnIndex(cursor, "ai_chorus_multi_local_music_url");
    final int _cursorIndexOfAiChorusMineSingState = CursorUtil.getColumnIndex(cursor, "ai_chorus_mine_sing_state");
    final int _cursorIndexOfAiChorusTailSingState = CursorUtil.getColumnIndex(cursor, "ai_chorus_tail_sing_state");
    final int _cursorIndexOfAiChorusUsers = CursorUtil.getColumnIndex(cursor, "ai_chorus_users");
    final int _cursorIndexOfAiChorusRecDoubleList = CursorUtil.getColumnIndex(cursor, "ai_chorus_rec_double_list");
    final int _cursorIndexOfAiChorusRecMultiList = CursorUtil.getColumnIndex(cursor, "ai_chorus_rec_multi_list");
    final int _cursorIndexOfJoinAiChorus = CursorUtil.getColumnIndex(cursor, "join_ai_chorus");
    final int _cursorIndexOfRecordSegmentType = CursorUtil.getColumnIndex(cursor, "record_segment_type");
    final int _cursorIndexOfRecordClipStartPosition = CursorUtil.getColumnIndex(cursor, "record_clip_start_position");
    final int _cursorIndexOfRecordClipEndPosition = CursorUtil.getColumnIndex(cursor, "record_clip_end_position");
    final int _cursorIndexOfRecordPhraseOffset = CursorUtil.getColumnIndex(cursor, "record_phrase_offset");
    final int _cursorIndexOfRecordMvDuration = CursorUtil.getColumnIndex(cursor, "record_mv_duration");
    final int _cursorIndexOfAiChorusVolume = CursorUtil.getColumnIndex(cursor, "ai_chorus_volume");
    final int _cursorIndexOfScoreVisible = CursorUtil.getColumnIndex(cursor, "score_visible");
    final int _cursorIndexOfLocalIsOriginal = CursorUtil.getColumnIndex(cursor, "local_is_original");
    final int _cursorIndexOfSingBgResourceId = CursorUtil.getColumnIndex(cursor, "sing_bg_resource_id");
    final int _cursorIndexOfSingAvatarId = CursorUtil.getColumnIndex(cursor, "sing_avatar_id");
    final int _cursorIndexOfLandscape = CursorUtil.getColumnIndex(cursor, "is_landscape");
    final int _cursorIndexOfLimitShare = CursorUtil.getColumnIndex(cursor, "limit_share");
    final int _cursorIndexOfSingReward = CursorUtil.getColumnIndex(cursor, "sing_lottery_reward");
    final int _cursorIndexOfSpecialSentence = CursorUtil.getColumnIndex(cursor, "special_sentence");
    final int _cursorIndexOfRecordAudioDataPath = CursorUtil.getColumnIndex(cursor, "record_audio_data_path");
    final int _cursorIndexOfStrictScore = CursorUtil.getColumnIndex(cursor, "strict_score");
    final int _cursorIndexOfParagraphVerseScore = CursorUtil.getColumnIndex(cursor, "paragraph_verse_score");
    final int _cursorIndexOfParagraphRefrainScore = CursorUtil.getColumnIndex(cursor, "paragraph_refrain_score");
    final int _cursorIndexOfMemberLimit = CursorUtil.getColumnIndex(cursor, "is_member_limit");
    // id and name are constructor arguments, so they are resolved before the entity exists. A
    // missing song_id gives 0 and a missing song_name gives the empty string.
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0L;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = "";
    } else {
      // The name has no isNull check, so a NULL song_name passes to the constructor whatever
      // getString returns for NULL.
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final LocalSong _entity = new LocalSong(_tmpId,_tmpName);
    // From here each present column is applied through its setter. An absent column is skipped and
    // keeps the value the constructor set.
    if (_cursorIndexOfKey != -1) {
      final int _tmpKey;
      // key is read with getInt, which matches the int that findByKey takes.
      _tmpKey = cursor.getInt(_cursorIndexOfKey);
      _entity.setKey(_tmpKey);
    }
    if (_cursorIndexOfCover != -1) {
      final ImageInfo _tmpCover;
      final String _tmp;
      // For object columns, SQL NULL becomes a null string handed to the converter. fromJson
      // decides whether the setter then receives null or some other value.
      if (cursor.isNull(_cursorIndexOfCover)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCover);
      }
      _tmpCover = __imageInfoConverter.fromJson(_tmp);
      _entity.setCover(_tmpCover);
    }
    if (_cursorIndexOfLastSingTime != -1) {
      final long _tmpLastSingTime;
      // Primitive columns have no isNull check, so a stored NULL reaches the setter as whatever
      // getLong or getInt yields for it.
      _tmpLastSingTime = cursor.getLong(_cursorIndexOfLastSingTime);
      _entity.setLastSingTime(_tmpLastSingTime);
    }
    if (_cursorIndexOfScore != -1) {
      final double _tmpScore;
      // score is read as a double, matching bindDouble on write, so it round-trips at full
      // precision.
      _tmpScore = cursor.getDouble(_cursorIndexOfScore);
      _entity.setScore(_tmpScore);
    }
    if (_cursorIndexOfLocalLyricPath != -1) {
      final String _tmpLocalLyricPath;
      if (cursor.isNull(_cursorIndexOfLocalLyricPath)) {
        _tmpLocalLyricPath = null;
      } else {
        _tmpLocalLyricPath = cursor.getString(_cursorIndexOfLocalLyricPath);
      }
      _entity.setLocalLyricPath(_tmpLocalLyricPath);
    }
    if (_cursorIndexOfLocalMvPath != -1) {
      final String _tmpLocalMvPath;
      if (cursor.isNull(_cursorIndexOfLocalMvPath)) {
        _tmpLocalMvPath = null;
      } else {
        _tmpLocalMvPath = cursor.getString(_cursorIndexOfLocalMvPath);
      }
      _entity.setLocalMvPath(_tmpLocalMvPath);
    }
    if (_cursorIndexOfLocalMvDuration != -1) {
      final long _tmpLocalMvDuration;
      _tmpLocalMvDuration = cursor.getLong(_cursorIndexOfLocalMvDuration);
      _entity.setLocalMvDuration(_tmpLocalMvDuration);
    }
    if (_cursorIndexOfCanScore != -1) {
      final int _tmpCanScore;
      _tmpCanScore = cursor.getInt(_cursorIndexOfCanScore);
      _entity.setCanScore(_tmpCanScore);
    }
    if (_cursorIndexOfLocalMetadata != -1) {
      final String _tmpLocalMetadata;
      if (cursor.isNull(_cursorIndexOfLocalMetadata)) {
        _tmpLocalMetadata = null;
      } else {
        _tmpLocalMetadata = cursor.getString(_cursorIndexOfLocalMetadata);
      }
      _entity.setLocalMetadata(_tmpLocalMetadata);
    }
    if (_cursorIndexOfLocalRecordId != -1) {
      final String _tmpLocalRecordId;
      if (cursor.isNull(_cursorIndexOfLocalRecordId)) {
        _tmpLocalRecordId = null;
      } else {
        _tmpLocalRecordId = cursor.getString(_cursorIndexOfLocalRecordId);
      }
      _entity.setLocalRecordId(_tmpLocalRecordId);
    }
    if (_cursorIndexOfLocalMusicPath != -1) {
      final String _tmpLocalMusicPath;
      if (cursor.isNull(_cursorIndexOfLocalMusicPath)) {
        _tmpLocalMusicPath = null;
      } else {
        _tmpLocalMusicPath = cursor.getString(_cursorIndexOfLocalMusicPath);
      }
      _entity.setLocalMusicPath(_tmpLocalMusicPath);
    }
    if (_cursorIndexOfLocalGuidePath != -1) {
      final String _tmpLocalGuidePath;
      if (cursor.isNull(_cursorIndexOfLocalGuidePath)) {
        _tmpLocalGuidePath = null;
      } else {
        _tmpLocalGuidePath = cursor.getString(_cursorIndexOfLocalGuidePath);
      }
      _entity.setLocalGuidePath(_tmpLocalGuidePath);
    }
    if (_cursorIndexOfLocalVoiceGuidePath != -1) {
      final String _tmpLocalVoiceGuidePath;
      if (cursor.isNull(_cursorIndexOfLocalVoiceGuidePath)) {
        _tmpLocalVoiceGuidePath = null;
      } else {
        _tmpLocalVoiceGuidePath = cursor.getString(_cursorIndexOfLocalVoiceGuidePath);
      }
      _entity.setLocalVoiceGuidePath(_tmpLocalVoiceGuidePath);
    }
    if (_cursorIndexOfLocalMidiPath != -1) {
      final String _tmpLocalMidiPath;
      if (cursor.isNull(_cursorIndexOfLocalMidiPath)) {
        _tmpLocalMidiPath = null;
      } else {
        _tmpLocalMidiPath = cursor.getString(_cursorIndexOfLocalMidiPath);
      }
      _entity.setLocalMidiPath(_tmpLocalMidiPath);
    }
    if (_cursorIndexOfLocalRecordTrackPath != -1) {
      final String _tmpLocalRecordTrackPath;
      if (cursor.isNull(_cursorIndexOfLocalRecordTrackPath)) {
        _tmpLocalRecordTrackPath = null;
      } else {
        _tmpLocalRecordTrackPath = cursor.getString(_cursorIndexOfLocalRecordTrackPath);
      }
      _entity.setLocalRecordTrackPath(_tmpLocalRecordTrackPath);
    }
    if (_cursorIndexOfLocalMixType != -1) {
      final int _tmpLocalMixType;
      _tmpLocalMixType = cursor.getInt(_cursorIndexOfLocalMixType);
      _entity.setLocalMixType(_tmpLocalMixType);
    }
    if (_cursorIndexOfLocalAccRate != -1) {
      final int _tmpLocalAccRate;
      _tmpLocalAccRate = cursor.getInt(_cursorIndexOfLocalAccRate);
      _entity.setLocalAccRate(_tmpLocalAccRate);
    }
    if (_cursorIndexOfPitchFilePath != -1) {
      final String _tmpPitchFilePath;
      if (cursor.isNull(_cursorIndexOfPitchFilePath)) {
        _tmpPitchFilePath = null;
      } else {
        _tmpPitchFilePath = cursor.getString(_cursorIndexOfPitchFilePath);
      }
      _entity.setPitchFilePath(_tmpPitchFilePath);
    }
    if (_cursorIndexOfSingUid != -1) {
      final String _tmpSingUid;
      if (cursor.isNull(_cursorIndexOfSingUid)) {
        _tmpSingUid = null;
      } else {
        _tmpSingUid = cursor.getString(_cursorIndexOfSingUid);
      }
      _entity.setSingUid(_tmpSingUid);
    }
    if (_cursorIndexOfChargeLink != -1) {
      final String _tmpChargeLink;
      if (cursor.isNull(_cursorIndexOfChargeLink)) {
        _tmpChargeLink = null;
      } else {
        _tmpChargeLink = cursor.getString(_cursorIndexOfChargeLink);
      }
      _entity.setChargeLink(_tmpChargeLink);
    }
    if (_cursorIndexOfPlayType != -1) {
      final int _tmpPlayType;
      _tmpPlayType = cursor.getInt(_cursorIndexOfPlayType);
      _entity.setPlayType(_tmpPlayType);
    }
    if (_cursorIndexOfPlaySubtype != -1) {
      final int _tmpPlaySubtype;
      _tmpPlaySubtype = cursor.getInt(_cursorIndexOfPlaySubtype);
      _entity.setPlaySubtype(_tmpPlaySubtype);
    }
    if (_cursorIndexOfPlayPhotos != -1) {
      final List<ImageInfo> _tmpPlayPhotos;
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfPlayPhotos)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfPlayPhotos);
      }
      // The whole photo list is rebuilt from the one JSON value in play_photos.
      _tmpPlayPhotos = __imageInfoListConverter.fromJson(_tmp_1);
      _entity.setPlayPhotos(_tmpPlayPhotos);
    }
    if (_cursorIndexOfPhraseScore != -1) {
      final String _tmpPhraseScore;
      if (cursor.isNull(_cursorIndexOfPhraseScore)) {
        _tmpPhraseScore = null;
      } else {
        _tmpPhraseScore = cursor.getString(_cursorIndexOfPhraseScore);
      }
      _entity.setPhraseScore(_tmpPhraseScore);
    }
    if (_cursorIndexOfWishId != -1) {
      final String _tmpWishId;
      if (cursor.isNull(_cursorIndexOfWishId)) {
        _tmpWishId = null;
      } else {
        _tmpWishId = cursor.getString(_cursorIndexOfWishId);
      }
      _entity.setWishId(_tmpWishId);
    }
    if (_cursorIndexOfWishListJsonStr != -1) {
      final String _tmpWishListJsonStr;
      if (cursor.isNull(_cursorIndexOfWishListJsonStr)) {
        _tmpWishListJsonStr = null;
      } else {
        _tmpWishListJsonStr = cursor.getString(_cursorIndexOfWishListJsonStr);
      }
      _entity.setWishListJsonStr(_tmpWishListJsonStr);
    }
    if (_cursorIndexOfCumulateScoreRate != -1) {
      final float _tmpCumulateScoreRate;
      // From here the decimal score columns are read with getFloat, narrowing the double that
      // bindDouble stored.
      _tmpCumulateScoreRate = cursor.getFloat(_cursorIndexOfCumulateScoreRate);
      _entity.setCumulateScoreRate(_tmpCumulateScoreRate);
    }
    if (_cursorIndexOfVibrato != -1) {
      final int _tmpVibrato;
      _tmpVibrato = cursor.getInt(_cursorIndexOfVibrato);
      _entity.setVibrato(_tmpVibrato);
    }
    if (_cursorIndexOfVibratoTotal != -1) {
      final int _tmpVibratoTotal;
      _tmpVibratoTotal = cursor.getInt(_cursorIndexOfVibratoTotal);
      _entity.setVibratoTotal(_tmpVibratoTotal);
    }
    if (_cursorIndexOfMordent != -1) {
      final int _tmpMordent;
      _tmpMordent = cursor.getInt(_cursorIndexOfMordent);
      _entity.setMordent(_tmpMordent);
    }
    if (_cursorIndexOfMordentTotal != -1) {
      final int _tmpMordentTotal;
      _tmpMordentTotal = cursor.getInt(_cursorIndexOfMordentTotal);
      _entity.setMordentTotal(_tmpMordentTotal);
    }
    if (_cursorIndexOfGlissando != -1) {
      final int _tmpGlissando;
      _tmpGlissando = cursor.getInt(_cursorIndexOfGlissando);
      _entity.setGlissando(_tmpGlissando);
    }
    if (_cursorIndexOfGlissandoTotal != -1) {
      final int _tmpGlissandoTotal;
      _tmpGlissandoTotal = cursor.getInt(_cursorIndexOfGlissandoTotal);
      _entity.setGlissandoTotal(_tmpGlissandoTotal);
    }
    if (_cursorIndexOfSkillMedal != -1) {
      final int _tmpSkillMedal;
      _tmpSkillMedal = cursor.getInt(_cursorIndexOfSkillMedal);
      _entity.setSkillMedal(_tmpSkillMedal);
    }
    if (_cursorIndexOfVocalVolume != -1) {
      final int _tmpVocalVolume;
      _tmpVocalVolume = cursor.getInt(_cursorIndexOfVocalVolume);
      _entity.setVocalVolume(_tmpVocalVolume);
    }
    if (_cursorIndexOfMusicVolume != -1) {
      final int _tmpMusicVolume;
      _tmpMusicVolume = cursor.getInt(_cursorIndexOfMusicVolume);
      _entity.setMusicVolume(_tmpMusicVolume);
    }
    if (_cursorIndexOfTone != -1) {
      final int _tmpTone;
      _tmpTone = cursor.getInt(_cursorIndexOfTone);
      _entity.setTone(_tmpTone);
    }
    if (_cursorIndexOfWithEarPhone != -1) {
      final int _tmpWithEarPhone;
      _tmpWithEarPhone = cursor.getInt(_cursorIndexOfWithEarPhone);
      _entity.setWithEarPhone(_tmpWithEarPhone);
    }
    if (_cursorIndexOfPitchScore != -1) {
      final float _tmpPitchScore;
      _tmpPitchScore = cursor.getFloat(_cursorIndexOfPitchScore);
      _entity.setPitchScore(_tmpPitchScore);
    }
    if (_cursorIndexOfSmoothScore != -1) {
      final float _tmpSmoothScore;
      _tmpSmoothScore = cursor.getFloat(_cursorIndexOfSmoothScore);
      _entity.setSmoothScore(_tmpSmoothScore);
    }
    if (_cursorIndexOfStabilityScore != -1) {
      final float _tmpStabilityScore;
      _tmpStabilityScore = cursor.getFloat(_cursorIndexOfStabilityScore);
      _entity.setStabilityScore(_tmpStabilityScore);
    }
    if (_cursorIndexOfModulationScore != -1) {
      final float _tmpModulationScore;
      _tmpModulationScore = cursor.getFloat(_cursorIndexOfModulationScore);
      _entity.setModulationScore(_tmpModulationScore);
    }
    if (_cursorIndexOfRhythmScore != -1) {
      final float _tmpRhythmScore;
      _tmpRhythmScore = cursor.getFloat(_cursorIndexOfRhythmScore);
      _entity.setRhythmScore(_tmpRhythmScore);
    }
    if (_cursorIndexOfMatchDropGlissandiCount != -1) {
      final int _tmpMatchDropGlissandiCount;
      _tmpMatchDropGlissandiCount = cursor.getInt(_cursorIndexOfMatchDropGlissandiCount);
      _entity.setMatchDropGlissandiCount(_tmpMatchDropGlissandiCount);
    }
    if (_cursorIndexOfMatchRiseGlissandiCount != -1) {
      final int _tmpMatchRiseGlissandiCount;
      _tmpMatchRiseGlissandiCount = cursor.getInt(_cursorIndexOfMatchRiseGlissandiCount);
      _entity.setMatchRiseGlissandiCount(_tmpMatchRiseGlissandiCount);
    }
    if (_cursorIndexOfVibratoDepth != -1) {
      final int _tmpVibratoDepth;
      _tmpVibratoDepth = cursor.getInt(_cursorIndexOfVibratoDepth);
      _entity.setVibratoDepth(_tmpVibratoDepth);
    }
    if (_cursorIndexOfVibratoRate != -1) {
      final int _tmpVibratoRate;
      _tmpVibratoRate = cursor.getInt(_cursorIndexOfVibratoRate);
      _entity.setVibratoRate(_tmpVibratoRate);
    }
    if (_cursorIndexOfLowPitchRange != -1) {
      final int _tmpLowPitchRange;
      _tmpLowPitchRange = cursor.getInt(_cursorIndexOfLowPitchRange);
      _entity.setLowPitchRange(_tmpLowPitchRange);
    }
    if (_cursorIndexOfHighPitchRange != -1) {
      final int _tmpHighPitchRange;
      _tmpHighPitchRange = cursor.getInt(_cursorIndexOfHighPitchRange);
      _entity.setHighPitchRange(_tmpHighPitchRange);
    }
    if (_cursorIndexOfEmotionScore != -1) {
      final float _tmpEmotionScore;
      _tmpEmotionScore = cursor.getFloat(_cursorIndexOfEmotionScore);
      _entity.setEmotionScore(_tmpEmotionScore);
    }
    if (_cursorIndexOfRhythmPrecise != -1) {
      final int _tmpRhythmPrecise;
      _tmpRhythmPrecise = cursor.getInt(_cursorIndexOfRhythmPrecise);
      _entity.setRhythmPrecise(_tmpRhythmPrecise);
    }
    if (_cursorIndexOfAccLowPitchRange != -1) {
      final int _tmpAccLowPitchRange;
      _tmpAccLowPitchRange = cursor.getInt(_cursorIndexOfAccLowPitchRange);
      _entity.setAccLowPitchRange(_tmpAccLowPitchRange);
    }
    if (_cursorIndexOfAccHighPitchRange != -1) {
      final int _tmpAccHighPitchRange;
      _tmpAccHighPitchRange = cursor.getInt(_cursorIndexOfAccHighPitchRange);
      _entity.setAccHighPitchRange(_tmpAccHighPitchRange);
    }
    if (_cursorIndexOfAiCommentJson != -1) {
      final String _tmpAiCommentJson;
      if (cursor.isNull(_cursorIndexOfAiCommentJson)) {
        _tmpAiCommentJson = null;
      } else {
        _tmpAiCommentJson = cursor.getString(_cursorIndexOfAiCommentJson);
      }
      _entity.setAiCommentJson(_tmpAiCommentJson);
    }
    if (_cursorIndexOfVolumeDuration != -1) {
      final float _tmpVolumeDuration;
      _tmpVolumeDuration = cursor.getFloat(_cursorIndexOfVolumeDuration);
      _entity.setVolumeDuration(_tmpVolumeDuration);
    }
    if (_cursorIndexOfMidiDuration != -1) {
      final float _tmpMidiDuration;
      _tmpMidiDuration = cursor.getFloat(_cursorIndexOfMidiDuration);
      _entity.setMidiDuration(_tmpMidiDuration);
    }
    if (_cursorIndexOfScoreEngineVersion != -1) {
      final int _tmpScoreEngineVersion;
      _tmpScoreEngineVersion = cursor.getInt(_cursorIndexOfScoreEngineVersion);
      _entity.setScoreEngineVersion(_tmpScoreEngineVersion);
    }
    if (_cursorIndexOfEarly != -1) {
      final int _tmpEarly;
      _tmpEarly = cursor.getInt(_cursorIndexOfEarly);
      _entity.setEarly(_tmpEarly);
    }
    if (_cursorIndexOfHq != -1) {
      final int _tmpHq;
      _tmpHq = cursor.getInt(_cursorIndexOfHq);
      _entity.setHq(_tmpHq);
    }
    if (_cursorIndexOfEffectId != -1) {
      final int _tmpEffectId;
      _tmpEffectId = cursor.getInt(_cursorIndexOfEffectId);
      _entity.setEffectId(_tmpEffectId);
    }
    if (_cursorIndexOfFree != -1) {
      final int _tmpFree;
      _tmpFree = cursor.getInt(_cursorIndexOfFree);
      _entity.setFree(_tmpFree);
    }
    if (_cursorIndexOfHqNew != -1) {
      final int _tmpHqNew;
      _tmpHqNew = cursor.getInt(_cursorIndexOfHqNew);
      _entity.setHqNew(_tmpHqNew);
    }
    if (_cursorIndexOfUgc != -1) {
      final boolean _tmpUgc;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfUgc);
      // Any non-zero stored value reads as true and 0 as false. For example, a stored 2 loads as
      // true and is written back as 1 by the next insert or updateSong.
      _tmpUgc = _tmp_2 != 0;
      _entity.setUgc(_tmpUgc);
    }
    if (_cursorIndexOfUgcDesc != -1) {
      final String _tmpUgcDesc;
      if (cursor.isNull(_cursorIndexOfUgcDesc)) {
        _tmpUgcDesc = null;
      } else {
        _tmpUgcDesc = cursor.getString(_cursorIndexOfUgcDesc);
      }
      _entity.setUgcDesc(_tmpUgcDesc);
    }
    if (_cursorIndexOfUid != -1) {
      final String _tmpUid;
      if (cursor.isNull(_cursorIndexOfUid)) {
        _tmpUid = null;
      } else {
        _tmpUid = cursor.getString(_cursorIndexOfUid);
      }
      _entity.setUid(_tmpUid);
    }
    if (_cursorIndexOfArtist != -1) {
      final String _tmpArtist;
      if (cursor.isNull(_cursorIndexOfArtist)) {
        _tmpArtist = null;
      } else {
        _tmpArtist = cursor.getString(_cursorIndexOfArtist);
      }
      _entity.setArtist(_tmpArtist);
    }
    if (_cursorIndexOfVoice_tone != -1) {
      final int _tmpVoice_tone;
      _tmpVoice_tone = cursor.getInt(_cursorIndexOfVoice_tone);
      _entity.setVoice_tone(_tmpVoice_tone);
    }
    if (_cursorIndexOfVocalType != -1) {
      final int _tmpVocalType;
      _tmpVocalType = cursor.getInt(_cursorIndexOfVocalType);
      _entity.setVocalType(_tmpVocalType);
    }
    if (_cursorIndexOfVocalLyricPart != -1) {
      final String _tmpVocalLyricPart;
      if (cursor.isNull(_cursorIndexOfVocalLyricPart)) {
        _tmpVocalLyricPart = null;
      } else {
        _tmpVocalLyricPart = cursor.getString(_cursorIndexOfVocalLyricPart);
      }
      _entity.setVocalLyricPart(_tmpVocalLyricPart);
    }
    if (_cursorIndexOfVocalLyricMark != -1) {
      final String _tmpVocalLyricMark;
      if (cursor.isNull(_cursorIndexOfVocalLyricMark)) {
        _tmpVocalLyricMark = null;
      } else {
        _tmpVocalLyricMark = cursor.getString(_cursorIndexOfVocalLyricMark);
      }
      _entity.setVocalLyricMark(_tmpVocalLyricMark);
    }
    if (_cursorIndexOfSongOwner != -1) {
      final User _tmpSongOwner;
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfSongOwner)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfSongOwner);
      }
      // Owner and partner are decoded separately from their own columns by the same UserConverter.
      _tmpSongOwner = __userConverter.fromJson(_tmp_3);
      _entity.setSongOwner(_tmpSongOwner);
    }
    if (_cursorIndexOfSongPartner != -1) {
      final User _tmpSongPartner;
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfSongPartner)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfSongPartner);
      }
      _tmpSongPartner = __userConverter.fromJson(_tmp_4);
      _entity.setSongPartner(_tmpSongPartner);
    }
    if (_cursorIndexOfVocalSourceMvId != -1) {
      final String _tmpVocalSourceMvId;
      if (cursor.isNull(_cursorIndexOfVocalSourceMvId)) {
        _tmpVocalSourceMvId = null;
      } else {
        _tmpVocalSourceMvId = cursor.getString(_cursorIndexOfVocalSourceMvId);
      }
      _entity.setVocalSourceMvId(_tmpVocalSourceMvId);
    }
    if (_cursorIndexOfVocalSemiMvId != -1) {
      final String _tmpVocalSemiMvId;
      if (cursor.isNull(_cursorIndexOfVocalSemiMvId)) {
        _tmpVocalSemiMvId = null;
      } else {
        _tmpVocalSemiMvId = cursor.getString(_cursorIndexOfVocalSemiMvId);
      }
      _entity.setVocalSemiMvId(_tmpVocalSemiMvId);
    }
    if (_cursorIndexOfLocalSongExtras != -1) {
      final HashMap<String, String> _tmpLocalSongExtras;
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfLocalSongExtras)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfLocalSongExtras);
      }
      // This column may hold text written by updateExtras rather than by the converter; fromJson
      // receives it exactly as stored.
      _tmpLocalSongExtras = __stringMapConverter.fromJson(_tmp_5);
      _entity.setLocalSongExtras(_tmpLocalSongExtras);
    }
    if (_cursorIndexOfRank != -1) {
      final int _tmpRank;
      _tmpRank = cursor.getInt(_cursorIndexOfRank);
      _entity.setRank(_tmpRank);
    }
    if (_cursorIndexOfTotalPeople != -1) {
      final int _tmpTotalPeople;
      _tmpTotalPeople = cursor.getInt(_cursorIndexOfTotalPeople);
      _entity.setTotalPeople(_tmpTotalPeople);
    }
    if (_cursorIndexOfAiRemark != -1) {
      final String _tmpAiRemark;
      if (cursor.isNull(_cursorIndexOfAiRemark)) {
        _tmpAiRemark = null;
      } else {
        _tmpAiRemark = cursor.getString(_cursorIndexOfAiRemark);
      }
      _entity.setAiRemark(_tmpAiRemark);
    }
    if (_cursorIndexOfSkillInfo != -1) {
      final String _tmpSkillInfo;
      if (cursor.isNull(_cursorIndexOfSkillInfo)) {
        _tmpSkillInfo = null;
      } else {
        _tmpSkillInfo = cursor.getString(_cursorIndexOfSkillInfo);
      }
      _entity.setSkillInfo(_tmpSkillInfo);
    }
    if (_cursorIndexOfMidiUnit != -1) {
      final String _tmpMidiUnit;
      if (cursor.isNull(_cursorIndexOfMidiUnit)) {
        _tmpMidiUnit = null;
      } else {
        _tmpMidiUnit = cursor.getString(_cursorIndexOfMidiUnit);
      }
      _entity.setMidiUnit(_tmpMidiUnit);
    }
    if (_cursorIndexOfVocalPath != -1) {
      final String _tmpVocalPath;
      if (cursor.isNull(_cursorIndexOfVocalPath)) {
        _tmpVocalPath = null;
      } else {
        _tmpVocalPath = cursor.getString(_cursorIndexOfVocalPath);
      }
      _entity.setVocalPath(_tmpVocalPath);
    }
    if (_cursorIndexOfVocalVoiceGain != -1) {
      final float _tmpVocalVoiceGain;
      _tmpVocalVoiceGain = cursor.getFloat(_cursorIndexOfVocalVoiceGain);
      _entity.setVocalVoiceGain(_tmpVocalVoiceGain);
    }
    if (_cursorIndexOfPreReverb != -1) {
      final int _tmpPreReverb;
      _tmpPreReverb = cursor.getInt(_cursorIndexOfPreReverb);
      _entity.setPreReverb(_tmpPreReverb);
    }
    if (_cursorIndexOfPreSpace != -1) {
      final int _tmpPreSpace;
      _tmpPreSpace = cursor.getInt(_cursorIndexOfPreSpace);
      _entity.setPreSpace(_tmpPreSpace);
    }
    if (_cursorIndexOfEffectKey != -1) {
      final int _tmpEffectKey;
      _tmpEffectKey = cursor.getInt(_cursorIndexOfEffectKey);
      _entity.setEffectKey(_tmpEffectKey);
    }
    if (_cursorIndexOfAlignShift != -1) {
      final int _tmpAlignShift;
      _tmpAlignShift = cursor.getInt(_cursorIndexOfAlignShift);
      _entity.setAlignShift(_tmpAlignShift);
    }
    if (_cursorIndexOfOriginCover != -1) {
      final String _tmpOriginCover;
      if (cursor.isNull(_cursorIndexOfOriginCover)) {
        _tmpOriginCover = null;
      } else {
        _tmpOriginCover = cursor.getString(_cursorIndexOfOriginCover);
      }
      _entity.setOriginCover(_tmpOriginCover);
    }
    if (_cursorIndexOfEditNumber != -1) {
      final int _tmpEditNumber;
      _tmpEditNumber = cursor.getInt(_cursorIndexOfEditNumber);
      _entity.setEditNumber(_tmpEditNumber);
    }
    if (_cursorIndexOfSongExtra != -1) {
      final SongExtra _tmpSongExtra;
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfSongExtra)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfSongExtra);
      }
      _tmpSongExtra = __songExtraConverter.fromJson(_tmp_6);
      _entity.setSongExtra(_tmpSongExtra);
    }
    if (_cursorIndexOfSmartNoteIndex != -1) {
      final int _tmpSmartNoteIndex;
      _tmpSmartNoteIndex = cursor.getInt(_cursorIndexOfSmartNoteIndex);
      _entity.setSmartNoteIndex(_tmpSmartNoteIndex);
    }
    if (_cursorIndexOfSmartEffectType != -1) {
      final int _tmpSmartEffectType;
      _tmpSmartEffectType = cursor.getInt(_cursorIndexOfSmartEffectType);
      _entity.setSmartEffectType(_tmpSmartEffectType);
    }
    if (_cursorIndexOfPreVoice != -1) {
      final float _tmpPreVoice;
      _tmpPreVoice = cursor.getFloat(_cursorIndexOfPreVoice);
      _entity.setPreVoice(_tmpPreVoice);
    }
    if (_cursorIndexOfH5Extra != -1) {
      final String _tmpH5Extra;
      if (cursor.isNull(_cursorIndexOfH5Extra)) {
        _tmpH5Extra = null;
      } else {
        _tmpH5Extra = cursor.getString(_cursorIndexOfH5Extra);
      }
      _entity.setH5Extra(_tmpH5Extra);
    }
    if (_cursorIndexOfLocalPublicExpire != -1) {
      final int _tmpLocalPublicExpire;
      _tmpLocalPublicExpire = cursor.getInt(_cursorIndexOfLocalPublicExpire);
      _entity.setLocalPublicExpire(_tmpLocalPublicExpire);
    }
    if (_cursorIndexOfLocalTagId != -1) {
      final long _tmpLocalTagId;
      // local_tag_id is read with getLong, while neighbours such as local_first_sing_score use
      // getInt.
      _tmpLocalTagId = cursor.getLong(_cursorIndexOfLocalTagId);
      _entity.setLocalTagId(_tmpLocalTagId);
    }
    if (_cursorIndexOfLocalFirstSingScore != -1) {
      final int _tmpLocalFirstSingScore;
      _tmpLocalFirstSingScore = cursor.getInt(_cursorIndexOfLocalFirstSingScore);
      _entity.setLocalFirstSingScore(_tmpLocalFirstSingScore);
    }
    if (_cursorIndexOfMvType != -1) {
      final int _tmpMvType;
      _tmpMvType = cursor.getInt(_cursorIndexOfMvType);
      _entity.setMvType(_tmpMvType);
    }
    if (_cursorIndexOfPhraseOffset != -1) {
      final long _tmpPhraseOffset;
      _tmpPhraseOffset = cursor.getLong(_cursorIndexOfPhraseOffset);
      _entity.setPhraseOffset(_tmpPhraseOffset);
    }
    if (_cursorIndexOfSourceMvId != -1) {
      final long _tmpSourceMvId;
      _tmpSourceMvId = cursor.getLong(_cursorIndexOfSourceMvId);
      _entity.setSourceMvId(_tmpSourceMvId);
    }
    if (_cursorIndexOfFirstFrameTime != -1) {
      final long _tmpFirstFrameTime;
      _tmpFirstFrameTime = cursor.getLong(_cursorIndexOfFirstFrameTime);
      _entity.setFirstFrameTime(_tmpFirstFrameTime);
    }
    if (_cursorIndexOfMusicSource != -1) {
      final int _tmpMusicSource;
      _tmpMusicSource = cursor.getInt(_cursorIndexOfMusicSource);
      _entity.setMusicSource(_tmpMusicSource);
    }
    if (_cursorIndexOfLocalSingPublishLuckyId != -1) {
      final String _tmpLocalSingPublishLuckyId;
      if (cursor.isNull(_cursorIndexOfLocalSingPublishLuckyId)) {
        _tmpLocalSingPublishLuckyId = null;
      } else {
        _tmpLocalSingPublishLuckyId = cursor.getString(_cursorIndexOfLocalSingPublishLuckyId);
      }
      _entity.setLocalSingPublishLuckyId(_tmpLocalSingPublishLuckyId);
    }
    if (_cursorIndexOfSegmentType != -1) {
      final int _tmpSegmentType;
      _tmpSegmentType = cursor.getInt(_cursorIndexOfSegmentType);
      _entity.setSegmentType(_tmpSegmentType);
    }
    if (_cursorIndexOfRealClipStartPosition != -1) {
      final int _tmpRealClipStartPosition;
      _tmpRealClipStartPosition = cursor.getInt(_cursorIndexOfRealClipStartPosition);
      _entity.setRealClipStartPosition(_tmpRealClipStartPosition);
    }
    if (_cursorIndexOfRealClipEndPosition != -1) {
      final int _tmpRealClipEndPosition;
      _tmpRealClipEndPosition = cursor.getInt(_cursorIndexOfRealClipEndPosition);
      _entity.setRealClipEndPosition(_tmpRealClipEndPosition);
    }
    if (_cursorIndexOfSongExtraTransform != -1) {
      final HashMap<String, String> _tmpSongExtraTransform;
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfSongExtraTransform)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfSongExtraTransform);
      }
      _tmpSongExtraTransform = __stringMapConverter.fromJson(_tmp_7);
      _entity.setSongExtraTransform(_tmpSongExtraTransform);
    }
    if (_cursorIndexOfEventLogExtra != -1) {
      final HashMap<String, String> _tmpEventLogExtra;
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfEventLogExtra)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfEventLogExtra);
      }
      _tmpEventLogExtra = __stringMapConverter.fromJson(_tmp_8);
      _entity.setEventLogExtra(_tmpEventLogExtra);
    }
    if (_cursorIndexOfEqId != -1) {
      final String _tmpEqId;
      if (cursor.isNull(_cursorIndexOfEqId)) {
        _tmpEqId = null;
      } else {
        _tmpEqId = cursor.getString(_cursorIndexOfEqId);
      }
      _entity.setEqId(_tmpEqId);
    }
    if (_cursorIndexOfDenoise != -1) {
      final int _tmpDenoise;
      _tmpDenoise = cursor.getInt(_cursorIndexOfDenoise);
      _entity.setDenoise(_tmpDenoise);
    }
    if (_cursorIndexOfChorusMvIds != -1) {
      final List<Long> _tmpChorusMvIds;
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfChorusMvIds)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfChorusMvIds);
      }
      // chorus_mv_id and the two recommendation lists are all decoded with the long-list method.
      _tmpChorusMvIds = __listConverters.longListFromJson(_tmp_9);
      _entity.setChorusMvIds(_tmpChorusMvIds);
    }
    if (_cursorIndexOfAiChorusMusicUrl != -1) {
      final List<String> _tmpAiChorusMusicUrl;
      final String _tmp_10;
      if (cursor.isNull(_cursorIndexOfAiChorusMusicUrl)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getString(_cursorIndexOfAiChorusMusicUrl);
      }
      _tmpAiChorusMusicUrl = __listConverters.stringListFromJson(_tmp_10);
      _entity.setAiChorusMusicUrl(_tmpAiChorusMusicUrl);
    }
    if (_cursorIndexOfAiChorusMultiLocalMusicUrl != -1) {
      final String _tmpAiChorusMultiLocalMusicUrl;
      if (cursor.isNull(_cursorIndexOfAiChorusMultiLocalMusicUrl)) {
        _tmpAiChorusMultiLocalMusicUrl = null;
      } else {
        _tmpAiChorusMultiLocalMusicUrl = cursor.getString(_cursorIndexOfAiChorusMultiLocalMusicUrl);
      }
      _entity.setAiChorusMultiLocalMusicUrl(_tmpAiChorusMultiLocalMusicUrl);
    }
    if (_cursorIndexOfAiChorusMineSingState != -1) {
      final List<Integer> _tmpAiChorusMineSingState;
      final String _tmp_11;
      if (cursor.isNull(_cursorIndexOfAiChorusMineSingState)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getString(_cursorIndexOfAiChorusMineSingState);
      }
      _tmpAiChorusMineSingState = __listConverters.integerListFromJson(_tmp_11);
      _entity.setAiChorusMineSingState(_tmpAiChorusMineSingState);
    }
    if (_cursorIndexOfAiChorusTailSingState != -1) {
      final List<Integer> _tmpAiChorusTailSingState;
      final String _tmp_12;
      if (cursor.isNull(_cursorIndexOfAiChorusTailSingState)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = cursor.getString(_cursorIndexOfAiChorusTailSingState);
      }
      _tmpAiChorusTailSingState = __listConverters.integerListFromJson(_tmp_12);
      _entity.setAiChorusTailSingState(_tmpAiChorusTailSingState);
    }
    if (_cursorIndexOfAiChorusUsers != -1) {
      final List<User> _tmpAiChorusUsers;
      final String _tmp_13;
      if (cursor.isNull(_cursorIndexOfAiChorusUsers)) {
        _tmp_13 = null;
      } else {
        _tmp_13 = cursor.getString(_cursorIndexOfAiChorusUsers);
      }
      // The user list is decoded by the list converter, matching userListToJson on write.
      _tmpAiChorusUsers = __listConverters.userListFromJson(_tmp_13);
      _entity.setAiChorusUsers(_tmpAiChorusUsers);
    }
    if (_cursorIndexOfAiChorusRecDoubleList != -1) {
      final List<Long> _tmpAiChorusRecDoubleList;
      final String _tmp_14;
      if (cursor.isNull(_cursorIndexOfAiChorusRecDoubleList)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = cursor.getString(_cursorIndexOfAiChorusRecDoubleList);
      }
      _tmpAiChorusRecDoubleList = __listConverters.longListFromJson(_tmp_14);
      _entity.setAiChorusRecDoubleList(_tmpAiChorusRecDoubleList);
    }
    if (_cursorIndexOfAiChorusRecMultiList != -1) {
      final List<Long> _tmpAiChorusRecMultiList;
      final String _tmp_15;
      if (cursor.isNull(_cursorIndexOfAiChorusRecMultiList)) {
        _tmp_15 = null;
      } else {
        _tmp_15 = cursor.getString(_cursorIndexOfAiChorusRecMultiList);
      }
      _tmpAiChorusRecMultiList = __listConverters.longListFromJson(_tmp_15);
      _entity.setAiChorusRecMultiList(_tmpAiChorusRecMultiList);
    }
    if (_cursorIndexOfJoinAiChorus != -1) {
      final int _tmpJoinAiChorus;
      _tmpJoinAiChorus = cursor.getInt(_cursorIndexOfJoinAiChorus);
      _entity.setJoinAiChorus(_tmpJoinAiChorus);
    }
    if (_cursorIndexOfRecordSegmentType != -1) {
      final int _tmpRecordSegmentType;
      _tmpRecordSegmentType = cursor.getInt(_cursorIndexOfRecordSegmentType);
      _entity.setRecordSegmentType(_tmpRecordSegmentType);
    }
    if (_cursorIndexOfRecordClipStartPosition != -1) {
      final int _tmpRecordClipStartPosition;
      _tmpRecordClipStartPosition = cursor.getInt(_cursorIndexOfRecordClipStartPosition);
      _entity.setRecordClipStartPosition(_tmpRecordClipStartPosition);
    }
    if (_cursorIndexOfRecordClipEndPosition != -1) {
      final int _tmpRecordClipEndPosition;
      _tmpRecordClipEndPosition = cursor.getInt(_cursorIndexOfRecordClipEndPosition);
      _entity.setRecordClipEndPosition(_tmpRecordClipEndPosition);
    }
    if (_cursorIndexOfRecordPhraseOffset != -1) {
      final long _tmpRecordPhraseOffset;
      _tmpRecordPhraseOffset = cursor.getLong(_cursorIndexOfRecordPhraseOffset);
      _entity.setRecordPhraseOffset(_tmpRecordPhraseOffset);
    }
    if (_cursorIndexOfRecordMvDuration != -1) {
      final long _tmpRecordMvDuration;
      _tmpRecordMvDuration = cursor.getLong(_cursorIndexOfRecordMvDuration);
      _entity.setRecordMvDuration(_tmpRecordMvDuration);
    }
    if (_cursorIndexOfAiChorusVolume != -1) {
      final Integer _tmpAiChorusVolume;
      if (cursor.isNull(_cursorIndexOfAiChorusVolume)) {
        _tmpAiChorusVolume = null;
      } else {
        // Nullable integer columns check isNull first, so NULL stays null and any other value is
        // boxed.
        _tmpAiChorusVolume = cursor.getInt(_cursorIndexOfAiChorusVolume);
      }
      _entity.setAiChorusVolume(_tmpAiChorusVolume);
    }
    if (_cursorIndexOfScoreVisible != -1) {
      final Integer _tmpScoreVisible;
      if (cursor.isNull(_cursorIndexOfScoreVisible)) {
        _tmpScoreVisible = null;
      } else {
        // score_visible is null when the row was written with a null value and never passed to
        // updateScoreVisible.
        _tmpScoreVisible = cursor.getInt(_cursorIndexOfScoreVisible);
      }
      _entity.setScoreVisible(_tmpScoreVisible);
    }
    if (_cursorIndexOfLocalIsOriginal != -1) {
      final Integer _tmpLocalIsOriginal;
      if (cursor.isNull(_cursorIndexOfLocalIsOriginal)) {
        _tmpLocalIsOriginal = null;
      } else {
        _tmpLocalIsOriginal = cursor.getInt(_cursorIndexOfLocalIsOriginal);
      }
      _entity.setLocalIsOriginal(_tmpLocalIsOriginal);
    }
    if (_cursorIndexOfSingBgResourceId != -1) {
      final long _tmpSingBgResourceId;
      _tmpSingBgResourceId = cursor.getLong(_cursorIndexOfSingBgResourceId);
      _entity.setSingBgResourceId(_tmpSingBgResourceId);
    }
    if (_cursorIndexOfSingAvatarId != -1) {
      final long _tmpSingAvatarId;
      _tmpSingAvatarId = cursor.getLong(_cursorIndexOfSingAvatarId);
      _entity.setSingAvatarId(_tmpSingAvatarId);
    }
    if (_cursorIndexOfLandscape != -1) {
      final Integer _tmpLandscape;
      if (cursor.isNull(_cursorIndexOfLandscape)) {
        _tmpLandscape = null;
      } else {
        _tmpLandscape = cursor.getInt(_cursorIndexOfLandscape);
      }
      _entity.setLandscape(_tmpLandscape);
    }
    if (_cursorIndexOfLimitShare != -1) {
      final SongLimitShare _tmpLimitShare;
      final String _tmp_16;
      if (cursor.isNull(_cursorIndexOfLimitShare)) {
        _tmp_16 = null;
      } else {
        _tmp_16 = cursor.getString(_cursorIndexOfLimitShare);
      }
      // limit_share may hold text written by updateLimitShare, which uses the same converter as
      // the insert.
      _tmpLimitShare = __songLimitShareConverter.fromJson(_tmp_16);
      _entity.setLimitShare(_tmpLimitShare);
    }
    if (_cursorIndexOfSingReward != -1) {
      final SingReward _tmpSingReward;
      final String _tmp_17;
      if (cursor.isNull(_cursorIndexOfSingReward)) {
        _tmp_17 = null;
      } else {
        _tmp_17 = cursor.getString(_cursorIndexOfSingReward);
      }
      _tmpSingReward = __singRewardConverter.fromJson(_tmp_17);
      _entity.setSingReward(_tmpSingReward);
    }
    if (_cursorIndexOfSpecialSentence != -1) {
      final List<SpecialSentenceData> _tmpSpecialSentence;
      final String _tmp_18;
      if (cursor.isNull(_cursorIndexOfSpecialSentence)) {
        _tmp_18 = null;
      } else {
        _tmp_18 = cursor.getString(_cursorIndexOfSpecialSentence);
      }
      _tmpSpecialSentence = __specialSentenceDataListConverter.fromJson(_tmp_18);
      _entity.setSpecialSentence(_tmpSpecialSentence);
    }
    if (_cursorIndexOfRecordAudioDataPath != -1) {
      final String _tmpRecordAudioDataPath;
      if (cursor.isNull(_cursorIndexOfRecordAudioDataPath)) {
        _tmpRecordAudioDataPath = null;
      } else {
        _tmpRecordAudioDataPath = cursor.getString(_cursorIndexOfRecordAudioDataPath);
      }
      _entity.setRecordAudioDataPath(_tmpRecordAudioDataPath);
    }
    if (_cursorIndexOfStrictScore != -1) {
      final float _tmpStrictScore;
      _tmpStrictScore = cursor.getFloat(_cursorIndexOfStrictScore);
      _entity.setStrictScore(_tmpStrictScore);
    }
    if (_cursorIndexOfParagraphVerseScore != -1) {
      final float _tmpParagraphVerseScore;
      _tmpParagraphVerseScore = cursor.getFloat(_cursorIndexOfParagraphVerseScore);
      _entity.setParagraphVerseScore(_tmpParagraphVerseScore);
    }
    if (_cursorIndexOfParagraphRefrainScore != -1) {
      final float _tmpParagraphRefrainScore;
      _tmpParagraphRefrainScore = cursor.getFloat(_cursorIndexOfParagraphRefrainScore);
      _entity.setParagraphRefrainScore(_tmpParagraphRefrainScore);
    }
    if (_cursorIndexOfMemberLimit != -1) {
      final int _tmpMemberLimit;
      _tmpMemberLimit = cursor.getInt(_cursorIndexOfMemberLimit);
      // is_member_limit is the last column and is read with getInt.
      _entity.setMemberLimit(_tmpMemberLimit);
    }
    // The returned entity carries every column the cursor had. For the select * queries in this
    // class, that is all 139 columns.
    return _entity;
  }

  // Adds one song or, on a key clash, replaces the stored row. Returns nothing, so a key that the
  // database assigns is not reported to the caller.
  @Override
  public void insertSong(LocalSong song) {
    // Room's check that this blocking call does not conflict with a suspending transaction; it
    // throws if the check fails.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the change
    // back before the exception leaves this method.
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds the song through __bindLocalSong, runs
      // it and releases the statement.
      __insertionAdapterOfLocalSong.insert(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites song_id, song_name and artist_name on every row whose local_mv_path equals the given
  // path. No row is added when nothing matches.
  @Override
  public void updateSongInfo(String local_mv_path, long id, String name, String artist) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The statement is released in the finally
    // block below whether or not the update succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSongInfo.acquire();
    int _argIndex = 1;
    // id goes to song_id as a long. The name and artist are bound as NULL when null, so a null
    // argument clears that column.
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (artist == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artist);
    }
    _argIndex = 4;
    // A null path is bound as NULL, and `= NULL` matches no row.
    if (local_mv_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, local_mv_path);
    }
    // The update runs in its own transaction. If it throws, nothing is committed.
    __db.beginTransaction();
    try {
      // The number of matched rows is discarded, so the caller cannot tell whether the path
      // matched any row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only once it is no
      // longer in use.
      __preparedStmtOfUpdateSongInfo.release(_stmt);
    }
  }

  // Returns one page of songs, newest last_sing_time first. For example, limit 20 and offset 40
  // return the 41st to 60th most recent rows. Rows with equal last_sing_time have no fixed order
  // between them, so they may move between pages.
  @Override
  public List<LocalSong> getRecent(int limitCount, int offsetCount) {
    final String _sql = "select * from local_song order by last_sing_time desc limit ? offset ?";
    // The query object comes from Room's pool with two argument slots. It must be released after
    // use, which the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit goes first and offset second, matching the order of the placeholders. A negative limit
    // means no upper bound in SQLite.
    _statement.bindLong(_argIndex, limitCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offsetCount);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so all rows are converted from one consistent state of
    // the table.
    __db.beginTransaction();
    try {
      // The false argument tells DBUtil not to copy the cursor, and null means the query cannot be
      // cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The list is sized from the cursor's row count. An empty page gives an empty list, never
        // null.
        final List<LocalSong> _result = new ArrayList<LocalSong>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalSong _item;
          _item = __entityCursorConverter_comTelmezoAndroidRenvolixDataBeanLocalSong(_cursor);
          _result.add(_item);
        }
        // The transaction is marked successful before returning. The cursor is then closed and the
        // query released, and endTransaction runs last in the outer finally.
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

  // Sets score_visible on every row with the given path. Unlike the binder, this can only store an
  // int, never NULL.
  @Override
  public void updateScoreVisible(String local_mv_path, int scoreVisible) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScoreVisible.acquire();
    int _argIndex = 1;
    // scoreVisible is bound as a long, then the path. A null path is bound as NULL and matches no
    // row.
    _stmt.bindLong(_argIndex, scoreVisible);
    _argIndex = 2;
    if (local_mv_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, local_mv_path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScoreVisible.release(_stmt);
    }
  }

  // Returns every row matching both the song id and the path; no match gives an empty list. This
  // read does not open a transaction, unlike getRecent, countSongs and findByKey.
  @Override
  public List<LocalSong> findBySongAndPath(String songId, String mvPath) {
    final String _sql = "select * from local_song where song_id = ? and local_mv_path = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // song_id is an INTEGER column, so SQLite compares the bound text as a number.
    if (songId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, songId);
    }
    _argIndex = 2;
    if (mvPath == null) {
      // A null path or song id is bound as NULL, and the equality test then matches no row.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mvPath);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read straight away and closed in the finally block, together with releasing
    // the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LocalSong> _result = new ArrayList<LocalSong>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalSong _item;
        _item = __entityCursorConverter_comTelmezoAndroidRenvolixDataBeanLocalSong(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Replaces cover_url on every row with the given path. The cover is encoded with the same
  // ImageInfoConverter that the insert uses.
  @Override
  public void updateCover(String local_mv_path, ImageInfo cover) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCover.acquire();
    int _argIndex = 1;
    // The cover is stored as JSON text, the same form the insert writes to cover_url.
    final String _tmp = __imageInfoConverter.toJson(cover);
    // A null result from toJson stores NULL, which the row reader hands back to fromJson as a null
    // string.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (local_mv_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, local_mv_path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCover.release(_stmt);
    }
  }

  // Replaces limit_share on every row with the given path. Other columns are not touched.
  @Override
  public void updateLimitShare(String local_mv_path, SongLimitShare limitShare) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLimitShare.acquire();
    int _argIndex = 1;
    // Uses the same converter as the binder, so the row reader decodes this value the same way as
    // one written by an insert.
    final String _tmp = __songLimitShareConverter.toJson(limitShare);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (local_mv_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, local_mv_path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLimitShare.release(_stmt);
    }
  }

  // Counts all rows in the table, run inside a transaction like the other counting and paging
  // reads.
  @Override
  public int countSongs() {
    final String _sql = "select count(*) from local_song";
    // This query has no placeholders, so the pooled query object is taken with zero argument
    // slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // count(*) returns one row. If the cursor has none, the result falls back to 0.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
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

  // Deletes every row whose path is in the list and returns the number of rows removed. The count
  // is of rows, not paths: for example, ["a","a"] with one row at "a" returns 1, and a path with
  // three rows adds 3.
  @Override
  public int deleteByPaths(List<String> paths) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per path. An empty list gives `in ()`, which SQLite accepts and which
    // matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM local_song WHERE local_mv_path in (");
    // The list must not be null, since its size is read before anything else. SQLite's limit on
    // host parameters caps how many paths one call can take.
    final int _inputSize = paths.size();
    // appendPlaceholders writes one ? per path, separated by commas. For example, 3 paths give "in
    // (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so this statement is compiled on each call rather
    // than taken from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Paths are bound in list order from position 1. A null entry is bound as NULL and matches no
    // row.
    for (String _item : paths) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The delete runs in a transaction, and the row count is returned only after the transaction
      // is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Loads the song with the given key, or null if there is none. The key column holds one row per
  // value, since the insert replaces a clashing key.
  @Override
  public LocalSong findByKey(int key) {
    final String _sql = "select * from local_song where `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is bound as a long, matching how the binder writes key.
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final LocalSong _result;
        // No row with this key gives null.
        if(_cursor.moveToFirst()) {
          // Only the first row is converted.
          _result = __entityCursorConverter_comTelmezoAndroidRenvolixDataBeanLocalSong(_cursor);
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

  // Deletes all rows with the given path and returns how many were removed; 0 means no row
  // matched, and a null path matches nothing.
  @Override
  public int deleteByPath(String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is the method's result, returned after the
      // transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  // Overwrites local_song_extras on every row with the given path, using text supplied by the
  // caller rather than a map.
  @Override
  public void updateExtras(String local_mv_path, String localExtras) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExtras.acquire();
    int _argIndex = 1;
    // The text is stored as given; the caller passes the JSON form the column holds.
    if (localExtras == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localExtras);
    }
    _argIndex = 2;
    if (local_mv_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, local_mv_path);
    }
    __db.beginTransaction();
    try {
      // The count of matched rows is discarded, so a path that matches nothing passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExtras.release(_stmt);
    }
  }

  // Rewrites every column of the stored row whose key matches the song's key and returns how many
  // rows changed.
  @Override
  public int updateSong(LocalSong song) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0 and adds the adapter's count, so the result is 1 when the key matches a stored
    // row.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the song, runs the UPDATE OR ABORT and releases the statement. If the
      // statement fails, the exception skips setTransactionSuccessful and endTransaction rolls the
      // change back.
      _total += __updateAdapterOfLocalSong.handle(song);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
