/*
 * Binds the activity_live_info layout, whose single top-level FrameLayout serves as both the root
 * and the infoFgContainer field, so bind needs no child lookups.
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

public final class ActivityLiveInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout infoFgContainer;

  private ActivityLiveInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout infoFgContainer) {
    this.rootView = rootView;
    this.infoFgContainer = infoFgContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attaching is requested, addView does it before
    // bind runs.
    View root = inflater.inflate(R.layout.activity_live_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveInfoBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView, because the @NonNull
    // annotation alone does not reject a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so this field and getRoot hold the same object; a root
    // that is not a FrameLayout fails this cast.
    FrameLayout infoFgContainer = (FrameLayout) rootView;

    return new ActivityLiveInfoBinding((FrameLayout) rootView, infoFgContainer);
  }
}
