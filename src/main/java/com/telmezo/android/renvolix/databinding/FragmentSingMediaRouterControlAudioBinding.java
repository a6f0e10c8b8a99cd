/*
 * Gives typed access to the ConstraintLayout root of the fragment_sing_media_router_control_audio
 * layout and to its switches, seek bars, pitch buttons, progress view and labels. inflate builds
 * the hierarchy, optionally adds it to a parent, and hands the root to bind. bind resolves every
 * child view before the private constructor stores them. The object keeps only these references:
 * it sets no listeners or values on the views and has no mutable state, so each control is set up
 * by whoever holds the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.view.CenterDiscreteProgress;
import com.telmezo.android.renvolix.widget.KaraSwitch;

/**
 * Unlike the data-binding class, this holds no variables or observers, only final view references
 * resolved once in bind.
 */
public final class FragmentSingMediaRouterControlAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind throws instead of passing a
   * null to the constructor.
   */
  @NonNull
  public final KaraSwitch singControlAudioEchoSwitch;

  @NonNull
  public final TextView singControlAudioEchoText;

  @NonNull
  public final TextView singControlAudioEchoVolumeNumber;

  @NonNull
  public final SeekBar singControlAudioEchoVolumeSb;

  @NonNull
  public final TextView singControlAudioEchoVolumeText;

  @NonNull
  public final TextView singControlAudioMusicVolumeNumber;

  @NonNull
  public final SeekBar singControlAudioMusicVolumeSb;

  @NonNull
  public final TextView singControlAudioMusicVolumeText;

  @NonNull
  public final KaraSwitch singControlAudioNoiseSwitch;

  @NonNull
  public final TextView singControlAudioNoiseText;

  @NonNull
  public final ImageView singControlAudioPitchDecrease;

  @NonNull
  public final ImageView singControlAudioPitchIncrease;

  @NonNull
  public final TextView singControlAudioPitchNumber;

  @NonNull
  public final CenterDiscreteProgress singControlAudioPitchProgress;

  @NonNull
  public final TextView singControlAudioPitchText;

  @NonNull
  public final TextView singControlAudioVolumeNumber;

  @NonNull
  public final SeekBar singControlAudioVolumeSb;

  @NonNull
  public final TextView singControlAudioVolumeText;

  @NonNull
  public final View splineLine;

  /**
   * Private, and bind is its only caller in this class, so an instance exists only after all 19
   * child lookups have succeeded.
   */
  private FragmentSingMediaRouterControlAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull KaraSwitch singControlAudioEchoSwitch, @NonNull TextView singControlAudioEchoText,
      @NonNull TextView singControlAudioEchoVolumeNumber, @NonNull SeekBar singControlAudioEchoVolumeSb,
      @NonNull TextView singControlAudioEchoVolumeText,
      @NonNull TextView singControlAudioMusicVolumeNumber,
      @NonNull SeekBar singControlAudioMusicVolumeSb,
      @NonNull TextView singControlAudioMusicVolumeText,
      @NonNull KaraSwitch singControlAudioNoiseSwitch, @NonNull TextView singControlAudioNoiseText,
      @NonNull ImageView singControlAudioPitchDecrease,
      @NonNull ImageView singControlAudioPitchIncrease,
      @NonNull TextView singControlAudioPitchNumber,
      @NonNull CenterDiscreteProgress singControlAudioPitchProgress,
      @NonNull TextView singControlAudioPitchText, @NonNull TextView singControlAudioVolumeNumber,
      @NonNull SeekBar singControlAudioVolumeSb, @NonNull TextView singControlAudioVolumeText,
      @NonNull View splineLine) {
    this.rootView = rootView;
    this.singControlAudioEchoSwitch = singControlAudioEchoSwitch;
    this.singControlAudioEchoText = singControlAudioEchoText;
    this.singControlAudioEchoVolumeNumber = singControlAudioEchoVolumeNumber;
    this.singControlAudioEchoVolumeSb = singControlAudioEchoVolumeSb;
    this.singControlAudioEchoVolumeText = singControlAudioEchoVolumeText;
    this.singControlAudioMusicVolumeNumber = singControlAudioMusicVolumeNumber;
    this.singControlAudioMusicVolumeSb = singControlAudioMusicVolumeSb;
    this.singControlAudioMusicVolumeText = singControlAudioMusicVolumeText;
    this.singControlAudioNoiseSwitch = singControlAudioNoiseSwitch;
    this.singControlAudioNoiseText = singControlAudioNoiseText;
    this.singControlAudioPitchDecrease = singControlAudioPitchDecrease;
    this.singControlAudioPitchIncrease = singControlAudioPitchIncrease;
    this.singControlAudioPitchNumber = singControlAudioPitchNumber;
    this.singControlAudioPitchProgress = singControlAudioPitchProgress;
    this.singControlAudioPitchText = singControlAudioPitchText;
    this.singControlAudioVolumeNumber = singControlAudioVolumeNumber;
    this.singControlAudioVolumeSb = singControlAudioVolumeSb;
    this.singControlAudioVolumeText = singControlAudioVolumeText;
    this.splineLine = splineLine;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; this is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: with no parent, the root gets no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentSingMediaRouterControlAudioBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingMediaRouterControlAudioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only contributes layout parameters.
    // With true, LayoutInflater would return the parent instead of the layout's own root, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_sing_media_router_control_audio, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    // When attachToParent is true, the view is already in parent before bind runs. A missing id
    // still throws from bind at that point.
    return bind(root);
  }

  /**
   * Looks up the 19 child views in a fixed order and stops at the first absent one. Only when
   * every lookup succeeds does it build the binding.
   */
  @NonNull
  public static FragmentSingMediaRouterControlAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below.
    // Finishing the block normally always ends in that return.
    missingId: {
      id = R.id.singControlAudioEchoSwitch;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to the declared type, so an id on a view of another
      // class throws ClassCastException instead of the missing-view message.
      KaraSwitch singControlAudioEchoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioEchoSwitch == null) {
        break missingId;
      }

      id = R.id.singControlAudioEchoText;
      TextView singControlAudioEchoText = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioEchoText == null) {
        break missingId;
      }

      id = R.id.singControlAudioEchoVolumeNumber;
      TextView singControlAudioEchoVolumeNumber = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioEchoVolumeNumber == null) {
        break missingId;
      }

      id = R.id.singControlAudioEchoVolumeSb;
      SeekBar singControlAudioEchoVolumeSb = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioEchoVolumeSb == null) {
        break missingId;
      }

      id = R.id.singControlAudioEchoVolumeText;
      TextView singControlAudioEchoVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioEchoVolumeText == null) {
        break missingId;
      }

      id = R.id.singControlAudioMusicVolumeNumber;
      TextView singControlAudioMusicVolumeNumber = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioMusicVolumeNumber == null) {
        break missingId;
      }

      id = R.id.singControlAudioMusicVolumeSb;
      SeekBar singControlAudioMusicVolumeSb = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioMusicVolumeSb == null) {
        break missingId;
      }

      id = R.id.singControlAudioMusicVolumeText;
      TextView singControlAudioMusicVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioMusicVolumeText == null) {
        break missingId;
      }

      id = R.id.singControlAudioNoiseSwitch;
      KaraSwitch singControlAudioNoiseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioNoiseSwitch == null) {
        break missingId;
      }

      id = R.id.singControlAudioNoiseText;
      TextView singControlAudioNoiseText = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioNoiseText == null) {
        break missingId;
      }

      id = R.id.singControlAudioPitchDecrease;
      ImageView singControlAudioPitchDecrease = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioPitchDecrease == null) {
        break missingId;
      }

      id = R.id.singControlAudioPitchIncrease;
      ImageView singControlAudioPitchIncrease = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioPitchIncrease == null) {
        break missingId;
      }

      id = R.id.singControlAudioPitchNumber;
      TextView singControlAudioPitchNumber = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioPitchNumber == null) {
        break missingId;
      }

      id = R.id.singControlAudioPitchProgress;
      CenterDiscreteProgress singControlAudioPitchProgress = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioPitchProgress == null) {
        break missingId;
      }

      id = R.id.singControlAudioPitchText;
      TextView singControlAudioPitchText = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioPitchText == null) {
        break missingId;
      }

      id = R.id.singControlAudioVolumeNumber;
      TextView singControlAudioVolumeNumber = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioVolumeNumber == null) {
        break missingId;
      }

      id = R.id.singControlAudioVolumeSb;
      SeekBar singControlAudioVolumeSb = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioVolumeSb == null) {
        break missingId;
      }

      id = R.id.singControlAudioVolumeText;
      TextView singControlAudioVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioVolumeText == null) {
        break missingId;
      }

      id = R.id.splineLine;
      View splineLine = ViewBindings.findChildViewById(rootView, id);
      if (splineLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentSingMediaRouterControlAudioBinding((ConstraintLayout) rootView,
          singControlAudioEchoSwitch, singControlAudioEchoText, singControlAudioEchoVolumeNumber,
          singControlAudioEchoVolumeSb, singControlAudioEchoVolumeText,
          singControlAudioMusicVolumeNumber, singControlAudioMusicVolumeSb,
          singControlAudioMusicVolumeText, singControlAudioNoiseSwitch, singControlAudioNoiseText,
          singControlAudioPitchDecrease, singControlAudioPitchIncrease, singControlAudioPitchNumber,
          singControlAudioPitchProgress, singControlAudioPitchText, singControlAudioVolumeNumber,
          singControlAudioVolumeSb, singControlAudioVolumeText, splineLine);
    }
    // id still holds the id of the failed lookup. For example, if singControlAudioPitchText is
    // absent, the block is left with id = R.id.singControlAudioPitchText, and getResourceName
    // gives package:id/singControlAudioPitchText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned partly built; a caller that wants to survive a layout lacking one of
    // these views must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
