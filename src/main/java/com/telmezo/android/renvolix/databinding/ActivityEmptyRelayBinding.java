/*
 * Binds the activity_empty_relay layout, which exposes no child views; the binding only holds the
 * root FrameLayout that inflate produced or bind received.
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

public final class ActivityEmptyRelayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityEmptyRelayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyRelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attaching is done by addView
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_empty_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyRelayBinding bind(@NonNull View rootView) {
    // Catches a null root up front; without it the cast below would accept null, since casting
    // null never fails, and getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ActivityEmptyRelayBinding((FrameLayout) rootView);
  }
}
