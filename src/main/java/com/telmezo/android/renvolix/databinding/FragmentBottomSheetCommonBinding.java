/*
 * Binds the fragment_bottom_sheet_common layout, whose root FrameLayout is also the only exposed
 * view, so container and getRoot return the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class FragmentBottomSheetCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FragmentBottomSheetCommonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, letting parent supply layout params; attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetCommonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, because casting null never throws, and
    // would yield a binding whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so any FrameLayout is accepted; any other view type throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new FragmentBottomSheetCommonBinding((FrameLayout) rootView, container);
  }
}
