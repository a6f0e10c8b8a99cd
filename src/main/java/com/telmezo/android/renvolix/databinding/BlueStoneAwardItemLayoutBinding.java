/*
 * Binds blue_stone_award_item_layout, a ConstraintLayout root with a background view, an image and
 * two number texts. The inflate overloads build the view tree, and bind resolves its four children
 * by id in field order. It creates the holder only when all four resolve and otherwise throws with
 * the name of the first missing id.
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

import com.zego.avatar.R;

public final class BlueStoneAwardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with id iv_item_bg passes the lookup, and only View
   * methods are available through this field without a cast.
   */
  @NonNull
  public final View ivItemBg;

  @NonNull
  public final ImageView ivItemBlueStone;

  @NonNull
  public final TextView tvItemNum;

  @NonNull
  public final TextView tvSameGemNum;

  private BlueStoneAwardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivItemBg, @NonNull ImageView ivItemBlueStone, @NonNull TextView tvItemNum,
      @NonNull TextView tvSameGemNum) {
    this.rootView = rootView;
    this.ivItemBg = ivItemBg;
    this.ivItemBlueStone = ivItemBlueStone;
    this.tvItemNum = tvItemNum;
    this.tvSameGemNum = tvSameGemNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueStoneAwardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueStoneAwardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new tree, so every caller, such as each list item, gets its own views
    // and its own binding.
    View root = inflater.inflate(R.layout.blue_stone_award_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueStoneAwardItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_item_bg;
      View ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.iv_item_blue_stone;
      ImageView ivItemBlueStone = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBlueStone == null) {
        break missingId;
      }

      id = R.id.tv_item_num;
      TextView tvItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNum == null) {
        break missingId;
      }

      id = R.id.tv_same_gem_num;
      TextView tvSameGemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSameGemNum == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, which is what allows the
      // constructor parameters to be marked NonNull.
      return new BlueStoneAwardItemLayoutBinding((ConstraintLayout) rootView, ivItemBg,
          ivItemBlueStone, tvItemNum, tvSameGemNum);
    }
    // If only tv_same_gem_num is missing, id still holds that value when the block is left, so the
    // message names it and not an earlier id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
