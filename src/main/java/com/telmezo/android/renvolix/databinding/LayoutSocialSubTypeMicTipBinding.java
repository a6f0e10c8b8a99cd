/*
 * Wraps a layout whose root is a HintBubbleView and gives typed access to it. Both inflate
 * overloads end in bind, which casts the root once and stores it in two fields. Those fields point
 * at the same view, so getRoot and socialSubTypeMicRoot return the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutSocialSubTypeMicTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView socialSubTypeMicRoot;

  private LayoutSocialSubTypeMicTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView socialSubTypeMicRoot) {
    this.rootView = rootView;
    this.socialSubTypeMicRoot = socialSubTypeMicRoot;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialSubTypeMicTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialSubTypeMicTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout params. The manual
    // addView below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(2131560284, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialSubTypeMicTipBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into an NPE named
    // after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than HintBubbleView throws ClassCastException here.
    HintBubbleView socialSubTypeMicRoot = (HintBubbleView) rootView;

    return new LayoutSocialSubTypeMicTipBinding((HintBubbleView) rootView, socialSubTypeMicRoot);
  }
}
