/*
 * Wraps an inflated stub_mv_gift_layout_2 layout whose only exposed view is its FrameLayout root.
 * inflate builds the view tree and calls bind, and bind simply casts the root into a binding
 * without any child lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code stub_mv_gift_layout_2.xml}
 */
public final class StubMvGiftLayout2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StubMvGiftLayout2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMvGiftLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is then added with parent.addView.
   */
  @NonNull
  public static StubMvGiftLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_mv_gift_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups are done, so this cannot fail for a missing id. It can only fail with
   * ClassCastException if the root is not a FrameLayout.
   */
  @NonNull
  public static StubMvGiftLayout2Binding bind(@NonNull View rootView) {
    return new StubMvGiftLayout2Binding((FrameLayout) rootView);
  }
}
