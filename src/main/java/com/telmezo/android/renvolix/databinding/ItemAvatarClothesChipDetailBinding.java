/*
 * Binds the item_avatar_clothes_chip_detail layout, a ConstraintLayout root holding one plain View
 * and one TextView. bind finds both children by ID and either returns the binding or throws
 * NullPointerException with the first missing ID's resource name. The inflate overloads feed it a
 * freshly inflated root.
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

public final class ItemAvatarClothesChipDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarClothesChipDetailCover;

  @NonNull
  public final TextView avatarClothesChipDetailNum;

  private ItemAvatarClothesChipDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarClothesChipDetailCover, @NonNull TextView avatarClothesChipDetailNum) {
    this.rootView = rootView;
    this.avatarClothesChipDetailCover = avatarClothesChipDetailCover;
    this.avatarClothesChipDetailNum = avatarClothesChipDetailNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarClothesChipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarClothesChipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root. The parent, if any, only
    // supplies layout parameters before the optional addView.
    View root = inflater.inflate(R.layout.item_avatar_clothes_chip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarClothesChipDetailBinding bind(@NonNull View rootView) {
    int id;
    // Cover is checked before the number view, so a layout missing both reports
    // avatar_clothes_chip_detail_cover.
    missingId: {
      id = R.id.avatar_clothes_chip_detail_cover;
      View avatarClothesChipDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesChipDetailCover == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_chip_detail_num;
      TextView avatarClothesChipDetailNum = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesChipDetailNum == null) {
        break missingId;
      }

      return new ItemAvatarClothesChipDetailBinding((ConstraintLayout) rootView,
          avatarClothesChipDetailCover, avatarClothesChipDetailNum);
    }
    // Reachable only via break, when id still holds the failed lookup. getResourceName throws
    // Resources.NotFoundException if that ID is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
