/*
 * Binds the item_avatar_clothes_egg_gift_detail_title layout, a ConstraintLayout root with a
 * single required TextView. Both inflate overloads produce the tree and hand it to bind. bind
 * either returns the binding or throws NullPointerException naming the missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAvatarClothesEggGiftDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarClothesEggGiftDetailTitle;

  private ItemAvatarClothesEggGiftDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarClothesEggGiftDetailTitle) {
    this.rootView = rootView;
    this.avatarClothesEggGiftDetailTitle = avatarClothesEggGiftDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarClothesEggGiftDetailTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarClothesEggGiftDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the view returned is this layout's root, which bind casts. addView
    // then attaches it when requested.
    View root = inflater.inflate(R.layout.item_avatar_clothes_egg_gift_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarClothesEggGiftDetailTitleBinding bind(@NonNull View rootView) {
    // A single required child needs only this one check. The message names the ID by the resource
    // name that getResourceName resolves.
    int id = R.id.avatar_clothes_egg_gift_detail_title;
    TextView avatarClothesEggGiftDetailTitle = ViewBindings.findChildViewById(rootView, id);
    if (avatarClothesEggGiftDetailTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to ConstraintLayout happens after the child check, so a missing TextView is
    // reported before any root-type mismatch.
    return new ItemAvatarClothesEggGiftDetailTitleBinding((ConstraintLayout) rootView,
        avatarClothesEggGiftDetailTitle);
  }
}
