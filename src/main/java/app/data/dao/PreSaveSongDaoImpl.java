/*
 * Persists PreSaveSong rows in pre_save_song, covering paths, a Song, volumes, effect, pitch,
 * speed, EQ values and log extras, and reads them back one row at a time. The constructor builds
 * an insert adapter and a shared clear statement; insertSong and clearAll write through them.
 * findFirst reads once, and observeFirst wraps the same query in a Flowable that reruns when
 * pre_save_song changes. The Song and the log-extra map are stored as JSON text through two
 * converter instances held here. Both instances are used in both directions, so a written row
 * reads back into the same types.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.converter.SongConverter;
import app.database.converter.StringMapConverter;

import com.telmezo.android.renvolix.data.bean.PreSaveSong;
import com.telmezo.android.renvolix.data.bean.Song;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class PreSaveSongDaoImpl implements PreSaveSongDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PreSaveSong> __insertionAdapterOfPreSaveSong;

  /**
   * Turns the Song field into the JSON text of the song column and back. One instance serves the
   * insert binding and both readers.
   */
  private final SongConverter songConverter = new SongConverter();

  /**
   * Does the same for the HashMap kept in log_extra.
   */
  private final StringMapConverter mapConverter = new StringMapConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public PreSaveSongDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreSaveSong = new EntityInsertionAdapter<PreSaveSong>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns, bound in the order listed. nullif maps an id of 0 to NULL so the table
        // can assign the key, and OR REPLACE overwrites a row with a matching key instead of
        // failing.
        return "INSERT OR REPLACE INTO `pre_save_song` (`id`,`pcm_path`,`music_path`,`aac_path`,`song`,`vocal_volume`,`music_volume`,`effect`,`align_shift_size`,`pitch`,`speed`,`eq_values`,`log_extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreSaveSong value) {
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound with bindNull when absent, since bindString does not
        // take null.
        if (value.getPcmPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPcmPath());
        }
        if (value.getMusicPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicPath());
        }
        if (value.getAacPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAacPath());
        }
        final String _tmp;
        // The Song is serialised before binding. If the converter returns null, the column is
        // stored as NULL.
        _tmp = songConverter.toJson(value.getSong());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Volumes, pitch and speed are bound as doubles. A float getter widens exactly, so reading
        // back with getFloat restores the same value.
        stmt.bindDouble(6, value.getVocalVolume());
        stmt.bindDouble(7, value.getMusicVolume());
        if (value.getEffect() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEffect());
        }
        // The int alignShiftSize is widened to long for binding and read back with getInt.
        stmt.bindLong(9, value.getAlignShiftSize());
        stmt.bindDouble(10, value.getPitch());
        stmt.bindDouble(11, value.getSpeed());
        if (value.getEqValues() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEqValues());
        }
        final String _tmp_1;
        // The log-extra map is stored as the converter's JSON, or as NULL when the converter
        // returns null.
        _tmp_1 = mapConverter.toJson(value.getLogExtra());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row. The compiled statement is kept and reused on each call.
        final String _query = "delete from pre_save_song";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void insertSong(PreSaveSong preSaveSong) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, inserting a song whose key already exists replaces that row rather
      // than adding a second one.
      __insertionAdapterOfPreSaveSong.insert(preSaveSong);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PreSaveSong findFirst() {
    // There is no ORDER BY, so when several rows are stored the one returned is whichever SQLite
    // yields first.
    final String _sql = "select * from pre_save_song limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name, so the column order of select * does not matter.
        // A missing column throws before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPcmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pcm_path");
        final int _cursorIndexOfMusicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_path");
        final int _cursorIndexOfAacPath = CursorUtil.getColumnIndexOrThrow(_cursor, "aac_path");
        final int _cursorIndexOfSong = CursorUtil.getColumnIndexOrThrow(_cursor, "song");
        final int _cursorIndexOfVocalVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "vocal_volume");
        final int _cursorIndexOfMusicVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "music_volume");
        final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
        final int _cursorIndexOfAlignShiftSize = CursorUtil.getColumnIndexOrThrow(_cursor, "align_shift_size");
        final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
        final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
        final int _cursorIndexOfEqValues = CursorUtil.getColumnIndexOrThrow(_cursor, "eq_values");
        final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "log_extra");
        final PreSaveSong _result;
        // An empty table leaves the cursor with no first row, and the method returns null.
        if(_cursor.moveToFirst()) {
          final int _tmpId;
          // The id is read as an int although it was bound with bindLong.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpPcmPath;
          // Text columns are checked with isNull first, so a stored NULL comes back as a Java
          // null.
          if (_cursor.isNull(_cursorIndexOfPcmPath)) {
            _tmpPcmPath = null;
          } else {
            _tmpPcmPath = _cursor.getString(_cursorIndexOfPcmPath);
          }
          final String _tmpMusicPath;
          if (_cursor.isNull(_cursorIndexOfMusicPath)) {
            _tmpMusicPath = null;
          } else {
            _tmpMusicPath = _cursor.getString(_cursorIndexOfMusicPath);
          }
          final String _tmpAacPath;
          if (_cursor.isNull(_cursorIndexOfAacPath)) {
            _tmpAacPath = null;
          } else {
            _tmpAacPath = _cursor.getString(_cursorIndexOfAacPath);
          }
          final Song _tmpSong;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSong)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSong);
          }
          // The converter receives null when the song column is NULL, and whatever it returns
          // becomes the Song.
          _tmpSong = songConverter.fromJson(_tmp);
          final float _tmpVocalVolume;
          _tmpVocalVolume = _cursor.getFloat(_cursorIndexOfVocalVolume);
          final float _tmpMusicVolume;
          _tmpMusicVolume = _cursor.getFloat(_cursorIndexOfMusicVolume);
          final String _tmpEffect;
          if (_cursor.isNull(_cursorIndexOfEffect)) {
            _tmpEffect = null;
          } else {
            _tmpEffect = _cursor.getString(_cursorIndexOfEffect);
          }
          final int _tmpAlignShiftSize;
          _tmpAlignShiftSize = _cursor.getInt(_cursorIndexOfAlignShiftSize);
          final double _tmpPitch;
          // Pitch is read back as a double, while speed and both volumes are narrowed back to
          // float.
          _tmpPitch = _cursor.getDouble(_cursorIndexOfPitch);
          final float _tmpSpeed;
          _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
          final String _tmpEqValues;
          if (_cursor.isNull(_cursorIndexOfEqValues)) {
            _tmpEqValues = null;
          } else {
            _tmpEqValues = _cursor.getString(_cursorIndexOfEqValues);
          }
          final HashMap<String, String> _tmpLogExtra;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLogExtra)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLogExtra);
          }
          // The JSON text, or null, is turned back into the map by the same converter instance
          // that wrote it.
          _tmpLogExtra = mapConverter.fromJson(_tmp_1);
          // Arguments follow the constructor's parameter order, which matches the insert column
          // list.
          _result = new PreSaveSong(_tmpId,_tmpPcmPath,_tmpMusicPath,_tmpAacPath,_tmpSong,_tmpVocalVolume,_tmpMusicVolume,_tmpEffect,_tmpAlignShiftSize,_tmpPitch,_tmpSpeed,_tmpEqValues,_tmpLogExtra);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<PreSaveSong> observeFirst() {
    // Same query as findFirst, but here the statement is kept for as long as the Flowable's
    // callable lives, instead of being released after one read.
    final String _sql = "select * from pre_save_song limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom reruns the callable whenever pre_save_song is invalidated by a write through this
    // database, and emits the row it then reads. The true flag tells RxRoom that the callable
    // opens a transaction.
    return RxRoom.createFlowable(__db, true, new String[]{"pre_save_song"}, new Callable<PreSaveSong>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public PreSaveSong call() throws Exception {
          // Each run opens its own transaction around the read and marks it successful only after
          // the row is built.
          __db.beginTransaction();
          try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Indices are looked up again on every run, because each run gets a fresh cursor.
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfPcmPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pcm_path");
              final int _cursorIndexOfMusicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_path");
              final int _cursorIndexOfAacPath = CursorUtil.getColumnIndexOrThrow(_cursor, "aac_path");
              final int _cursorIndexOfSong = CursorUtil.getColumnIndexOrThrow(_cursor, "song");
              final int _cursorIndexOfVocalVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "vocal_volume");
              final int _cursorIndexOfMusicVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "music_volume");
              final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
              final int _cursorIndexOfAlignShiftSize = CursorUtil.getColumnIndexOrThrow(_cursor, "align_shift_size");
              final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
              final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
              final int _cursorIndexOfEqValues = CursorUtil.getColumnIndexOrThrow(_cursor, "eq_values");
              final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "log_extra");
              final PreSaveSong _result;
              if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpPcmPath;
                if (_cursor.isNull(_cursorIndexOfPcmPath)) {
                  _tmpPcmPath = null;
                } else {
                  _tmpPcmPath = _cursor.getString(_cursorIndexOfPcmPath);
                }
                final String _tmpMusicPath;
                if (_cursor.isNull(_cursorIndexOfMusicPath)) {
                  _tmpMusicPath = null;
                } else {
                  _tmpMusicPath = _cursor.getString(_cursorIndexOfMusicPath);
                }
                final String _tmpAacPath;
                if (_cursor.isNull(_cursorIndexOfAacPath)) {
                  _tmpAacPath = null;
                } else {
                  _tmpAacPath = _cursor.getString(_cursorIndexOfAacPath);
                }
                final Song _tmpSong;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSong)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfSong);
                }
                // The song JSON is decoded through the shared converter, as in findFirst.
                _tmpSong = songConverter.fromJson(_tmp);
                final float _tmpVocalVolume;
                _tmpVocalVolume = _cursor.getFloat(_cursorIndexOfVocalVolume);
                final float _tmpMusicVolume;
                _tmpMusicVolume = _cursor.getFloat(_cursorIndexOfMusicVolume);
                final String _tmpEffect;
                if (_cursor.isNull(_cursorIndexOfEffect)) {
                  _tmpEffect = null;
                } else {
                  _tmpEffect = _cursor.getString(_cursorIndexOfEffect);
                }
                final int _tmpAlignShiftSize;
                _tmpAlignShiftSize = _cursor.getInt(_cursorIndexOfAlignShiftSize);
                final double _tmpPitch;
                _tmpPitch = _cursor.getDouble(_cursorIndexOfPitch);
                final float _tmpSpeed;
                _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                final String _tmpEqValues;
                if (_cursor.isNull(_cursorIndexOfEqValues)) {
                  _tmpEqValues = null;
                } else {
                  _tmpEqValues = _cursor.getString(_cursorIndexOfEqValues);
                }
                final HashMap<String, String> _tmpLogExtra;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLogExtra)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfLogExtra);
                }
                _tmpLogExtra = mapConverter.fromJson(_tmp_1);
                _result = new PreSaveSong(_tmpId,_tmpPcmPath,_tmpMusicPath,_tmpAacPath,_tmpSong,_tmpVocalVolume,_tmpMusicVolume,_tmpEffect,_tmpAlignShiftSize,_tmpPitch,_tmpSpeed,_tmpEqValues,_tmpLogExtra);
              } else {
                // If the table is empty when a change is observed, call() returns null.
                _result = null;
              }
              __db.setTransactionSuccessful();
              return _result;
            } finally {
              // Only the cursor is closed per run; the statement stays open for the next rerun.
              _cursor.close();
            }
          } finally {
            __db.endTransaction();
          }
      }
    });
  }
}
