/*
 * Binds the item_avatar_chip_gift layout to a ConstraintLayout root and six required children:
 * ImageViews, TextViews, a LinearLayout and a plain View. Either inflate overload leads into bind,
 * which resolves the children one by one. It returns a binding holding all of them, or throws
 * NullPointerException naming the first missing ID. The one-argument inflate passes a null parent
 * and no attachment.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAvatarChipGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llChip;

  @NonNull
  public final TextView tvChipNum;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final View viewMask;

  private ItemAvatarChipGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChip,
      @NonNull ImageView ivGift, @NonNull LinearLayout llChip, @NonNull TextView tvChipNum,
      @NonNull TextView tvGift, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivChip = ivChip;
    this.ivGift = ivGift;
    this.llChip = llChip;
    this.tvChipNum = tvChipNum;
    this.tvGift = tvGift;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarChipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters. The
    // caller must supply them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarChipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar_chip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarChipGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivChip, ivGift, llChip, tvChipNum, tvGift, viewMask, and id is
    // reassigned before each. If llChip is missing, the message names ll_chip and the last three
    // are not searched.
    missingId: {
      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_chip;
      LinearLayout llChip = ViewBindings.findChildViewById(rootView, id);
      if (llChip == null) {
        break missingId;
      }

      id = R.id.tv_chip_num;
      TextView tvChipNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChipNum == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found. A wrong root
      // type therefore surfaces as ClassCastException only for complete layouts.
      return new ItemAvatarChipGiftBinding((ConstraintLayout) rootView, ivChip, ivGift, llChip,
          tvChipNum, tvGift, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
