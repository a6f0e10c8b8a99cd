/*
 * Holds typed references to the five child views of the item_ktv_lucky_scroll_mine_reward_detail
 * layout under a ConstraintLayout root. Both inflate methods end in bind, and bind looks up each
 * child by id in declaration order, building the binding only if every lookup succeeds and
 * otherwise throwing with the name of the first absent id. The fields are final and public, so a
 * binding stays tied to the one view tree it was built from.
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
import com.telmezo.android.renvolix.widget.KaraFloatLayout;

public final class ItemKtvLuckyScrollMineRewardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ktvLuckyScrollDetailCoinCount;

  @NonNull
  public final ImageView ktvLuckyScrollDetailCoinIcon;

  /**
   * Typed as KaraFloatLayout, so bind fails with ClassCastException if the view carrying this id
   * is of another class.
   */
  @NonNull
  public final KaraFloatLayout ktvLuckyScrollDetailLabelContainer;

  @NonNull
  public final TextView ktvLuckyScrollDetailScrollCount;

  @NonNull
  public final TextView ktvLuckyScrollDetailTime;

  /**
   * Only bind calls this private constructor, passing views it has already checked for null.
   */
  private ItemKtvLuckyScrollMineRewardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ktvLuckyScrollDetailCoinCount,
      @NonNull ImageView ktvLuckyScrollDetailCoinIcon,
      @NonNull KaraFloatLayout ktvLuckyScrollDetailLabelContainer,
      @NonNull TextView ktvLuckyScrollDetailScrollCount, @NonNull TextView ktvLuckyScrollDetailTime) {
    this.rootView = rootView;
    this.ktvLuckyScrollDetailCoinCount = ktvLuckyScrollDetailCoinCount;
    this.ktvLuckyScrollDetailCoinIcon = ktvLuckyScrollDetailCoinIcon;
    this.ktvLuckyScrollDetailLabelContainer = ktvLuckyScrollDetailLabelContainer;
    this.ktvLuckyScrollDetailScrollCount = ktvLuckyScrollDetailScrollCount;
    this.ktvLuckyScrollDetailTime = ktvLuckyScrollDetailTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvLuckyScrollMineRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvLuckyScrollMineRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ktv_lucky_scroll_mine_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvLuckyScrollMineRewardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on the absent child; for example,
    // if only ktvLuckyScrollDetailTime is absent, the first four lookups pass and the message
    // names that id.
    missingId: {
      id = R.id.ktvLuckyScrollDetailCoinCount;
      TextView ktvLuckyScrollDetailCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (ktvLuckyScrollDetailCoinCount == null) {
        break missingId;
      }

      id = R.id.ktvLuckyScrollDetailCoinIcon;
      ImageView ktvLuckyScrollDetailCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ktvLuckyScrollDetailCoinIcon == null) {
        break missingId;
      }

      id = R.id.ktvLuckyScrollDetailLabelContainer;
      KaraFloatLayout ktvLuckyScrollDetailLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvLuckyScrollDetailLabelContainer == null) {
        break missingId;
      }

      id = R.id.ktvLuckyScrollDetailScrollCount;
      TextView ktvLuckyScrollDetailScrollCount = ViewBindings.findChildViewById(rootView, id);
      if (ktvLuckyScrollDetailScrollCount == null) {
        break missingId;
      }

      id = R.id.ktvLuckyScrollDetailTime;
      TextView ktvLuckyScrollDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (ktvLuckyScrollDetailTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ItemKtvLuckyScrollMineRewardDetailBinding((ConstraintLayout) rootView,
          ktvLuckyScrollDetailCoinCount, ktvLuckyScrollDetailCoinIcon,
          ktvLuckyScrollDetailLabelContainer, ktvLuckyScrollDetailScrollCount,
          ktvLuckyScrollDetailTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
