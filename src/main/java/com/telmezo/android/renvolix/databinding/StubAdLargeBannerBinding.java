/*
 * Binds a banner layout whose only exposed view is its FrameLayout root. The inflate overloads
 * create the view and pass it to bind, which checks for null and casts the root without looking up
 * any child ids.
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

public final class StubAdLargeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemAdCommonLargeBanner;

  private StubAdLargeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemAdCommonLargeBanner) {
    this.rootView = rootView;
    this.itemAdCommonLargeBanner = itemAdCommonLargeBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAdLargeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubAdLargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params, and attaching is left to the next
    // step. A true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.stub_ad_large_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubAdLargeBannerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView, because the NonNull
    // annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so this field and rootView are the same object. A root that is
    // not a FrameLayout throws ClassCastException here.
    FrameLayout itemAdCommonLargeBanner = (FrameLayout) rootView;

    return new StubAdLargeBannerBinding((FrameLayout) rootView, itemAdCommonLargeBanner);
  }
}
