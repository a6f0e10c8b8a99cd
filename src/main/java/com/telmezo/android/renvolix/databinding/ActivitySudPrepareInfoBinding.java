/*
 * Wraps the root of the activity_sud_prepare_info layout without binding any child views, so the
 * binding exposes only getRoot as a ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ActivitySudPrepareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySudPrepareInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySudPrepareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivitySudPrepareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sud_prepare_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySudPrepareInfoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only explicit validation. It names
    // rootView in the exception instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivitySudPrepareInfoBinding((ConstraintLayout) rootView);
  }
}
