/*
 * Binds the controls of a screen whose root is a NestedScrollView: companion, pitch and vocal
 * groups with label and number texts, SeekBars for two of them, pause and restart buttons with
 * captions, song title and author, microphone status views, hint texts, plain background Views and
 * Space views, plus a nested binding for an included pitch layout. inflate creates the view tree
 * and passes it to bind. bind finds all twenty-eight children by id, hands the view_pitch child to
 * LayoutPitchShiftBinding.bind, and only then builds the holder. Every field is final and set once
 * in the constructor, so a holder always reflects the single tree it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

@SuppressWarnings("ALL")
public final class FragmentTvSingMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as its concrete NestedScrollView
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout layoutCompanion;

  @NonNull
  public final RelativeLayout layoutPitch;

  @NonNull
  public final RelativeLayout layoutVocal;

  @NonNull
  public final ImageView micConnectIv;

  @NonNull
  public final TextView micConnectTv;

  @NonNull
  public final LinearLayout micContainer;

  @NonNull
  public final TextView noSingHintBtn;

  @NonNull
  public final TextView noSingHintTv;

  /**
   * Only the companion and vocal groups have a SeekBar field; the pitch group is reached through
   * the nested binding in viewPitch.
   */
  @NonNull
  public final SeekBar sbCompanion;

  @NonNull
  public final SeekBar sbVocal;

  /**
   * singControlBg and singInfoBg are held as plain View, so any view type under their ids passes
   * the lookup, and only View methods can be used on them without a cast.
   */
  @NonNull
  public final View singControlBg;

  /**
   * The Space fields are cast to Space on assignment in bind, so a view of another type under
   * these ids throws ClassCastException instead of reaching the missing-id message.
   */
  @NonNull
  public final Space singControlBgBottom;

  @NonNull
  public final TextView singHint;

  @NonNull
  public final View singInfoBg;

  @NonNull
  public final Space singInfoBgBottom;

  @NonNull
  public final ImageView singPauseBtn;

  @NonNull
  public final TextView singPauseBtnTv;

  @NonNull
  public final ImageView singRestartBtn;

  @NonNull
  public final TextView singRestartBtnTv;

  @NonNull
  public final TextView songAuthor;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView textCompanion;

  @NonNull
  public final TextView textCompanionNumber;

  @NonNull
  public final TextView textPitch;

  @NonNull
  public final TextView textPitchNumber;

  @NonNull
  public final TextView textVocal;

  @NonNull
  public final TextView textVocalNumber;

  /**
   * Unlike the other fields, this holds a binding object made from the view_pitch child rather
   * than a view, so controls inside that included layout are reached through it.
   */
  @NonNull
  public final LayoutPitchShiftBinding viewPitch;

  /**
   * Parameters follow the argument order used in bind. Most of them share the TextView type, so
   * two of them could be swapped and still compile while attaching the wrong views to fields.
   * Adding a view therefore means a field, a parameter, an assignment, a lookup and an argument,
   * all in the same position.
   */
  private FragmentTvSingMainBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout layoutCompanion, @NonNull RelativeLayout layoutPitch,
      @NonNull RelativeLayout layoutVocal, @NonNull ImageView micConnectIv,
      @NonNull TextView micConnectTv, @NonNull LinearLayout micContainer,
      @NonNull TextView noSingHintBtn, @NonNull TextView noSingHintTv, @NonNull SeekBar sbCompanion,
      @NonNull SeekBar sbVocal, @NonNull View singControlBg, @NonNull Space singControlBgBottom,
      @NonNull TextView singHint, @NonNull View singInfoBg, @NonNull Space singInfoBgBottom,
      @NonNull ImageView singPauseBtn, @NonNull TextView singPauseBtnTv,
      @NonNull ImageView singRestartBtn, @NonNull TextView singRestartBtnTv,
      @NonNull TextView songAuthor, @NonNull TextView songTitle, @NonNull TextView textCompanion,
      @NonNull TextView textCompanionNumber, @NonNull TextView textPitch,
      @NonNull TextView textPitchNumber, @NonNull TextView textVocal,
      @NonNull TextView textVocalNumber, @NonNull LayoutPitchShiftBinding viewPitch) {
    this.rootView = rootView;
    this.layoutCompanion = layoutCompanion;
    this.layoutPitch = layoutPitch;
    this.layoutVocal = layoutVocal;
    this.micConnectIv = micConnectIv;
    this.micConnectTv = micConnectTv;
    this.micContainer = micContainer;
    this.noSingHintBtn = noSingHintBtn;
    this.noSingHintTv = noSingHintTv;
    this.sbCompanion = sbCompanion;
    this.sbVocal = sbVocal;
    this.singControlBg = singControlBg;
    this.singControlBgBottom = singControlBgBottom;
    this.singHint = singHint;
    this.singInfoBg = singInfoBg;
    this.singInfoBgBottom = singInfoBgBottom;
    this.singPauseBtn = singPauseBtn;
    this.singPauseBtnTv = singPauseBtnTv;
    this.singRestartBtn = singRestartBtn;
    this.singRestartBtnTv = singRestartBtnTv;
    this.songAuthor = songAuthor;
    this.songTitle = songTitle;
    this.textCompanion = textCompanion;
    this.textCompanionNumber = textCompanionNumber;
    this.textPitch = textPitch;
    this.textPitchNumber = textPitchNumber;
    this.textVocal = textVocal;
    this.textVocalNumber = textVocalNumber;
    this.viewPitch = viewPitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can give the root layout
    // params for it, and the actual add happens below only when asked; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_tv_sing_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSingMainBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-eight lookups run in field order. A null at any step breaks out with id naming that
    // view, and nothing after it is looked up, so a layout missing several ids reports only the
    // earliest one.
    missingId: {
      id = R.id.layout_companion;
      RelativeLayout layoutCompanion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanion == null) {
        break missingId;
      }

      id = R.id.layout_pitch;
      RelativeLayout layoutPitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPitch == null) {
        break missingId;
      }

      id = R.id.layout_vocal;
      RelativeLayout layoutVocal = ViewBindings.findChildViewById(rootView, id);
      if (layoutVocal == null) {
        break missingId;
      }

      id = R.id.mic_connect_iv;
      ImageView micConnectIv = ViewBindings.findChildViewById(rootView, id);
      if (micConnectIv == null) {
        break missingId;
      }

      id = R.id.mic_connect_tv;
      TextView micConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (micConnectTv == null) {
        break missingId;
      }

      id = R.id.mic_container;
      // Typed as LinearLayout, unlike the three RelativeLayout groups above, and the lookup only
      // matches if the view under this id is a LinearLayout.
      LinearLayout micContainer = ViewBindings.findChildViewById(rootView, id);
      if (micContainer == null) {
        break missingId;
      }

      id = R.id.no_sing_hint_btn;
      TextView noSingHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (noSingHintBtn == null) {
        break missingId;
      }

      id = R.id.no_sing_hint_tv;
      TextView noSingHintTv = ViewBindings.findChildViewById(rootView, id);
      if (noSingHintTv == null) {
        break missingId;
      }

      id = R.id.sb_companion;
      SeekBar sbCompanion = ViewBindings.findChildViewById(rootView, id);
      if (sbCompanion == null) {
        break missingId;
      }

      id = R.id.sb_vocal;
      SeekBar sbVocal = ViewBindings.findChildViewById(rootView, id);
      if (sbVocal == null) {
        break missingId;
      }

      id = R.id.sing_control_bg;
      View singControlBg = ViewBindings.findChildViewById(rootView, id);
      if (singControlBg == null) {
        break missingId;
      }

      id = R.id.sing_control_bg_bottom;
      // The result is cast to Space on assignment, so a wrong view type here throws
      // ClassCastException rather than breaking out to the missing-id path.
      Space singControlBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (singControlBgBottom == null) {
        break missingId;
      }

      id = R.id.sing_hint;
      TextView singHint = ViewBindings.findChildViewById(rootView, id);
      if (singHint == null) {
        break missingId;
      }

      id = R.id.sing_info_bg;
      View singInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (singInfoBg == null) {
        break missingId;
      }

      id = R.id.sing_info_bg_bottom;
      Space singInfoBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (singInfoBgBottom == null) {
        break missingId;
      }

      id = R.id.sing_pause_btn;
      ImageView singPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (singPauseBtn == null) {
        break missingId;
      }

      id = R.id.sing_pause_btn_tv;
      TextView singPauseBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (singPauseBtnTv == null) {
        break missingId;
      }

      id = R.id.sing_restart_btn;
      ImageView singRestartBtn = ViewBindings.findChildViewById(rootView, id);
      if (singRestartBtn == null) {
        break missingId;
      }

      id = R.id.sing_restart_btn_tv;
      TextView singRestartBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (singRestartBtnTv == null) {
        break missingId;
      }

      id = R.id.song_author;
      TextView songAuthor = ViewBindings.findChildViewById(rootView, id);
      if (songAuthor == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.text_companion;
      TextView textCompanion = ViewBindings.findChildViewById(rootView, id);
      if (textCompanion == null) {
        break missingId;
      }

      id = R.id.text_companion_number;
      TextView textCompanionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCompanionNumber == null) {
        break missingId;
      }

      id = R.id.text_pitch;
      TextView textPitch = ViewBindings.findChildViewById(rootView, id);
      if (textPitch == null) {
        break missingId;
      }

      id = R.id.text_pitch_number;
      TextView textPitchNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPitchNumber == null) {
        break missingId;
      }

      id = R.id.text_vocal;
      TextView textVocal = ViewBindings.findChildViewById(rootView, id);
      if (textVocal == null) {
        break missingId;
      }

      id = R.id.text_vocal_number;
      TextView textVocalNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVocalNumber == null) {
        break missingId;
      }

      id = R.id.view_pitch;
      // Looked up as a plain View because it is only used as input to the nested bind below.
      View viewPitch = ViewBindings.findChildViewById(rootView, id);
      if (viewPitch == null) {
        break missingId;
      }
      // Any exception thrown by LayoutPitchShiftBinding.bind passes out of this method unchanged
      // and is not turned into this method's missing-id message, and no outer holder is created.
      LayoutPitchShiftBinding binding_viewPitch = LayoutPitchShiftBinding.bind(viewPitch);

      // The cast throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new FragmentTvSingMainBinding((NestedScrollView) rootView, layoutCompanion,
          layoutPitch, layoutVocal, micConnectIv, micConnectTv, micContainer, noSingHintBtn,
          noSingHintTv, sbCompanion, sbVocal, singControlBg, singControlBgBottom, singHint,
          singInfoBg, singInfoBgBottom, singPauseBtn, singPauseBtnTv, singRestartBtn,
          singRestartBtnTv, songAuthor, songTitle, textCompanion, textCompanionNumber, textPitch,
          textPitchNumber, textVocal, textVocalNumber, binding_viewPitch);
    }
    // Reached only through a break, so id always belongs to the lookup that returned null, and the
    // resource name turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
