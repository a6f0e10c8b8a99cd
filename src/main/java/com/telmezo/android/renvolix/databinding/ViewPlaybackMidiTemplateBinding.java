/*
 * Wraps the views of R.layout.view_playback_midi_template in typed final fields whose root is a
 * PlaybackMidiTemplate. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up fifteen child views in a fixed order, and any miss aborts through a labeled break with
 * an exception. playMidiView is not looked up; bind takes it from the root itself, so playMidiView
 * and getRoot() return the same object. Callers get all sixteen public references at once, and
 * none of them can be null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.midi.KaraMidiView;
import com.telmezo.android.renvolix.section.playback.PlaybackMidiTemplate;
import com.telmezo.android.renvolix.section.sing.view.SingScoreBoardView;
import com.telmezo.android.renvolix.section.sing.view.SingScoreProgressView;
import com.telmezo.basic.view.EdgeTransparentView;
import com.telmezo.basic.view.lyric.LyricView;

public final class ViewPlaybackMidiTemplateBinding implements ViewBinding {
  /**
   * Typed as PlaybackMidiTemplate, not as a plain View, because bind casts the root to that class.
   * getRoot therefore returns the custom type directly.
   */
  @NonNull
  private final PlaybackMidiTemplate rootView;

  @NonNull
  public final ImageView blurImage1;

  @NonNull
  public final ImageView blurImage2;

  @NonNull
  public final ImageView clearImage1;

  @NonNull
  public final ImageView clearImage2;

  @NonNull
  public final EdgeTransparentView edgeTransparentView;

  @NonNull
  public final EdgeTransparentView edgeTransparentView1;

  @NonNull
  public final ConstraintLayout midiHeaderContainer;

  @NonNull
  public final LinearLayout midiScoreContainer;

  @NonNull
  public final LyricView midiTemplateLyricView;

  @NonNull
  public final KaraMidiView midiView;

  /**
   * This is the same instance as rootView, held under the layout's own id name so it can be used
   * like the other public views.
   */
  @NonNull
  public final PlaybackMidiTemplate playMidiView;

  @NonNull
  public final SingScoreProgressView scoreProgress;

  @NonNull
  public final SingScoreBoardView skillBoardView;

  @NonNull
  public final TextView songNameText;

  @NonNull
  public final ViewSwitcher viewswitcherBlur;

  @NonNull
  public final ViewSwitcher viewswitcherClear;

  /**
   * The constructor is private, so a binding can only be built by bind after every lookup has
   * passed. It copies its arguments into fields without checking them.
   */
  private ViewPlaybackMidiTemplateBinding(@NonNull PlaybackMidiTemplate rootView,
      @NonNull ImageView blurImage1, @NonNull ImageView blurImage2, @NonNull ImageView clearImage1,
      @NonNull ImageView clearImage2, @NonNull EdgeTransparentView edgeTransparentView,
      @NonNull EdgeTransparentView edgeTransparentView1,
      @NonNull ConstraintLayout midiHeaderContainer, @NonNull LinearLayout midiScoreContainer,
      @NonNull LyricView midiTemplateLyricView, @NonNull KaraMidiView midiView,
      @NonNull PlaybackMidiTemplate playMidiView, @NonNull SingScoreProgressView scoreProgress,
      @NonNull SingScoreBoardView skillBoardView, @NonNull TextView songNameText,
      @NonNull ViewSwitcher viewswitcherBlur, @NonNull ViewSwitcher viewswitcherClear) {
    this.rootView = rootView;
    this.blurImage1 = blurImage1;
    this.blurImage2 = blurImage2;
    this.clearImage1 = clearImage1;
    this.clearImage2 = clearImage2;
    this.edgeTransparentView = edgeTransparentView;
    this.edgeTransparentView1 = edgeTransparentView1;
    this.midiHeaderContainer = midiHeaderContainer;
    this.midiScoreContainer = midiScoreContainer;
    this.midiTemplateLyricView = midiTemplateLyricView;
    this.midiView = midiView;
    this.playMidiView = playMidiView;
    this.scoreProgress = scoreProgress;
    this.skillBoardView = skillBoardView;
    this.songNameText = songNameText;
    this.viewswitcherBlur = viewswitcherBlur;
    this.viewswitcherClear = viewswitcherClear;
  }

  @Override
  @NonNull
  public PlaybackMidiTemplate getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybackMidiTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the root detached. The caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaybackMidiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false to the inflater; attaching is then done by the explicit
    // addView call below. This keeps the parent's layout params on the root while returning the
    // root itself instead of the parent. attachToParent set to true with a null parent fails with
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.view_playback_midi_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaybackMidiTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id of the view
    // that was not found. For example, if midi_score_container is absent, the eight lookups before
    // it pass, the break fires with id equal to R.id.midi_score_container, and that name appears
    // in the exception.
    missingId: {
      id = R.id.blur_image1;
      ImageView blurImage1 = ViewBindings.findChildViewById(rootView, id);
      if (blurImage1 == null) {
        break missingId;
      }

      id = R.id.blur_image2;
      ImageView blurImage2 = ViewBindings.findChildViewById(rootView, id);
      if (blurImage2 == null) {
        break missingId;
      }

      id = R.id.clear_image1;
      ImageView clearImage1 = ViewBindings.findChildViewById(rootView, id);
      if (clearImage1 == null) {
        break missingId;
      }

      id = R.id.clear_image2;
      ImageView clearImage2 = ViewBindings.findChildViewById(rootView, id);
      if (clearImage2 == null) {
        break missingId;
      }

      // The two EdgeTransparentView instances are looked up separately under the ids
      // edgeTransparentView and edgeTransparentView1. Both must exist in the layout.
      id = R.id.edgeTransparentView;
      EdgeTransparentView edgeTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (edgeTransparentView == null) {
        break missingId;
      }

      id = R.id.edgeTransparentView1;
      EdgeTransparentView edgeTransparentView1 = ViewBindings.findChildViewById(rootView, id);
      if (edgeTransparentView1 == null) {
        break missingId;
      }

      id = R.id.midi_header_container;
      ConstraintLayout midiHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (midiHeaderContainer == null) {
        break missingId;
      }

      id = R.id.midi_score_container;
      LinearLayout midiScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (midiScoreContainer == null) {
        break missingId;
      }

      id = R.id.midi_template_lyric_view;
      LyricView midiTemplateLyricView = ViewBindings.findChildViewById(rootView, id);
      if (midiTemplateLyricView == null) {
        break missingId;
      }

      id = R.id.midiView;
      KaraMidiView midiView = ViewBindings.findChildViewById(rootView, id);
      if (midiView == null) {
        break missingId;
      }

      // The root is cast here, between the midiView and score_progress lookups, and no id is
      // assigned for this step. If the root is not a PlaybackMidiTemplate, the first ten lookups
      // run and then a ClassCastException is thrown. That exception replaces any missing-id report
      // for score_progress or the views after it.
      PlaybackMidiTemplate playMidiView = (PlaybackMidiTemplate) rootView;

      id = R.id.score_progress;
      SingScoreProgressView scoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgress == null) {
        break missingId;
      }

      id = R.id.skill_board_view;
      SingScoreBoardView skillBoardView = ViewBindings.findChildViewById(rootView, id);
      if (skillBoardView == null) {
        break missingId;
      }

      id = R.id.song_name_text;
      TextView songNameText = ViewBindings.findChildViewById(rootView, id);
      if (songNameText == null) {
        break missingId;
      }

      // The blur and clear ViewSwitchers are looked up last. A missing one is reported only when
      // every earlier view was found.
      id = R.id.viewswitcher_blur;
      ViewSwitcher viewswitcherBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewswitcherBlur == null) {
        break missingId;
      }

      id = R.id.viewswitcher_clear;
      ViewSwitcher viewswitcherClear = ViewBindings.findChildViewById(rootView, id);
      if (viewswitcherClear == null) {
        break missingId;
      }

      // This cast is the same one as at playMidiView and cannot fail at this point. Here it
      // supplies the typed rootView field.
      return new ViewPlaybackMidiTemplateBinding((PlaybackMidiTemplate) rootView, blurImage1,
          blurImage2, clearImage1, clearImage2, edgeTransparentView, edgeTransparentView1,
          midiHeaderContainer, midiScoreContainer, midiTemplateLyricView, midiView, playMidiView,
          scoreProgress, skillBoardView, songNameText, viewswitcherBlur, viewswitcherClear);
    }
    // The id is resolved to its resource name for the message, and the binding failure is thrown
    // as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
