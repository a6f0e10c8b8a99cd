/*
 * Binds a LinearLayout whose descendants include a ScrollView, two SeekBars, two KaraSwitch
 * toggles, a VolumeSelector, a HintBubbleView, several TextViews and a nested sub-layout, exposing
 * each as a typed field. inflate creates the tree and calls bind. bind looks up each required
 * child by ID in declaration order and throws on the first one missing. The root doubles as
 * rootContainer. The child found for viewPitch is wrapped in its own LayoutPitchShiftBinding, so
 * its inner views are reached through that object rather than through fields here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.android.renvolix.widget.VolumeSelector;
import com.telmezo.basic.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutSongControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView controllerContainer;

  @NonNull
  public final LinearLayout controllerContainerInner;

  @NonNull
  public final RelativeLayout layoutCompanion;

  @NonNull
  public final LinearLayout layoutEcho;

  @NonNull
  public final LinearLayout layoutGuide;

  @NonNull
  public final RelativeLayout layoutPitch;

  @NonNull
  public final RelativeLayout layoutVocal;

  /**
   * This is the same object as the private root, assigned by a cast in bind rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SeekBar sbCompanion;

  @NonNull
  public final SeekBar sbVocal;

  @NonNull
  public final HintBubbleView singEarbackTip;

  @NonNull
  public final View spaceView;

  @NonNull
  public final KaraSwitch switchEcho;

  @NonNull
  public final KaraSwitch switchGuide;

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
   * Despite its text-style name, this field is a VolumeSelector; bind's lookup assigns it as that
   * class, so another view type under this ID throws ClassCastException.
   */
  @NonNull
  public final VolumeSelector textVocalNumber;

  /**
   * Holds the nested binding that bind builds from one child view, not the view itself.
   */
  @NonNull
  public final LayoutPitchShiftBinding viewPitch;

  /**
   * Private, so instances exist only through bind, which passes twenty-two arguments only after
   * every required child has been found.
   */
  private LayoutSongControlBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView controllerContainer,
      @NonNull LinearLayout controllerContainerInner,
      @NonNull RelativeLayout layoutCompanion, @NonNull LinearLayout layoutEcho,
      @NonNull LinearLayout layoutGuide, @NonNull RelativeLayout layoutPitch,
      @NonNull RelativeLayout layoutVocal, @NonNull LinearLayout rootContainer,
      @NonNull SeekBar sbCompanion, @NonNull SeekBar sbVocal,
      @NonNull HintBubbleView singEarbackTip, @NonNull View spaceView,
      @NonNull KaraSwitch switchEcho, @NonNull KaraSwitch switchGuide,
      @NonNull TextView textCompanion, @NonNull TextView textCompanionNumber,
      @NonNull TextView textPitch, @NonNull TextView textPitchNumber, @NonNull TextView textVocal,
      @NonNull VolumeSelector textVocalNumber, @NonNull LayoutPitchShiftBinding viewPitch) {
    this.rootView = rootView;
    this.controllerContainer = controllerContainer;
    this.controllerContainerInner = controllerContainerInner;
    this.layoutCompanion = layoutCompanion;
    this.layoutEcho = layoutEcho;
    this.layoutGuide = layoutGuide;
    this.layoutPitch = layoutPitch;
    this.layoutVocal = layoutVocal;
    this.rootContainer = rootContainer;
    this.sbCompanion = sbCompanion;
    this.sbVocal = sbVocal;
    this.singEarbackTip = singEarbackTip;
    this.spaceView = spaceView;
    this.switchEcho = switchEcho;
    this.switchGuide = switchGuide;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no parent layout params when it is inflated, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, so attachToParent set to true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(2131560287, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of this block, id
    // holds exactly the ID that failed. Every failure then shares the error path after the block.
    missingId: {
      id = 2131363882;
      // findChildViewById only searches beneath rootView, and the target type is inferred from the
      // variable. A matching view of the wrong class throws ClassCastException here rather than
      // breaking out.
      ScrollView controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = 2131363883;
      LinearLayout controllerContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainerInner == null) {
        break missingId;
      }

      id = 2131367487;
      RelativeLayout layoutCompanion = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanion == null) {
        break missingId;
      }

      id = 2131367495;
      LinearLayout layoutEcho = ViewBindings.findChildViewById(rootView, id);
      if (layoutEcho == null) {
        break missingId;
      }

      id = 2131367503;
      LinearLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = 2131367525;
      RelativeLayout layoutPitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPitch == null) {
        break missingId;
      }

      id = 2131367562;
      RelativeLayout layoutVocal = ViewBindings.findChildViewById(rootView, id);
      if (layoutVocal == null) {
        break missingId;
      }

      // No lookup is done because the child search would skip the root itself; this cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = 2131370772;
      SeekBar sbCompanion = ViewBindings.findChildViewById(rootView, id);
      if (sbCompanion == null) {
        break missingId;
      }

      // This ID comes from com.telmezo.basic.R rather than a literal, so it follows whatever
      // value that module gives sb_vocal.
      id = R.id.sb_vocal;
      SeekBar sbVocal = ViewBindings.findChildViewById(rootView, id);
      if (sbVocal == null) {
        break missingId;
      }

      id = 2131371350;
      HintBubbleView singEarbackTip = ViewBindings.findChildViewById(rootView, id);
      if (singEarbackTip == null) {
        break missingId;
      }

      id = 2131371875;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = 2131372162;
      KaraSwitch switchEcho = ViewBindings.findChildViewById(rootView, id);
      if (switchEcho == null) {
        break missingId;
      }

      id = 2131372166;
      KaraSwitch switchGuide = ViewBindings.findChildViewById(rootView, id);
      if (switchGuide == null) {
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

      id = 2131374104;
      // Kept as a plain View because it is only handed on to LayoutPitchShiftBinding.bind, never
      // stored directly.
      View viewPitch = ViewBindings.findChildViewById(rootView, id);
      if (viewPitch == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view. Any
      // exception it throws leaves this method uncaught, since nothing here catches it.
      LayoutPitchShiftBinding binding_viewPitch = LayoutPitchShiftBinding.bind(viewPitch);

      // Reached only when all twenty child lookups succeed.
      return new LayoutSongControlBinding((LinearLayout) rootView, controllerContainer,
          controllerContainerInner, layoutCompanion, layoutEcho, layoutGuide, layoutPitch,
          layoutVocal, rootContainer, sbCompanion, sbVocal, singEarbackTip, spaceView, switchEcho,
          switchGuide, textCompanion, textCompanionNumber, textPitch, textPitchNumber, textVocal,
          textVocalNumber, binding_viewPitch);
    }
    // Only reached through a break, so id is the failed lookup's ID; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
