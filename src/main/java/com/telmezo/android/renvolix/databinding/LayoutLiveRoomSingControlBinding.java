/*
 * Binds the layout_live_room_sing_control layout, a single FrameLayout with no child views to look
 * up. bind casts the root and stores it twice, as the private root and as controlContainer.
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

public final class LayoutLiveRoomSingControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot returns; bind passes one instance for both.
   */
  @NonNull
  public final FrameLayout controlContainer;

  private LayoutLiveRoomSingControlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout controlContainer) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomSingControlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the frame is not attached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomSingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_room_sing_control, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomSingControlBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException whose message is just "rootView", rather than at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the only bound view; a non-FrameLayout root throws
    // ClassCastException here.
    FrameLayout controlContainer = (FrameLayout) rootView;
    return new LayoutLiveRoomSingControlBinding(controlContainer, controlContainer);
  }
}
