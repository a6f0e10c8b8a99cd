/*
 * Gives typed access to a layout with a single HintBubbleView as its root. inflate creates that
 * view and passes it to bind. bind casts it and keeps it twice, as the private root and as
 * socialSwitchGameRoot, so both fields refer to one object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutSocialSwitchGameTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView socialSwitchGameRoot;

  /**
   * Private, so instances come only from bind, where both arguments are the same non-null view.
   */
  private LayoutSocialSwitchGameTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView socialSwitchGameRoot) {
    this.rootView = rootView;
    this.socialSwitchGameRoot = socialSwitchGameRoot;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialSwitchGameTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialSwitchGameTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand lets parent still supply layout params when
    // attachToParent is false; when it is true, parent must not be null.
    View root = inflater.inflate(2131560285, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialSwitchGameTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the only view; a root that is not a
    // HintBubbleView fails with ClassCastException.
    HintBubbleView socialSwitchGameRoot = (HintBubbleView) rootView;

    return new LayoutSocialSwitchGameTipBinding((HintBubbleView) rootView, socialSwitchGameRoot);
  }
}
