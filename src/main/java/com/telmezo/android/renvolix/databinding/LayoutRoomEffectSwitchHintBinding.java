/*
 * Wraps the effect switch hint layout, whose root is a HintBubbleView, in a binding built by
 * inflating the layout or by wrapping an existing root, with no child views looked up.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutRoomEffectSwitchHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  private LayoutRoomEffectSwitchHintBinding(@NonNull HintBubbleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomEffectSwitchHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomEffectSwitchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies LayoutParams; the adding happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_effect_switch_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomEffectSwitchHintBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are checked, so the only requirement is that the root is a HintBubbleView; any other
    // type throws ClassCastException.
    return new LayoutRoomEffectSwitchHintBinding((HintBubbleView) rootView);
  }
}
