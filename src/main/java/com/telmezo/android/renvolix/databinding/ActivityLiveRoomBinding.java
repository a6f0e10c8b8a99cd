/*
 * Binds the activity_live_room layout, whose top-level FragmentContainerView is both the root and
 * the rootContainer field, so bind only checks for null and casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ActivityLiveRoomBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView rootContainer;

  private ActivityLiveRoomBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching, when requested, is done by addView before
    // bind runs.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException named rootView,
    // because the @NonNull annotation does not enforce it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so rootContainer and getRoot refer to one view; any other root type
    // fails this cast.
    FragmentContainerView rootContainer = (FragmentContainerView) rootView;

    return new ActivityLiveRoomBinding((FragmentContainerView) rootView, rootContainer);
  }
}
