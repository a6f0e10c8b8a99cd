/*
 * Binds the activity_debug_avatar layout, whose root FrameLayout also serves as the
 * avatarContainer field, plus two buttons found by ID. bind casts the root first, then looks up
 * btnAvatar and btnTest. It builds the binding only if both exist; otherwise it throws with the
 * missing ID's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final Button btnAvatar;

  @NonNull
  public final Button btnTest;

  private ActivityDebugAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull Button btnAvatar, @NonNull Button btnTest) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.btnAvatar = btnAvatar;
    this.btnTest = btnTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_debug_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    FrameLayout rootView_ = (FrameLayout) rootView;
    // The root was already cast before this point, so a root that is not a FrameLayout fails with
    // ClassCastException before any ID lookup.
    int id;
    missingId: {
      id = R.id.btnAvatar;
      Button btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as avatarContainer through rootView_;
      // both arguments are the same view.
      return new ActivityDebugAvatarBinding((FrameLayout) rootView, rootView_, btnAvatar, btnTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
