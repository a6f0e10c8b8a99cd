/*
 * Binds the six views of R.layout.item_login_bonus_normal_free_vip to typed, non-null fields under
 * a ConstraintLayout root. Inflation goes through the inflate overloads into bind, which checks
 * each id in order. It builds the binding through the private constructor only when all six are
 * present, and otherwise throws naming the first missing id. Compared with the
 * item_login_bonus_normal binding in this package, it has no ivCoupon or tvAddTip fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ItemLoginBonusNormalFreeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLoginBonus;

  /**
   * A plain View field, so the layout may use any view class for this id.
   */
  @NonNull
  public final View itemBgView;

  @NonNull
  public final TextView tvBonusCount;

  @NonNull
  public final TextView tvBonusCountPlus;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvVipBonus;

  /**
   * Reached only from bind after all six lookups returned non-null views.
   */
  private ItemLoginBonusNormalFreeVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLoginBonus, @NonNull View itemBgView,
      @NonNull TextView tvBonusCount, @NonNull TextView tvBonusCountPlus, @NonNull TextView tvDay,
      @NonNull TextView tvVipBonus) {
    this.rootView = rootView;
    this.animLoginBonus = animLoginBonus;
    this.itemBgView = itemBgView;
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
  public static ItemLoginBonusNormalFreeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginBonusNormalFreeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, because attaching is done by the addView
    // call that follows.
    View root = inflater.inflate(R.layout.item_login_bonus_normal_free_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginBonusNormalFreeVipBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if only tvVipBonus is absent, all five earlier lookups succeed, id ends as
    // R.id.tvVipBonus and that name appears in the exception.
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

      // Casting to ConstraintLayout fails with ClassCastException if the bound root is another
      // class.
      return new ItemLoginBonusNormalFreeVipBinding((ConstraintLayout) rootView, animLoginBonus,
          itemBgView, tvBonusCount, tvBonusCountPlus, tvDay, tvVipBonus);
    }
    // Converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
