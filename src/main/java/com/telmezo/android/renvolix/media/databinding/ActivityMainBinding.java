/*
 * Wraps the activity_main layout so callers reach its buttons, seek bars, image view and linear
 * layout as typed fields instead of repeated findViewById calls. Callers start with an inflate
 * overload, or with bind when the view tree already exists. inflate builds the tree and hands its
 * root to bind. bind looks up every required child ID in a fixed order and constructs the binding
 * only when all are found, so any instance carries a full set of non-null references. A layout
 * that lacks any listed ID fails at once with a NullPointerException naming the first missing
 * resource.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

/**
 * Every field is final and set once by the private constructor, and bind is the only place in this
 * class that calls it.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ScrollView because bind casts the
   * root it receives to that class, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds the view that bind found under its matching layout ID, for example
   * camera_capture fills cameraCapture and stop_record_skip_end fills stopRecordSkipEnd. None can
   * be null once an instance exists.
   */
  @NonNull
  public final Button btnMerge;

  @NonNull
  public final Button cameraCapture;

  @NonNull
  public final Button changeDenoise;

  @NonNull
  public final Button effectTest;

  @NonNull
  public final Button equalizer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llEqualizer;

  @NonNull
  public final Button pause;

  @NonNull
  public final Button playGuide;

  @NonNull
  public final Button prepare;

  @NonNull
  public final Button preview;

  @NonNull
  public final Button resume;

  @NonNull
  public final Button seek;

  /**
   * The seek bars are declared and passed in the order seek1, seek10, then seek2 through seek9,
   * which is a text sort rather than a numeric one. The constructor parameters and the argument
   * list in bind follow that same order.
   */
  @NonNull
  public final SeekBar seek1;

  @NonNull
  public final SeekBar seek10;

  @NonNull
  public final SeekBar seek2;

  @NonNull
  public final SeekBar seek3;

  @NonNull
  public final SeekBar seek4;

  @NonNull
  public final SeekBar seek5;

  @NonNull
  public final SeekBar seek6;

  @NonNull
  public final SeekBar seek7;

  @NonNull
  public final SeekBar seek8;

  @NonNull
  public final SeekBar seek9;

  @NonNull
  public final Button setUgcGuide;

  @NonNull
  public final Button startEcho;

  @NonNull
  public final Button stopEcho;

  @NonNull
  public final Button stopGuide;

  @NonNull
  public final Button stopRecord;

  @NonNull
  public final Button stopRecordSkipEnd;

  @NonNull
  public final Button switchSong;

  /**
   * Parameters are positional and many share a type. Reordering them here without reordering the
   * call in bind would still compile, but would silently store, say, seek2's view in seek10.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Button btnMerge,
      @NonNull Button cameraCapture, @NonNull Button changeDenoise, @NonNull Button effectTest,
      @NonNull Button equalizer, @NonNull ImageView image, @NonNull LinearLayout llEqualizer,
      @NonNull Button pause, @NonNull Button playGuide, @NonNull Button prepare,
      @NonNull Button preview, @NonNull Button resume, @NonNull Button seek,
      @NonNull SeekBar seek1, @NonNull SeekBar seek10, @NonNull SeekBar seek2,
      @NonNull SeekBar seek3, @NonNull SeekBar seek4, @NonNull SeekBar seek5,
      @NonNull SeekBar seek6, @NonNull SeekBar seek7, @NonNull SeekBar seek8,
      @NonNull SeekBar seek9, @NonNull Button setUgcGuide, @NonNull Button startEcho,
      @NonNull Button stopEcho, @NonNull Button stopGuide, @NonNull Button stopRecord,
      @NonNull Button stopRecordSkipEnd, @NonNull Button switchSong) {
    this.rootView = rootView;
    this.btnMerge = btnMerge;
    this.cameraCapture = cameraCapture;
    this.changeDenoise = changeDenoise;
    this.effectTest = effectTest;
    this.equalizer = equalizer;
    this.image = image;
    this.llEqualizer = llEqualizer;
    this.pause = pause;
    this.playGuide = playGuide;
    this.prepare = prepare;
    this.preview = preview;
    this.resume = resume;
    this.seek = seek;
    this.seek1 = seek1;
    this.seek10 = seek10;
    this.seek2 = seek2;
    this.seek3 = seek3;
    this.seek4 = seek4;
    this.seek5 = seek5;
    this.seek6 = seek6;
    this.seek7 = seek7;
    this.seek8 = seek8;
    this.seek9 = seek9;
    this.setUgcGuide = setUgcGuide;
    this.startEcho = startEcho;
    this.stopEcho = stopEcho;
    this.stopGuide = stopGuide;
    this.stopRecord = stopRecord;
    this.stopRecordSkipEnd = stopRecordSkipEnd;
    this.switchSong = switchSong;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that container, while
    // false stops the inflater from attaching. If it attached, inflate would return the parent
    // rather than the layout root that bind needs, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump straight past the constructor call to the error
    // path below, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that after a break it names the view that was not
      // found. Lookups run top to bottom, so if several views are absent, only the first is
      // reported.
      id = R.id.btnMerge;
      // findChildViewById searches the views beneath rootView and returns null when nothing
      // matches; each check below handles that null case.
      Button btnMerge = ViewBindings.findChildViewById(rootView, id);
      if (btnMerge == null) {
        break missingId;
      }

      id = R.id.camera_capture;
      Button cameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapture == null) {
        break missingId;
      }

      id = R.id.changeDenoise;
      Button changeDenoise = ViewBindings.findChildViewById(rootView, id);
      if (changeDenoise == null) {
        break missingId;
      }

      id = R.id.effect_test;
      Button effectTest = ViewBindings.findChildViewById(rootView, id);
      if (effectTest == null) {
        break missingId;
      }

      id = R.id.equalizer;
      Button equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llEqualizer;
      LinearLayout llEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (llEqualizer == null) {
        break missingId;
      }

      id = R.id.pause;
      Button pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play_guide;
      Button playGuide = ViewBindings.findChildViewById(rootView, id);
      if (playGuide == null) {
        break missingId;
      }

      id = R.id.prepare;
      Button prepare = ViewBindings.findChildViewById(rootView, id);
      if (prepare == null) {
        break missingId;
      }

      id = R.id.preview;
      Button preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.resume;
      Button resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      // The found view is cast to the declared variable type. A layout entry of another class
      // under this ID throws ClassCastException here instead of reaching the missing-view path.
      id = R.id.seek;
      Button seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.seek1;
      SeekBar seek1 = ViewBindings.findChildViewById(rootView, id);
      if (seek1 == null) {
        break missingId;
      }

      id = R.id.seek10;
      SeekBar seek10 = ViewBindings.findChildViewById(rootView, id);
      if (seek10 == null) {
        break missingId;
      }

      id = R.id.seek2;
      SeekBar seek2 = ViewBindings.findChildViewById(rootView, id);
      if (seek2 == null) {
        break missingId;
      }

      id = R.id.seek3;
      SeekBar seek3 = ViewBindings.findChildViewById(rootView, id);
      if (seek3 == null) {
        break missingId;
      }

      id = R.id.seek4;
      SeekBar seek4 = ViewBindings.findChildViewById(rootView, id);
      if (seek4 == null) {
        break missingId;
      }

      id = R.id.seek5;
      SeekBar seek5 = ViewBindings.findChildViewById(rootView, id);
      if (seek5 == null) {
        break missingId;
      }

      id = R.id.seek6;
      SeekBar seek6 = ViewBindings.findChildViewById(rootView, id);
      if (seek6 == null) {
        break missingId;
      }

      id = R.id.seek7;
      SeekBar seek7 = ViewBindings.findChildViewById(rootView, id);
      if (seek7 == null) {
        break missingId;
      }

      id = R.id.seek8;
      SeekBar seek8 = ViewBindings.findChildViewById(rootView, id);
      if (seek8 == null) {
        break missingId;
      }

      id = R.id.seek9;
      SeekBar seek9 = ViewBindings.findChildViewById(rootView, id);
      if (seek9 == null) {
        break missingId;
      }

      id = R.id.setUgcGuide;
      Button setUgcGuide = ViewBindings.findChildViewById(rootView, id);
      if (setUgcGuide == null) {
        break missingId;
      }

      id = R.id.start_echo;
      Button startEcho = ViewBindings.findChildViewById(rootView, id);
      if (startEcho == null) {
        break missingId;
      }

      id = R.id.stop_echo;
      Button stopEcho = ViewBindings.findChildViewById(rootView, id);
      if (stopEcho == null) {
        break missingId;
      }

      id = R.id.stop_guide;
      Button stopGuide = ViewBindings.findChildViewById(rootView, id);
      if (stopGuide == null) {
        break missingId;
      }

      id = R.id.stop_record;
      Button stopRecord = ViewBindings.findChildViewById(rootView, id);
      if (stopRecord == null) {
        break missingId;
      }

      id = R.id.stop_record_skip_end;
      Button stopRecordSkipEnd = ViewBindings.findChildViewById(rootView, id);
      if (stopRecordSkipEnd == null) {
        break missingId;
      }

      id = R.id.switchSong;
      Button switchSong = ViewBindings.findChildViewById(rootView, id);
      if (switchSong == null) {
        break missingId;
      }

      // rootView is cast to ScrollView here. A root of any other class throws ClassCastException
      // rather than the missing-view error.
      return new ActivityMainBinding((ScrollView) rootView, btnMerge, cameraCapture, changeDenoise,
          effectTest, equalizer, image, llEqualizer, pause, playGuide, prepare, preview, resume,
          seek, seek1, seek10, seek2, seek3, seek4, seek5, seek6, seek7, seek8, seek9, setUgcGuide,
          startEcho, stopEcho, stopGuide, stopRecord, stopRecordSkipEnd, switchSong);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing seek3, for example, yields a message ending in
    // id/seek3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
