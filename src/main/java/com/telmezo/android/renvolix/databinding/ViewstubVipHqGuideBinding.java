/*
 * Binds viewstub_vip_hq_guide, whose root is itself a HintBubbleView with no children looked up by
 * id. Bind null-checks and casts the inflated root, and the binding exposes it as both getRoot()
 * and singLoadHqGuide. A root of another type fails with ClassCastException.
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

public final class ViewstubVipHqGuideBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView singLoadHqGuide;

  private ViewstubVipHqGuideBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView singLoadHqGuide) {
    this.rootView = rootView;
    this.singLoadHqGuide = singLoadHqGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubVipHqGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubVipHqGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false returns the root itself while still taking layout params
    // from parent. The root is then attached only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_vip_hq_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubVipHqGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HintBubbleView singLoadHqGuide = (HintBubbleView) rootView;

    return new ViewstubVipHqGuideBinding((HintBubbleView) rootView, singLoadHqGuide);
  }
}
