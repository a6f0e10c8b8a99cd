/*
 * Binds a layout whose root FrameLayout is itself the only exposed view, so bind needs no ID
 * lookups. inflate creates the tree and passes the root to bind, which checks it for null and
 * wraps it.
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

public final class ActivityLiveFinishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both constructor arguments.
   */
  @NonNull
  public final FrameLayout fgContainer;

  private ActivityLiveFinishBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fgContainer) {
    this.rootView = rootView;
    this.fgContainer = fgContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveFinishBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is the only guard on the argument. The exception message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout root is a FrameLayout.
    FrameLayout fgContainer = (FrameLayout) rootView;

    return new ActivityLiveFinishBinding((FrameLayout) rootView, fgContainer);
  }
}
