/*
 * Wraps the root of R.layout.fragment_too_large_test, a ConstraintLayout, with no child views
 * bound; inflate and bind only create the tree and cast its root.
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

public final class FragmentTooLargeTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTooLargeTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooLargeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no container layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTooLargeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_too_large_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTooLargeTestBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a named NullPointerException, since a cast alone would
    // pass null through; a non-null root of another type throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTooLargeTestBinding((ConstraintLayout) rootView);
  }
}
