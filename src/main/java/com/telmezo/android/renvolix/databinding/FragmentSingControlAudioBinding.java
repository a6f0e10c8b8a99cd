/*
 * Wraps the 19 required child views of the fragment_sing_control_audio layout, plus its
 * ConstraintLayout root, in typed final fields. The layout holds three SeekBars, two KaraSwitches,
 * two ImageViews, one CenterDiscreteProgress, ten TextViews and one plain View. inflate builds the
 * layout and delegates to bind. bind looks the children up one at a time in the same order as the
 * constructor's parameters and stops at the first that is absent. An instance exists only when
 * every lookup has succeeded, so code holding one can use any field without a null check.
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

public final class FragmentSingControlAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind only requires that some view with this id exists; any view type
   * is accepted.
   */
  @NonNull
  public final View singControlAudioDivider;

  /**
   * One of two KaraSwitch fields; the other is singControlAudioNoiseSwitch. Each is bound next to
   * a TextView that shares its name stem.
   */
  @NonNull
  public final KaraSwitch singControlAudioEchoSwitch;

  @NonNull
  public final TextView singControlAudioEchoText;

  /**
   * Echo volume is bound as three views: a number TextView, a SeekBar and a text TextView. The
   * music volume and plain volume fields below follow the same three-view pattern.
   */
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

  /**
   * The pitch group differs from the volume groups. It uses two ImageViews and a
   * CenterDiscreteProgress in place of a SeekBar, alongside its number and text TextViews.
   */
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

  /**
   * Receives the root and the 19 children in the same order bind finds them. Only bind calls this
   * constructor, so every argument has already passed its null check.
   */
  private FragmentSingControlAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull View singControlAudioDivider,
      @NonNull KaraSwitch singControlAudioEchoSwitch,
      @NonNull TextView singControlAudioEchoText,
      @NonNull TextView singControlAudioEchoVolumeNumber,
      @NonNull SeekBar singControlAudioEchoVolumeSb,
      @NonNull TextView singControlAudioEchoVolumeText,
      @NonNull TextView singControlAudioMusicVolumeNumber,
      @NonNull SeekBar singControlAudioMusicVolumeSb,
      @NonNull TextView singControlAudioMusicVolumeText,
      @NonNull KaraSwitch singControlAudioNoiseSwitch,
      @NonNull TextView singControlAudioNoiseText,
      @NonNull ImageView singControlAudioPitchDecrease,
      @NonNull ImageView singControlAudioPitchIncrease,
      @NonNull TextView singControlAudioPitchNumber,
      @NonNull CenterDiscreteProgress singControlAudioPitchProgress,
      @NonNull TextView singControlAudioPitchText,
      @NonNull TextView singControlAudioVolumeNumber, @NonNull SeekBar singControlAudioVolumeSb,
      @NonNull TextView singControlAudioVolumeText) {
    this.rootView = rootView;
    this.singControlAudioDivider = singControlAudioDivider;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind. It is the view a fragment or parent container would display.
    return rootView;
  }

  @NonNull
  public static FragmentSingControlAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attachment. The caller decides where the root
    // view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingControlAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater itself never attaches. When a parent
    // is given, it only shapes the root's layout params, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_sing_control_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingControlAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block gives a single exit for every failed lookup. Each step writes id first,
      // so a break carries the id that was not found to the code after the block.
      id = R.id.singControlAudioDivider;
      View singControlAudioDivider = ViewBindings.findChildViewById(rootView, id);
      if (singControlAudioDivider == null) {
        break missingId;
      }

      id = R.id.singControlAudioEchoSwitch;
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
      // findChildViewById is generic and infers the result type from this assignment. A view that
      // has this id but is not a CenterDiscreteProgress throws ClassCastException here rather than
      // being reported as missing.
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

      // The root is cast only after all 19 children are found. A ClassCastException from a wrong
      // root type can therefore only appear when no child is missing.
      return new FragmentSingControlAudioBinding((ConstraintLayout) rootView,
          singControlAudioDivider, singControlAudioEchoSwitch, singControlAudioEchoText,
          singControlAudioEchoVolumeNumber, singControlAudioEchoVolumeSb,
          singControlAudioEchoVolumeText, singControlAudioMusicVolumeNumber,
          singControlAudioMusicVolumeSb, singControlAudioMusicVolumeText, singControlAudioNoiseSwitch,
          singControlAudioNoiseText, singControlAudioPitchDecrease, singControlAudioPitchIncrease,
          singControlAudioPitchNumber, singControlAudioPitchProgress, singControlAudioPitchText,
          singControlAudioVolumeNumber, singControlAudioVolumeSb, singControlAudioVolumeText);
    }
    // Reports only the first absent view in lookup order. For example, if both
    // singControlAudioNoiseText and singControlAudioVolumeSb are missing, the loop stops at
    // NoiseText, and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
