/*
 * Wraps a layout that consists of a single HintBubbleView with no bound children, so the binding
 * only exposes its root. The inflate overloads create the view and pass it to bind, which checks
 * for null and casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutMvLikeHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  private LayoutMvLikeHintBinding(@NonNull HintBubbleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMvLikeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMvLikeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131560203, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMvLikeHintBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this null check is bind's only failure besides a
    // ClassCastException when the root is not a HintBubbleView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMvLikeHintBinding((HintBubbleView) rootView);
  }
}
