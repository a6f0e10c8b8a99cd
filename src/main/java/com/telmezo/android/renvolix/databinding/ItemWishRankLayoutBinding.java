/*
 * Binds the wish rank row layout, rooted in a ConstraintLayout, to three image views and three
 * text views. Both inflate methods inflate the row and then call bind; bind looks up the six views
 * by id in declaration order and either returns a binding with every field set or throws with the
 * resource name of the first id it could not find. Nothing is held beyond the final view
 * references, so a binding can be kept as long as its root view is in use.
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

/**
 * Construction is private, so instances only come from bind, and every public field is final and
 * guaranteed non-null once built.
 */
public final class ItemWishRankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemWishRankAvatar;

  /**
   * A second avatar image, separate from itemWishRankAvatar; both must be present in the layout
   * for bind to succeed.
   */
  @NonNull
  public final ImageView itemWishRankAvatar1;

  @NonNull
  public final ImageView itemWishRankLeft;

  @NonNull
  public final TextView itemWishRankLeftNum;

  @NonNull
  public final TextView itemWishRankName;

  @NonNull
  public final TextView itemWishRankNum;

  /**
   * Plain field assignment; all presence checks have already happened in bind.
   */
  private ItemWishRankLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemWishRankAvatar, @NonNull ImageView itemWishRankAvatar1,
      @NonNull ImageView itemWishRankLeft, @NonNull TextView itemWishRankLeftNum,
      @NonNull TextView itemWishRankName, @NonNull TextView itemWishRankNum) {
    this.rootView = rootView;
    this.itemWishRankAvatar = itemWishRankAvatar;
    this.itemWishRankAvatar1 = itemWishRankAvatar1;
    this.itemWishRankLeft = itemWishRankLeft;
    this.itemWishRankLeftNum = itemWishRankLeftNum;
    this.itemWishRankName = itemWishRankName;
    this.itemWishRankNum = itemWishRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the row get layout params from it; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wish_rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishRankLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // If itemWishRankAvatar1 is the first absent view, id has just been set to
      // R.id.itemWishRankAvatar1 when the break runs, and that is the id named in the message.
      id = R.id.itemWishRankAvatar;
      ImageView itemWishRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemWishRankAvatar == null) {
        break missingId;
      }

      id = R.id.itemWishRankAvatar1;
      ImageView itemWishRankAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (itemWishRankAvatar1 == null) {
        break missingId;
      }

      id = R.id.itemWishRankLeft;
      ImageView itemWishRankLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemWishRankLeft == null) {
        break missingId;
      }

      id = R.id.itemWishRankLeftNum;
      TextView itemWishRankLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (itemWishRankLeftNum == null) {
        break missingId;
      }

      id = R.id.itemWishRankName;
      TextView itemWishRankName = ViewBindings.findChildViewById(rootView, id);
      if (itemWishRankName == null) {
        break missingId;
      }

      id = R.id.itemWishRankNum;
      TextView itemWishRankNum = ViewBindings.findChildViewById(rootView, id);
      if (itemWishRankNum == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found, so a root of another
      // type throws ClassCastException only for an otherwise complete layout.
      return new ItemWishRankLayoutBinding((ConstraintLayout) rootView, itemWishRankAvatar,
          itemWishRankAvatar1, itemWishRankLeft, itemWishRankLeftNum, itemWishRankName,
          itemWishRankNum);
    }
    // Resolves the id to its package:type/name string so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
