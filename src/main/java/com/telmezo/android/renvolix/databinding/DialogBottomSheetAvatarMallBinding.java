/*
 * Binds R.layout.dialog_bottom_sheet_avatar_mall, whose root is a FrameLayout. The single exposed
 * view, flContainer, is that root, so bind does no id lookups and cannot fail over a missing
 * child.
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

public final class DialogBottomSheetAvatarMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private DialogBottomSheetAvatarMallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetAvatarMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetAvatarMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_avatar_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetAvatarMallBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException labelled rootView before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView. A root that is not a FrameLayout throws a ClassCastException here.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new DialogBottomSheetAvatarMallBinding((FrameLayout) rootView, flContainer);
  }
}
