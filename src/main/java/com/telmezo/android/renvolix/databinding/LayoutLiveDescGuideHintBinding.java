/*
 * Binds R.layout.layout_live_desc_guide_hint, whose whole content is a single HintBubbleView. bind
 * therefore does no child lookups; it only checks the root for null and casts it.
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

public final class LayoutLiveDescGuideHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView liveDescGuideHint;

  private LayoutLiveDescGuideHintBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveDescGuideHint) {
    this.rootView = rootView;
    this.liveDescGuideHint = liveDescGuideHint;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDescGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDescGuideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_desc_guide_hint, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDescGuideHintBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null root throws NullPointerException with the message
    // "rootView", and with no ids to search, no missing-view message can arise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root of any other type. liveDescGuideHint and
    // rootView end up as the same object.
    HintBubbleView liveDescGuideHint = (HintBubbleView) rootView;

    return new LayoutLiveDescGuideHintBinding((HintBubbleView) rootView, liveDescGuideHint);
  }
}
