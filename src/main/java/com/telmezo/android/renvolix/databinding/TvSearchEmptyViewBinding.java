/*
 * Binding for tv_search_empty_view that holds only its FrameLayout root and no child views.
 * inflate builds the layout and hands the root to bind, which only checks it for null and casts
 * it.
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

public final class TvSearchEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TvSearchEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, parent.addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tv_search_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvSearchEmptyViewBinding bind(@NonNull View rootView) {
    // An explicit null check, because there are no child lookups that would fail first; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    return new TvSearchEmptyViewBinding((FrameLayout) rootView);
  }
}
