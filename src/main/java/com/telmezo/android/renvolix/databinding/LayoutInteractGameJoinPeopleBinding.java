/*
 * Binds a layout of five avatar image views that is merged into a container supplied by the caller
 * instead of owning a root of its own. inflate adds the layout's views straight into that parent
 * and then bind resolves the avatars under it, so the parent itself becomes the binding's root.
 * bind looks the avatars up in order from one to five and throws on the first one it cannot find.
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

public final class LayoutInteractGameJoinPeopleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivAvatar1;

  @NonNull
  public final ShapeableImageView ivAvatar2;

  @NonNull
  public final ShapeableImageView ivAvatar3;

  @NonNull
  public final ShapeableImageView ivAvatar4;

  @NonNull
  public final ShapeableImageView ivAvatar5;

  private LayoutInteractGameJoinPeopleBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivAvatar1, @NonNull ShapeableImageView ivAvatar2,
      @NonNull ShapeableImageView ivAvatar3, @NonNull ShapeableImageView ivAvatar4,
      @NonNull ShapeableImageView ivAvatar5) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInteractGameJoinPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with its own
    // message before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attach flag and a non-null parent, the inflated views are added to parent at once,
    // which is why bind is handed parent rather than a returned root.
    inflater.inflate(R.layout.layout_interact_game_join_people, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInteractGameJoinPeopleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    // Each lookup breaks out on null and leaves id at the view that failed; for example, if
    // avatars 1 and 2 exist but 3 does not, the exception names iv_avatar_3 and avatars 4 and 5
    // are never searched.
    missingId: {
      id = R.id.iv_avatar_1;
      ShapeableImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      ShapeableImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      ShapeableImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_4;
      ShapeableImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_5;
      ShapeableImageView ivAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar5 == null) {
        break missingId;
      }

      return new LayoutInteractGameJoinPeopleBinding(rootView, ivAvatar1, ivAvatar2, ivAvatar3,
          ivAvatar4, ivAvatar5);
    }
    // Reached only through a break, so id is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
