/*
 * Binds a LinearLayout-rooted layout of scroll, seek bar, switch, text and tip views, plus a
 * nested LayoutPitchShiftBinding. inflate loads the layout resource and hands the new root to
 * bind, which fetches every required child by id in a fixed order and builds a holder whose public
 * final fields give callers direct access to each view. bind keeps the id being looked up in a
 * local so one shared error path, reached by breaking out of a labeled block, can name the view
 * that was absent. No instance exists unless every lookup succeeds.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.android.renvolix.widget.VolumeSelector;
import com.telmezo.basic.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutNewsongControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView controllerContainer;

  @NonNull
  public final LinearLayout controllerContainerInner;

  @NonNull
  public final LinearLayout controllerSettingsContainer;

  @NonNull
  public final TextView introductionView;

  @NonNull
  public final RelativeLayout layoutCompanion;

  @NonNull
  public final LinearLayout layoutDenoise;

  @NonNull
  public final LinearLayout layoutEcho;

  @NonNull
  public final RelativeLayout layoutPitch;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final RelativeLayout layoutVocal;

  @NonNull
  public final RelativeLayout layoutVolume;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind takes it by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SeekBar sbCompanion;

  @NonNull
  public final SeekBar sbVocal;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final HintBubbleView singEarbackTip;

  /**
   * spaceView and the two split lines are bound as plain View, so using them as anything narrower
   * needs a cast by the caller.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final View splitLine0;

  @NonNull
  public final View splitLine1;

  @NonNull
  public final KaraSwitch switchDenoise;

  @NonNull
  public final KaraSwitch switchEcho;

  @NonNull
  public final KaraSwitch switchScore;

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

  /**
   * Declared as VolumeSelector, unlike the TextView fields beside it; bind's generic lookup casts
   * to this type, so a view of another class under that id throws ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final VolumeSelector textVocalNumber;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView textVolumeNumber;

  /**
   * Holds a nested binding rather than a View; bind builds it from the found child with
   * LayoutPitchShiftBinding.bind.
   */
  @NonNull
  public final LayoutPitchShiftBinding viewPitch;

  /**
   * Private, so instances come only from bind after every lookup has passed. Many parameters share
   * a type (TextView, LinearLayout, RelativeLayout, SeekBar), so swapping two of them in a call
   * still compiles and silently wires the wrong views.
   */
  private LayoutNewsongControlBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView controllerContainer, @NonNull LinearLayout controllerContainerInner,
      @NonNull LinearLayout controllerSettingsContainer, @NonNull TextView introductionView,
      @NonNull RelativeLayout layoutCompanion, @NonNull LinearLayout layoutDenoise,
      @NonNull LinearLayout layoutEcho, @NonNull RelativeLayout layoutPitch,
      @NonNull LinearLayout layoutScore, @NonNull RelativeLayout layoutVocal,
      @NonNull RelativeLayout layoutVolume, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootContainer, @NonNull SeekBar sbCompanion, @NonNull SeekBar sbVocal,
      @NonNull SeekBar sbVolume, @NonNull HintBubbleView singEarbackTip, @NonNull View spaceView,
      @NonNull View splitLine0, @NonNull View splitLine1, @NonNull KaraSwitch switchDenoise,
      @NonNull KaraSwitch switchEcho, @NonNull KaraSwitch switchScore,
      @NonNull TextView textCompanion, @NonNull TextView textCompanionNumber,
      @NonNull TextView textPitch, @NonNull TextView textPitchNumber, @NonNull TextView textVocal,
      @NonNull VolumeSelector textVocalNumber, @NonNull TextView textVolume,
      @NonNull TextView textVolumeNumber, @NonNull LayoutPitchShiftBinding viewPitch) {
    // Only stores references; no view is read or changed, so the binding reflects whatever state
    // the views have when bind runs.
    this.rootView = rootView;
    this.controllerContainer = controllerContainer;
    this.controllerContainerInner = controllerContainerInner;
    this.controllerSettingsContainer = controllerSettingsContainer;
    this.introductionView = introductionView;
    this.layoutCompanion = layoutCompanion;
    this.layoutDenoise = layoutDenoise;
    this.layoutEcho = layoutEcho;
    this.layoutPitch = layoutPitch;
    this.layoutScore = layoutScore;
    this.layoutVocal = layoutVocal;
    this.layoutVolume = layoutVolume;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.sbCompanion = sbCompanion;
    this.sbVocal = sbVocal;
    this.sbVolume = sbVolume;
    this.singEarbackTip = singEarbackTip;
    this.spaceView = spaceView;
    this.splitLine0 = splitLine0;
    this.splitLine1 = splitLine1;
    this.switchDenoise = switchDenoise;
    this.switchEcho = switchEcho;
    this.switchScore = switchScore;
    this.textCompanion = textCompanion;
    this.textCompanionNumber = textCompanionNumber;
    this.textPitch = textPitch;
    this.textPitchNumber = textPitchNumber;
    this.textVocal = textVocal;
    this.textVocalNumber = textVocalNumber;
    this.textVolume = textVolume;
    this.textVolumeNumber = textVolumeNumber;
    this.viewPitch = viewPitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout as rootContainer.
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller must place getRoot() in a container
   * itself.
   */
  @NonNull
  public static LayoutNewsongControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsongControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so the call returns the new root and not parent, which bind needs.
    View root = inflater.inflate(2131560205, parent, false);
    // When this is true parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView, not rootView itself, so the root-level fields
   * are taken by casting rootView; that cast throws ClassCastException if the layout's root is not
   * a LinearLayout.
   */
  @NonNull
  public static LayoutNewsongControlBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id that came back
    // missing.
    int id;
    // Breaking out of this block skips the return and falls through to the error path. Checks run
    // in declaration order and stop at the first null: if both controllerContainer and
    // recyclerView are absent, only controllerContainer's id is reported.
    missingId: {
      id = 2131363882;
      // A view found under this id but of another class fails at this assignment with
      // ClassCastException, which the null check does not cover; the same holds for every lookup
      // below.
      ScrollView controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = 2131363883;
      LinearLayout controllerContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainerInner == null) {
        break missingId;
      }

      id = 2131363884;
      LinearLayout controllerSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerSettingsContainer == null) {
        break missingId;
      }

      id = 2131366061;
      TextView introductionView = ViewBindings.findChildViewById(rootView, id);
      if (introductionView == null) {
        break missingId;
      }

      id = 2131367487;
      RelativeLayout layoutCompanion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanion == null) {
        break missingId;
      }

      id = 2131367491;
      LinearLayout layoutDenoise = ViewBindings.findChildViewById(rootView, id);
      if (layoutDenoise == null) {
        break missingId;
      }

      id = 2131367495;
      LinearLayout layoutEcho = ViewBindings.findChildViewById(rootView, id);
      if (layoutEcho == null) {
        break missingId;
      }

      id = 2131367525;
      RelativeLayout layoutPitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPitch == null) {
        break missingId;
      }

      id = 2131367539;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = 2131367562;
      RelativeLayout layoutVocal = ViewBindings.findChildViewById(rootView, id);
      if (layoutVocal == null) {
        break missingId;
      }

      id = 2131367563;
      RelativeLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = 2131370335;
      // recyclerView is found and stored but gets no adapter or layout manager here; the caller
      // must set those.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the root container.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = 2131370772;
      SeekBar sbCompanion = ViewBindings.findChildViewById(rootView, id);
      if (sbCompanion == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from R.id instead of a literal. Renaming that
      // resource changes which view binds here.
      id = R.id.sb_vocal;
      SeekBar sbVocal = ViewBindings.findChildViewById(rootView, id);
      if (sbVocal == null) {
        break missingId;
      }

      id = 2131370780;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = 2131371350;
      // singEarbackTip is a HintBubbleView found among the children, unlike
      // LayoutNewGiftTipBinding where the bubble is the root.
      HintBubbleView singEarbackTip = ViewBindings.findChildViewById(rootView, id);
      if (singEarbackTip == null) {
        break missingId;
      }

      id = 2131371875;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = 2131371915;
      View splitLine0 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine0 == null) {
        break missingId;
      }

      id = 2131371916;
      View splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = 2131372161;
      KaraSwitch switchDenoise = ViewBindings.findChildViewById(rootView, id);
      if (switchDenoise == null) {
        break missingId;
      }

      id = 2131372162;
      KaraSwitch switchEcho = ViewBindings.findChildViewById(rootView, id);
      if (switchEcho == null) {
        break missingId;
      }

      id = 2131372175;
      KaraSwitch switchScore = ViewBindings.findChildViewById(rootView, id);
      if (switchScore == null) {
        break missingId;
      }

      id = 2131372408;
      TextView textCompanion = ViewBindings.findChildViewById(rootView, id);
      if (textCompanion == null) {
        break missingId;
      }

      id = 2131372409;
      TextView textCompanionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCompanionNumber == null) {
        break missingId;
      }

      id = 2131372437;
      TextView textPitch = ViewBindings.findChildViewById(rootView, id);
      if (textPitch == null) {
        break missingId;
      }

      id = 2131372438;
      TextView textPitchNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPitchNumber == null) {
        break missingId;
      }

      id = 2131372470;
      TextView textVocal = ViewBindings.findChildViewById(rootView, id);
      if (textVocal == null) {
        break missingId;
      }

      id = 2131372471;
      VolumeSelector textVocalNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVocalNumber == null) {
        break missingId;
      }

      id = 2131372472;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = 2131372473;
      TextView textVolumeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVolumeNumber == null) {
        break missingId;
      }

      id = 2131374104;
      // Only presence is checked here; whatever checks apply inside the nested section happen in
      // LayoutPitchShiftBinding.bind on the next line.
      View viewPitch = ViewBindings.findChildViewById(rootView, id);
      if (viewPitch == null) {
        break missingId;
      }
      LayoutPitchShiftBinding binding_viewPitch = LayoutPitchShiftBinding.bind(viewPitch);

      // rootView and rootContainer receive the same object; the pitch section goes in as its
      // binding, not the View found above.
      return new LayoutNewsongControlBinding((LinearLayout) rootView, controllerContainer,
          controllerContainerInner, controllerSettingsContainer, introductionView,
          layoutCompanion, layoutDenoise, layoutEcho, layoutPitch, layoutScore, layoutVocal,
          layoutVolume, recyclerView, rootContainer, sbCompanion, sbVocal, sbVolume,
          singEarbackTip, spaceView, splitLine0, splitLine1, switchDenoise, switchEcho,
          switchScore, textCompanion, textCompanionNumber, textPitch, textPitchNumber, textVocal,
          textVocalNumber, textVolume, textVolumeNumber, binding_viewPitch);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view ends bind with this exception; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
