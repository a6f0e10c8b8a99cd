/*
 * Wraps an inflated pitch-shift layout, whose root is a LinearLayout, with typed references to its
 * two ImageViews and its CenterDiscreteProgress. Both inflate overloads inflate
 * R.layout.layout_pitch_shift, optionally add it to a parent, and hand the view to bind. bind
 * looks up each child by id in a fixed order and throws on the first one it cannot find. The
 * private constructor only stores what bind found, so every instance has all four references set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.view.CenterDiscreteProgress;

public final class LayoutPitchShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDecrease;

  @NonNull
  public final ImageView imageIncrease;

  @NonNull
  public final CenterDiscreteProgress pitchProgress;

  private LayoutPitchShiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDecrease, @NonNull ImageView imageIncrease,
      @NonNull CenterDiscreteProgress pitchProgress) {
    this.rootView = rootView;
    this.imageDecrease = imageDecrease;
    this.imageIncrease = imageIncrease;
    this.pitchProgress = pitchProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPitchShiftBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below; only a complete
    // set of views returns from inside it.
    missingId: {
      id = R.id.image_decrease;
      ImageView imageDecrease = ViewBindings.findChildViewById(rootView, id);
      if (imageDecrease == null) {
        break missingId;
      }

      id = R.id.image_increase;
      ImageView imageIncrease = ViewBindings.findChildViewById(rootView, id);
      if (imageIncrease == null) {
        break missingId;
      }

      id = R.id.pitch_progress;
      CenterDiscreteProgress pitchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pitchProgress == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new LayoutPitchShiftBinding((LinearLayout) rootView, imageDecrease, imageIncrease,
          pitchProgress);
    }
    // Example: if image_decrease is found but image_increase is not, id was last set to
    // R.id.image_increase, so the message carries that resource's full name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPitchShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPitchShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make inflate return
    // the parent instead of the layout root that bind expects; the optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pitch_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
