/*
 * Wraps layout_fu_beauty, whose ConstraintLayout root is the only named view. It is exposed both
 * through getRoot and as fuBeautyControl, so no child lookup takes place. The inflate overloads
 * inflate the layout detached and add it to the parent only on request before calling bind.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.media.R;

public final class LayoutFuBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because the named view is the layout root itself.
   */
  @NonNull
  public final ConstraintLayout fuBeautyControl;

  private LayoutFuBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fuBeautyControl) {
    this.rootView = rootView;
    this.fuBeautyControl = fuBeautyControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached separately, so the call returns the layout root
    // for bind.
    View root = inflater.inflate(R.layout.layout_fu_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuBeautyBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null root would produce a
    // binding full of nulls. This check is the only guard against that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout. Both fields then
    // get this same reference.
    ConstraintLayout fuBeautyControl = (ConstraintLayout) rootView;

    return new LayoutFuBeautyBinding((ConstraintLayout) rootView, fuBeautyControl);
  }
}
