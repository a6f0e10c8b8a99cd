/*
 * Wraps the effects_empty_view layout, whose root is a FrameLayout. It binds no child views, so
 * bind has nothing to look up and only checks and casts the root.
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

public final class EffectsEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EffectsEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.effects_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectsEmptyViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only place a null root is reported, with
    // the parameter name as the message. A non-null root that is not a FrameLayout fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EffectsEmptyViewBinding((FrameLayout) rootView);
  }
}
