/*
 * Binds viewstub_zego_avatar_view, whose root is itself a ZegoAvatarViewer and has no children
 * looked up. Inflate creates the view, then bind null-checks and casts it, so avatarModeView and
 * getRoot() are the same object. Bind fails only on a null root or one that is not a
 * ZegoAvatarViewer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer;

public final class ViewstubZegoAvatarViewBinding implements ViewBinding {
  @NonNull
  private final ZegoAvatarViewer rootView;

  @NonNull
  public final ZegoAvatarViewer avatarModeView;

  private ViewstubZegoAvatarViewBinding(@NonNull ZegoAvatarViewer rootView,
      @NonNull ZegoAvatarViewer avatarModeView) {
    this.rootView = rootView;
    this.avatarModeView = avatarModeView;
  }

  @Override
  @NonNull
  public ZegoAvatarViewer getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubZegoAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubZegoAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the new root rather than parent, while parent still decides
    // its layout params. The following addView runs only when attachToParent is true, and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.viewstub_zego_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubZegoAvatarViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZegoAvatarViewer avatarModeView = (ZegoAvatarViewer) rootView;

    return new ViewstubZegoAvatarViewBinding((ZegoAvatarViewer) rootView, avatarModeView);
  }
}
