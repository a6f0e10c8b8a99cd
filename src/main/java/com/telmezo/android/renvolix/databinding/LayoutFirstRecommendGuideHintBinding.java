/*
 * Binds a layout whose root is itself the only bound view, a HintBubbleView. inflate builds the
 * tree and bind wraps the root without looking up any children, so there is no missing-ID path
 * here.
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

public final class LayoutFirstRecommendGuideHintBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView firstRecommendGuide;

  private LayoutFirstRecommendGuideHintBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView firstRecommendGuide) {
    this.rootView = rootView;
    this.firstRecommendGuide = firstRecommendGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstRecommendGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstRecommendGuideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_first_recommend_guide_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstRecommendGuideHintBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding
    // holding nulls instead of failing with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // firstRecommendGuide and rootView are the same object. A root of another class throws
    // ClassCastException here.
    HintBubbleView firstRecommendGuide = (HintBubbleView) rootView;

    return new LayoutFirstRecommendGuideHintBinding((HintBubbleView) rootView, firstRecommendGuide);
  }
}
