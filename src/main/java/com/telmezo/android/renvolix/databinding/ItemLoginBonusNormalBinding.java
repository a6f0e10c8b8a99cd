/*
 * Binds the views of R.layout.item_login_bonus_normal, whose root is a ConstraintLayout, to eight
 * typed, non-null fields. The inflate overloads inflate the layout without attaching, attach it
 * only on request, then hand the root to bind. bind looks up each view by id in a fixed order and
 * calls the private constructor only after every lookup succeeds; the first missing id is reported
 * by name in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ItemLoginBonusNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the layout's view with this id must be of that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animLoginBonus;

  /**
   * Held as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View itemBgView;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvAddTip;

  @NonNull
  public final TextView tvBonusCount;

  @NonNull
  public final TextView tvBonusCountPlus;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvVipBonus;

  /**
   * Only bind calls this constructor, so every field is non-null.
   */
  private ItemLoginBonusNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLoginBonus, @NonNull View itemBgView,
      @NonNull ImageView ivCoupon, @NonNull TextView tvAddTip, @NonNull TextView tvBonusCount,
      @NonNull TextView tvBonusCountPlus, @NonNull TextView tvDay, @NonNull TextView tvVipBonus) {
    this.rootView = rootView;
    this.animLoginBonus = animLoginBonus;
    this.itemBgView = itemBgView;
    this.ivCoupon = ivCoupon;
    this.tvAddTip = tvAddTip;
    this.tvBonusCount = tvBonusCount;
    this.tvBonusCountPlus = tvBonusCountPlus;
    this.tvDay = tvDay;
    this.tvVipBonus = tvVipBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginBonusNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginBonusNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent only supplies layout params, and attaching follows
    // separately.
    View root = inflater.inflate(R.layout.item_login_bonus_normal, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginBonusNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: with animLoginBonus and itemBgView present but ivCoupon absent, the break leaves id
    // as R.id.ivCoupon and the views after it are not searched.
    missingId: {
      id = R.id.animLoginBonus;
      LottieAnimationView animLoginBonus = ViewBindings.findChildViewById(rootView, id);
      if (animLoginBonus == null) {
        break missingId;
      }

      id = R.id.itemBgView;
      View itemBgView = ViewBindings.findChildViewById(rootView, id);
      if (itemBgView == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tvAddTip;
      TextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tvBonusCount;
      TextView tvBonusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusCount == null) {
        break missingId;
      }

      id = R.id.tvBonusCountPlus;
      TextView tvBonusCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusCountPlus == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvVipBonus;
      TextView tvVipBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBonus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ItemLoginBonusNormalBinding((ConstraintLayout) rootView, animLoginBonus, itemBgView,
          ivCoupon, tvAddTip, tvBonusCount, tvBonusCountPlus, tvDay, tvVipBonus);
    }
    // getResourceName gives the full name, such as one ending in id/ivCoupon, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
