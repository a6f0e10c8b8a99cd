/*
 * Gives typed access to the single required avatar image in a layout that is inflated straight
 * into the caller's parent, which then serves as the binding root. bind throws with the id's
 * resource name when the avatar is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class ViewBombGameSelectUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  private ViewBombGameSelectUserBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGameSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the inflated views and is the root passed to bind, so null is rejected
    // first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bomb_game_select_user, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBombGameSelectUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any failure reports the resource name of R.id.ivAvatar.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only when the avatar was found, so ivAvatar is never null.
      return new ViewBombGameSelectUserBinding((View) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
