/*
 * Binds the menu cell layout R.layout.item_avatar_mall_clothing_single_menu. inflate builds the
 * tree and passes the root to bind, which finds the icon and the tag ImageView by id and stores
 * them with the root. bind throws instead of returning when either view is absent, so a returned
 * binding always has both fields set.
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

public final class ItemAvatarMallClothingSingleMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarMallClothingSingleMenuIcon;

  @NonNull
  public final ImageView avatarMallClothingSingleMenuTag;

  /**
   * Reached only from bind, once both lookups have found a view.
   */
  private ItemAvatarMallClothingSingleMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarMallClothingSingleMenuIcon,
      @NonNull ImageView avatarMallClothingSingleMenuTag) {
    this.rootView = rootView;
    this.avatarMallClothingSingleMenuIcon = avatarMallClothingSingleMenuIcon;
    this.avatarMallClothingSingleMenuTag = avatarMallClothingSingleMenuTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ItemAvatarMallClothingSingleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarMallClothingSingleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by hand below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_avatar_mall_clothing_single_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarMallClothingSingleMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is checked before the tag, so if both are absent the message names the icon id.
      id = R.id.avatar_mall_clothing_single_menu_icon;
      ImageView avatarMallClothingSingleMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleMenuIcon == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_menu_tag;
      ImageView avatarMallClothingSingleMenuTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleMenuTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemAvatarMallClothingSingleMenuBinding((ConstraintLayout) rootView,
          avatarMallClothingSingleMenuIcon, avatarMallClothingSingleMenuTag);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
