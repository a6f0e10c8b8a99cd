/*
 * Gives typed access to the views of layout_effect_mix_control: two SeekBars, the four TextViews
 * beside them and two inner LinearLayouts. Callers either call inflate, which creates the layout
 * and passes its root to bind, or call bind on a tree they already have. bind looks up each child
 * by id and calls the private constructor only when all eight are found, so every public field is
 * non-null once an instance exists. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutEffectMixControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMix;

  @NonNull
  public final LinearLayout layoutSpace;

  @NonNull
  public final SeekBar sbReverb;

  @NonNull
  public final SeekBar sbSpace;

  @NonNull
  public final TextView textReverb;

  @NonNull
  public final TextView textReverbNumber;

  @NonNull
  public final TextView textSpace;

  @NonNull
  public final TextView textSpaceNumber;

  private LayoutEffectMixControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMix, @NonNull LinearLayout layoutSpace,
      @NonNull SeekBar sbReverb, @NonNull SeekBar sbSpace, @NonNull TextView textReverb,
      @NonNull TextView textReverbNumber, @NonNull TextView textSpace,
      @NonNull TextView textSpaceNumber) {
    this.rootView = rootView;
    this.layoutMix = layoutMix;
    this.layoutSpace = layoutSpace;
    this.sbReverb = sbReverb;
    this.sbSpace = sbSpace;
    this.textReverb = textReverb;
    this.textReverbNumber = textReverbNumber;
    this.textSpace = textSpace;
    this.textSpaceNumber = textSpaceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectMixControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectMixControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the layout's own root and not the
    // parent; a non-null parent still supplies layout params for that root. Attaching is done
    // separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.layout_effect_mix_control, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectMixControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only the earliest absent view
    // is reported: if sb_reverb and text_space are both absent, id still holds sb_reverb when the
    // block is left.
    missingId: {
      id = R.id.layout_mix;
      LinearLayout layoutMix = ViewBindings.findChildViewById(rootView, id);
      if (layoutMix == null) {
        break missingId;
      }

      id = R.id.layout_space;
      LinearLayout layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.sb_reverb;
      SeekBar sbReverb = ViewBindings.findChildViewById(rootView, id);
      if (sbReverb == null) {
        break missingId;
      }

      id = R.id.sb_space;
      SeekBar sbSpace = ViewBindings.findChildViewById(rootView, id);
      if (sbSpace == null) {
        break missingId;
      }

      id = R.id.text_reverb;
      TextView textReverb = ViewBindings.findChildViewById(rootView, id);
      if (textReverb == null) {
        break missingId;
      }

      id = R.id.text_reverb_number;
      TextView textReverbNumber = ViewBindings.findChildViewById(rootView, id);
      if (textReverbNumber == null) {
        break missingId;
      }

      id = R.id.text_space;
      TextView textSpace = ViewBindings.findChildViewById(rootView, id);
      if (textSpace == null) {
        break missingId;
      }

      id = R.id.text_space_number;
      TextView textSpaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSpaceNumber == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast of rootView is not checked earlier,
      // so bind accepts any View but throws ClassCastException here unless the root is a
      // LinearLayout.
      return new LayoutEffectMixControlBinding((LinearLayout) rootView, layoutMix, layoutSpace,
          sbReverb, sbSpace, textReverb, textReverbNumber, textSpace, textSpaceNumber);
    }
    // Turns the numeric id into a readable name such as
    // "com.telmezo.android.renvolix:id/sb_space" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
