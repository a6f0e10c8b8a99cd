/*
 * Holds a typed reference to the layout_live_title_guide_hint layout, whose only bound view is its
 * HintBubbleView root. bind looks up no children, so it cannot fail on a missing id; it only
 * rejects a null root and casts it.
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

public final class LayoutLiveTitleGuideHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Same object as rootView, since bind passes the root for both constructor parameters.
   */
  @NonNull
  public final HintBubbleView liveTitleGuideHint;

  private LayoutLiveTitleGuideHintBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView liveTitleGuideHint) {
    this.rootView = rootView;
    this.liveTitleGuideHint = liveTitleGuideHint;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTitleGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTitleGuideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_title_guide_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTitleGuideHintBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only checks bind makes on
    // its input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a HintBubbleView throws ClassCastException here.
    return new LayoutLiveTitleGuideHintBinding((HintBubbleView) rootView,
        (HintBubbleView) rootView);
  }
}
