/*
 * Binds a layout with a ConstraintLayout root and a single required ImageView child. inflate
 * creates the tree and defers to bind. bind fails with a NullPointerException carrying the
 * resource name when the image is missing, and otherwise returns a holder whose fields are final.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutAvatarCameraCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView realProfileAvatarCover;

  private LayoutAvatarCameraCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView realProfileAvatarCover) {
    this.rootView = rootView;
    this.realProfileAvatarCover = realProfileAvatarCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes in the XML have no container
   * to build layout params from.
   */
  @NonNull
  public static LayoutAvatarCameraCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarCameraCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131560071, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarCameraCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.real_profile_avatar_cover;
      ImageView realProfileAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (realProfileAvatarCover == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A missing child is therefore reported
      // before a wrong root type would throw.
      return new LayoutAvatarCameraCoverBinding((ConstraintLayout) rootView,
          realProfileAvatarCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
