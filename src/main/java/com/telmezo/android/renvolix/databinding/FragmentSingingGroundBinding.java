/*
 * Holds typed references to the views of the fragment_singing_ground layout, whose root is a
 * ConstraintLayout. Callers either use one of the two inflate overloads, which both end in bind,
 * or pass an already inflated root to bind directly. bind looks up each required child by ID and
 * throws at the first one it cannot find, so a built instance has every field set. The private
 * constructor only stores what bind found, and getRoot returns the root that bind received.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singsing.widget.SingingGroundSeekBar;
import com.telmezo.basic.view.lyric.LyricView;

/**
 * Instances come only from bind because the constructor is private. The fields are final, so a
 * re-inflated layout needs a new binding.
 */
public final class FragmentSingingGroundBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. getRoot exposes it, and it is the
   * same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View floatingBackground;

  @NonNull
  public final TextView midiBottomProgressText;

  @NonNull
  public final TextView progressText;

  /**
   * This view is not looked up by ID: bind assigns the root itself here, so rootContainer and
   * getRoot() always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView singControlText;

  @NonNull
  public final TextView singEndText;

  @NonNull
  public final FrameLayout singOverlayContainer;

  @NonNull
  public final ImageView singPauseIcon;

  @NonNull
  public final SingingGroundSeekBar singProgressBar;

  @NonNull
  public final TextView singRestartText;

  @NonNull
  public final View singSkinNewPoint;

  @NonNull
  public final TextView singSkinText;

  @NonNull
  public final TextView singStateText;

  @NonNull
  public final SurfaceView singingBackground;

  @NonNull
  public final TextView songLabelText;

  @NonNull
  public final LinearLayout songNameContainer;

  @NonNull
  public final TextView songNameText;

  /**
   * The field holds the ViewStub, not the view it expands to. Once a stub is inflated it is
   * removed from the hierarchy, so the resulting view must be taken from the return value of
   * ViewStub.inflate, not read through this field or stubSingingGroundGuideCover.
   */
  @NonNull
  public final ViewStub stubSingProgressBarGuide;

  @NonNull
  public final ViewStub stubSingingGroundGuideCover;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final Space topStatus;

  @NonNull
  public final LyricView viewLyric;

  private FragmentSingingGroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull View floatingBackground, @NonNull TextView midiBottomProgressText,
      @NonNull TextView progressText, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView singControlText, @NonNull TextView singEndText,
      @NonNull FrameLayout singOverlayContainer, @NonNull ImageView singPauseIcon,
      @NonNull SingingGroundSeekBar singProgressBar, @NonNull TextView singRestartText,
      @NonNull View singSkinNewPoint, @NonNull TextView singSkinText,
      @NonNull TextView singStateText, @NonNull SurfaceView singingBackground,
      @NonNull TextView songLabelText, @NonNull LinearLayout songNameContainer,
      @NonNull TextView songNameText, @NonNull ViewStub stubSingProgressBarGuide,
      @NonNull ViewStub stubSingingGroundGuideCover, @NonNull ImageView toolbarBack,
      @NonNull Space topStatus, @NonNull LyricView viewLyric) {
    this.rootView = rootView;
    this.floatingBackground = floatingBackground;
    this.midiBottomProgressText = midiBottomProgressText;
    this.progressText = progressText;
    this.rootContainer = rootContainer;
    this.singControlText = singControlText;
    this.singEndText = singEndText;
    this.singOverlayContainer = singOverlayContainer;
    this.singPauseIcon = singPauseIcon;
    this.singProgressBar = singProgressBar;
    this.singRestartText = singRestartText;
    this.singSkinNewPoint = singSkinNewPoint;
    this.singSkinText = singSkinText;
    this.singStateText = singStateText;
    this.singingBackground = singingBackground;
    this.songLabelText = songLabelText;
    this.songNameContainer = songNameContainer;
    this.songNameText = songNameText;
    this.stubSingProgressBarGuide = stubSingProgressBarGuide;
    this.stubSingingGroundGuideCover = stubSingingGroundGuideCover;
    this.toolbarBack = toolbarBack;
    this.topStatus = topStatus;
    this.viewLyric = viewLyric;
  }

  /**
   * Returning the concrete ConstraintLayout type lets callers use its methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent and is not attached. Layout parameters on its root are
   * not resolved against any container, so the caller must add getRoot() to a parent.
   */
  @NonNull
  public static FragmentSingingGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSingingGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so a given parent only supplies layout parameters. This
    // keeps the returned view the layout root; LayoutInflater would return the parent if it
    // attached.
    View root = inflater.inflate(R.layout.fragment_singing_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing ID throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSingingGroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps out of the labeled block to one shared error path. id is reassigned
    // before every lookup, so after a break it holds the first ID not found. For example, if
    // floating_background and midi_bottom_progress_text are found but progress_text is not, id
    // equals R.id.progress_text.
    missingId: {
      id = R.id.floating_background;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has this ID. Its generic result is cast at assignment, so a view of another class
      // throws ClassCastException instead of taking the missing-ID path.
      View floatingBackground = ViewBindings.findChildViewById(rootView, id);
      if (floatingBackground == null) {
        break missingId;
      }

      id = R.id.midi_bottom_progress_text;
      TextView midiBottomProgressText = ViewBindings.findChildViewById(rootView, id);
      if (midiBottomProgressText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.sing_control_text;
      TextView singControlText = ViewBindings.findChildViewById(rootView, id);
      if (singControlText == null) {
        break missingId;
      }

      id = R.id.sing_end_text;
      TextView singEndText = ViewBindings.findChildViewById(rootView, id);
      if (singEndText == null) {
        break missingId;
      }

      id = R.id.sing_overlay_container;
      FrameLayout singOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (singOverlayContainer == null) {
        break missingId;
      }

      id = R.id.sing_pause_icon;
      ImageView singPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (singPauseIcon == null) {
        break missingId;
      }

      id = R.id.sing_progress_bar;
      SingingGroundSeekBar singProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (singProgressBar == null) {
        break missingId;
      }

      id = R.id.sing_restart_text;
      TextView singRestartText = ViewBindings.findChildViewById(rootView, id);
      if (singRestartText == null) {
        break missingId;
      }

      id = R.id.sing_skin_new_point;
      View singSkinNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (singSkinNewPoint == null) {
        break missingId;
      }

      id = R.id.sing_skin_text;
      TextView singSkinText = ViewBindings.findChildViewById(rootView, id);
      if (singSkinText == null) {
        break missingId;
      }

      id = R.id.sing_state_text;
      TextView singStateText = ViewBindings.findChildViewById(rootView, id);
      if (singStateText == null) {
        break missingId;
      }

      id = R.id.singing_background;
      SurfaceView singingBackground = ViewBindings.findChildViewById(rootView, id);
      if (singingBackground == null) {
        break missingId;
      }

      id = R.id.song_label_text;
      TextView songLabelText = ViewBindings.findChildViewById(rootView, id);
      if (songLabelText == null) {
        break missingId;
      }

      id = R.id.song_name_container;
      LinearLayout songNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (songNameContainer == null) {
        break missingId;
      }

      id = R.id.song_name_text;
      TextView songNameText = ViewBindings.findChildViewById(rootView, id);
      if (songNameText == null) {
        break missingId;
      }

      id = R.id.stub_sing_progress_bar_guide;
      ViewStub stubSingProgressBarGuide = ViewBindings.findChildViewById(rootView, id);
      if (stubSingProgressBarGuide == null) {
        break missingId;
      }

      id = R.id.stub_singing_ground_guide_cover;
      ViewStub stubSingingGroundGuideCover = ViewBindings.findChildViewById(rootView, id);
      if (stubSingingGroundGuideCover == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.top_status;
      Space topStatus = ViewBindings.findChildViewById(rootView, id);
      if (topStatus == null) {
        break missingId;
      }

      id = R.id.view_lyric;
      LyricView viewLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewLyric == null) {
        break missingId;
      }

      return new FragmentSingingGroundBinding((ConstraintLayout) rootView, floatingBackground,
          midiBottomProgressText, progressText, rootContainer, singControlText, singEndText,
          singOverlayContainer, singPauseIcon, singProgressBar, singRestartText, singSkinNewPoint,
          singSkinText, singStateText, singingBackground, songLabelText, songNameContainer,
          songNameText, stubSingProgressBarGuide, stubSingingGroundGuideCover, toolbarBack, topStatus,
          viewLyric);
    }
    // This is reached only through a break. It turns the stored ID into its full resource name for
    // the message, for example "com.telmezo.android.renvolix:id/view_lyric".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Its message carries
    // the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
