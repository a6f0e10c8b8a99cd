/*
 * Binds the item_avatar_clothes_egg_gift_detail_image layout: a ConstraintLayout root with four
 * required children, a plain View, two ImageViews and a TextView. inflate creates the tree and
 * passes it to bind, which resolves each child in a fixed order. bind throws NullPointerException
 * on the first child missing, naming it by resource name. A successful bind returns a binding
 * whose final fields all point into the same tree as getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAvatarClothesEggGiftDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarEggGiftDetailImgBg;

  @NonNull
  public final ImageView avatarEggGiftDetailImgIcon;

  @NonNull
  public final TextView avatarEggGiftDetailImgTag;

  @NonNull
  public final ImageView avatarEggGiftDetailImgTagBg;

  private ItemAvatarClothesEggGiftDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarEggGiftDetailImgBg, @NonNull ImageView avatarEggGiftDetailImgIcon,
      @NonNull TextView avatarEggGiftDetailImgTag, @NonNull ImageView avatarEggGiftDetailImgTagBg) {
    this.rootView = rootView;
    this.avatarEggGiftDetailImgBg = avatarEggGiftDetailImgBg;
    this.avatarEggGiftDetailImgIcon = avatarEggGiftDetailImgIcon;
    this.avatarEggGiftDetailImgTag = avatarEggGiftDetailImgTag;
    this.avatarEggGiftDetailImgTagBg = avatarEggGiftDetailImgTagBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarClothesEggGiftDetailImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment, so the returned root carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarClothesEggGiftDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar_clothes_egg_gift_detail_image, parent, false);
    // addView runs after inflation, so attaching changes only where the view lives, not which view
    // bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarClothesEggGiftDetailImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception reports exactly the lookup that failed.
    // With bg and icon present and tag missing, the message names avatar_egg_gift_detail_img_tag
    // and tag_bg is not searched.
    missingId: {
      id = R.id.avatar_egg_gift_detail_img_bg;
      View avatarEggGiftDetailImgBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarEggGiftDetailImgBg == null) {
        break missingId;
      }

      id = R.id.avatar_egg_gift_detail_img_icon;
      ImageView avatarEggGiftDetailImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarEggGiftDetailImgIcon == null) {
        break missingId;
      }

      id = R.id.avatar_egg_gift_detail_img_tag;
      TextView avatarEggGiftDetailImgTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarEggGiftDetailImgTag == null) {
        break missingId;
      }

      id = R.id.avatar_egg_gift_detail_img_tag_bg;
      ImageView avatarEggGiftDetailImgTagBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarEggGiftDetailImgTagBg == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast throws
      // ClassCastException if the tree's root is not a ConstraintLayout.
      return new ItemAvatarClothesEggGiftDetailImageBinding((ConstraintLayout) rootView,
          avatarEggGiftDetailImgBg, avatarEggGiftDetailImgIcon, avatarEggGiftDetailImgTag,
          avatarEggGiftDetailImgTagBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
