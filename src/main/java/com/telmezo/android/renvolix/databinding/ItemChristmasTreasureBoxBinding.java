/*
 * Binds the four child views of the item_christmas_treasure_box layout, one of them a
 * SudokuImageView, into a binding whose root is a ConstraintLayout. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up iv_gift, tv_gift_name, tv_num and view_bg in
 * that order and throws a NullPointerException naming the first one it cannot find.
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
import com.telmezo.android.renvolix.widget.SudokuImageView;

public final class ItemChristmasTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SudokuImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewBg;

  private ItemChristmasTreasureBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull SudokuImageView ivGift, @NonNull TextView tvGiftName, @NonNull TextView tvNum,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvNum = tvNum;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChristmasTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChristmasTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_christmas_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tv_num and view_bg are both missing, the exception names tv_num, since the block
   * breaks at the first failure and the view_bg lookup never runs.
   */
  @NonNull
  public static ItemChristmasTreasureBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.iv_gift;
      // The SudokuImageView type is checked at this assignment, so a view of another class under
      // iv_gift throws ClassCastException instead of the missing-view error.
      SudokuImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemChristmasTreasureBoxBinding((ConstraintLayout) rootView, ivGift, tvGiftName,
          tvNum, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
