/*
 * Binds seven views of R.layout.item_login_bonus_vip to typed, non-null fields under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each id in a fixed
 * order. It constructs the binding only when every view is present, and otherwise throws a
 * NullPointerException naming the first missing id. Next to the other login bonus bindings in this
 * package, it adds tvBonusExtraCount and tvBonusExtraCountPlus and has no tvVipBonus.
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

public final class ItemLoginBonusVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animLoginBonus;

  @NonNull
  public final View itemBgView;

  @NonNull
  public final TextView tvBonusCount;

  @NonNull
  public final TextView tvBonusCountPlus;

  @NonNull
  public final TextView tvBonusExtraCount;

  @NonNull
  public final TextView tvBonusExtraCountPlus;

  @NonNull
  public final TextView tvDay;

  /**
   * Private: bind is the only caller, so no field can be null.
   */
  private ItemLoginBonusVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLoginBonus, @NonNull View itemBgView,
      @NonNull TextView tvBonusCount, @NonNull TextView tvBonusCountPlus,
      @NonNull TextView tvBonusExtraCount, @NonNull TextView tvBonusExtraCountPlus,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.animLoginBonus = animLoginBonus;
    this.itemBgView = itemBgView;
    this.tvBonusCount = tvBonusCount;
    this.tvBonusCountPlus = tvBonusCountPlus;
    this.tvBonusExtraCount = tvBonusExtraCount;
    this.tvBonusExtraCountPlus = tvBonusExtraCountPlus;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginBonusVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginBonusVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachment, if requested, is the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_login_bonus_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginBonusVipBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if tvBonusExtraCount is absent, id is R.id.tvBonusExtraCount at the break, so
    // tvBonusExtraCountPlus and tvDay are never looked up even if they are also missing.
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

      id = R.id.tvBonusExtraCount;
      TextView tvBonusExtraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusExtraCount == null) {
        break missingId;
      }

      id = R.id.tvBonusExtraCountPlus;
      TextView tvBonusExtraCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusExtraCountPlus == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout root is that class.
      return new ItemLoginBonusVipBinding((ConstraintLayout) rootView, animLoginBonus, itemBgView,
          tvBonusCount, tvBonusCountPlus, tvBonusExtraCount, tvBonusExtraCountPlus, tvDay);
    }
    // getResourceName yields the full package-qualified name so the message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
