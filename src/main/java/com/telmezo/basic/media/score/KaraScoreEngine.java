/*
 * Runs karaoke scoring in a native library behind a single shared instance. init turns a MIDI
 * track and a lyric into SongFeature arrays, tags each note with a type from the MIDI marks and a
 * phrase index from the lyric lines, and passes both arrays to nativeInit. After init, seek,
 * putNote and getCurrentScore drive the native scorer, and millisecond times are converted to
 * seconds on each call. The headset flag decides whether putNote sends 1.0 or the no-headset
 * factor. release destroys the native state and drops the callback.
 */
package com.telmezo.basic.media.score;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.telmezo.basic.utils.FileUtils;
import com.telmezo.basic.view.lyric.Lyric;
import com.telmezo.basic.view.lyric.LyricLine;
import com.telmezo.basic.view.midi.Midi;
import com.telmezo.basic.view.midi.MidiUnit;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;

public class KaraScoreEngine {
  private static final String TAG = "ScoreEngine";
  static {
    System.loadLibrary("score");
  }

  private ScoreCallback mCallback;

  private boolean isHeadsetOn = false;
  private float mNoHeadsetFactor = 1.0f;

  private KaraScoreEngine() {
  }

  public void init(Midi midi, Lyric lyric, ScoreConfig config) {
    SongFeature[] midiFeatures = createSongFeatureFromMidi(midi);
    SongFeature[] lyricFeatures = createSongFeatureFromLyric(lyric);
    setMidiFeaturePhrase(lyricFeatures, midiFeatures);
    // Invalid MIDI or lyric data gives empty arrays, and these are still passed on with length 0.
    nativeInit(midiFeatures, midiFeatures.length, lyricFeatures, lyricFeatures.length, config);
  }

  public void init(String midiPath, String lyricPath, ScoreConfig config) throws FileNotFoundException, InvalidParameterException {
    // Empty paths return without an exception, while a null config throws.
    if (TextUtils.isEmpty(midiPath) || TextUtils.isEmpty(lyricPath)) {
      Log.e(TAG, "error parameter. " + midiPath + ", " + lyricPath);
      return;
    }
    if (config == null) { throw new InvalidParameterException("score config null"); }

    // The lyric file is opened first, so a missing lyric throws straight out, and a missing MIDI
    // file closes the lyric stream before rethrowing.
    FileInputStream fis0 = new FileInputStream(lyricPath);
    FileInputStream fis1;
    try {
      fis1 = new FileInputStream(midiPath);
    } catch (FileNotFoundException e) {
      try {
        fis0.close();
      } catch (IOException ignored) {
      }
      throw e;
    }

    try {
      Lyric lyric = new Gson().fromJson(new InputStreamReader(fis0), Lyric.class);
      Midi midi = new Gson().fromJson(new InputStreamReader(fis1), Midi.class);
      init(midi, lyric, config);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      // Only malformed JSON deletes both input files; I/O and other errors just log and leave them
      // in place.
      FileUtils.deleteFile(midiPath);
      FileUtils.deleteFile(lyricPath);
    } catch (JsonIOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        fis0.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        fis1.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private SongFeature[] createSongFeatureFromLyric(Lyric lyric) {
    if (!Lyric.isValid(lyric)) {
      return new SongFeature[0];
    }
    // Each lyric line becomes one feature whose phIdx is its own index; a null line keeps default
    // fields.
    SongFeature[] features = new SongFeature[lyric.lyricLineList.size()];
    long shift = lyric.meta.lyricShift;
    for (int i = 0; i < features.length; i++) {
      features[i] = new SongFeature();
      LyricLine line = lyric.lyricLineList.get(i);
      if (line != null) {
        // Line times are divided by 1000f, so a value of 12500 becomes 12.5.
        features[i].startTimestamp = line.getLineWordStartTime(shift) / 1000f;
        features[i].duration = (line.getLineWordEndTime(shift) - line.getLineWordStartTime(shift)) / 1000f;
        features[i].phIdx = i;
      }
    }
    return features;
  }

  private SongFeature[] createSongFeatureFromMidi(Midi midi) {
    if (!Midi.Companion.isValid(midi)) {
      return new SongFeature[0];
    }
    List<MidiUnit> notes = midi.getPitch();
    List<MidiUnit> marks = midi.getMark();

    // Both lists are sorted in place by MidiUnit's natural ordering, which the single forward walk
    // over marks below depends on.
    Collections.sort(notes);
    Collections.sort(marks);

    SongFeature[] features = new SongFeature[notes.size()];
    for (int i = 0; i < features.length; i++) {
      features[i] = new SongFeature();
      MidiUnit midiUnit = notes.get(i);
      if (midiUnit != null) {
        features[i].startTimestamp = midiUnit.getStart();
        features[i].duration = midiUnit.getDuration();
        features[i].note = midiUnit.getNote();
      }
    }
    // marks are walked once; the position carries over between features
    int j = 0;
    // Each note takes the type of the first mark still unfinished at its start. j is not advanced
    // after a match, so one mark can serve many notes. For marks spanning 0–2 (A) and 2–5 (B), a
    // note at 1 gets A, and a note at 3 skips to B.
    for (SongFeature f : features) {
      // Once the marks run out, this and all later notes keep their default type.
      if (j >= marks.size()) {
        Log.w(TAG, "some pitch do not have type info");
        break;
      }
      for (; j < marks.size(); j++) {
        if (marks.get(j).getStart() + marks.get(j).getDuration() > f.startTimestamp) {
          f.type = marks.get(j).getNote();
          break;
        }
      }
    }
    return features;
  }

  private void setMidiFeaturePhrase(SongFeature[] lyric, SongFeature[] midi) {
    if (lyric == null || midi == null) { return; }
    // Assumes lyric lines are sorted by start time.
    int j = 0;
    // The walk is the same as for marks: each note takes the phIdx of the first lyric line that
    // ends after the note starts. Notes past the last line get lyric.length, e.g. 3 for three
    // lines.
    for (SongFeature m : midi) {
      if (j >= lyric.length) {
        m.phIdx = j;
        continue;
      }
      for (; j < lyric.length; j++) {
        if (lyric[j].startTimestamp + lyric[j].duration > m.startTimestamp) {
          m.phIdx = lyric[j].phIdx;
          break;
        }
      }
      if (j >= lyric.length) {
        m.phIdx = j;
      }
    }
  }

  public void setScoreCallback(ScoreCallback callback) {
    this.mCallback = callback;
  }

  public void seek(long candidate) {
    // A position in ms is passed as seconds, e.g. 1500 becomes 1.5.
    nativeSeek(candidate / 1000.0f);
  }

  public void setPitchOffset(int offset) {
    nativeSetPitchOffset(offset);
  }

  @Nullable
  public CurrentScore putNote(int note, int note_class, long endTime) {
    // mNoHeadsetFactor starts at 1.0, so without a call to setNoHeadsetFactor the headset flag
    // changes nothing.
    return nativePutNote(note, note_class, (float) endTime / 1000.0f, isHeadsetOn ? 1.0f : mNoHeadsetFactor);
  }

  @Nullable
  public CurrentScore getCurrentScore(){
    return nativeGetCurrentScore();
  }

  public void setHeadsetOn(boolean headsetOn) {
    isHeadsetOn = headsetOn;
  }

  public void setNoHeadsetFactor(float noHeadsetFactor) {
    mNoHeadsetFactor = noHeadsetFactor;
  }

  public void release() {
    nativeDestroy();
    mCallback = null;
  }

  /**
   * A score reaches the callback only while one is set; after release it is dropped.
   */
  public void onScoreCome(@NonNull CurrentScore score) {
    if (mCallback != null) {
      mCallback.onScore(score);
    }
  }

  public static KaraScoreEngine getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * The holder class creates the instance on the first getInstance call, and loading
   * KaraScoreEngine runs its static block, which loads the score library.
   */
  private static class InstanceHolder {
    public static KaraScoreEngine instance = new KaraScoreEngine();
  }

  /**
   * features carries the MIDI notes and phrases carries the lyric lines, each with its array
   * length.
   */
  private native void nativeInit(SongFeature[] features, int features_size,
                                 SongFeature[] phrases, int phrases_size, ScoreConfig config);
  @Nullable
  private native CurrentScore nativePutNote(int noteClass, int noteType, float endTime, float factor);
  @Nullable
  private native CurrentScore nativeGetCurrentScore();

  public native static boolean isMatchPitch(int input, int source);

  private native void nativeSeek(float candidate);

  private native void nativeSetPitchOffset(int offset);

  private native void nativeDestroy();

  public interface ScoreCallback {
    void onScore(CurrentScore current);
  }
}
