/*
 * Wraps the lounge_member_apply_empty_view layout and exposes only its root FrameLayout through
 * getRoot. No child lookups are made, so binding cannot fail on a missing id.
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

public final class LoungeMemberApplyEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoungeMemberApplyEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeMemberApplyEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeMemberApplyEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only. The view is added separately when
    // attachToParent is true, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.lounge_member_apply_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeMemberApplyEmptyViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null root that is not a FrameLayout
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoungeMemberApplyEmptyViewBinding((FrameLayout) rootView);
  }
}
