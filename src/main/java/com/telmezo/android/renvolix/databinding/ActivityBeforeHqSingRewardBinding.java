/*
 * Binds the views of the before-HQ-sing reward layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up six required child ids one after another. bind
 * either builds the binding from all six views or throws, naming the first id it could not find.
 * The private constructor sets the fields once and they never change, and getRoot returns the root
 * that bind was given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code activity_before_hq_sing_reward.xml}
 */
public final class ActivityBeforeHqSingRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View hqSingRewardBuyVip;

  @NonNull
  public final View hqSingRewardDestroy;

  @NonNull
  public final TextView hqSingRewardHintDesc;

  @NonNull
  public final View hqSingRewardPlayAd;

  @NonNull
  public final TextView hqSingRewardSingerUpgrade;

  @NonNull
  public final TextView hqSingRewardSingerUpgradeLabel;

  /**
   * Private: a binding is made only by bind, after each of its views has been found.
   */
  private ActivityBeforeHqSingRewardBinding(@NonNull FrameLayout rootView, @NonNull View hqSingRewardBuyVip, @NonNull View hqSingRewardDestroy, @NonNull TextView hqSingRewardHintDesc, @NonNull View hqSingRewardPlayAd, @NonNull TextView hqSingRewardSingerUpgrade, @NonNull TextView hqSingRewardSingerUpgradeLabel) {
    this.rootView = rootView;
    this.hqSingRewardBuyVip = hqSingRewardBuyVip;
    this.hqSingRewardDestroy = hqSingRewardDestroy;
    this.hqSingRewardHintDesc = hqSingRewardHintDesc;
    this.hqSingRewardPlayAd = hqSingRewardPlayAd;
    this.hqSingRewardSingerUpgrade = hqSingRewardSingerUpgrade;
    this.hqSingRewardSingerUpgradeLabel = hqSingRewardSingerUpgradeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeHqSingRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes get no layout params from one until the
    // root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeHqSingRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the view is added below by hand. parent only supplies
    // layout params here, and it must not be null when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.activity_before_hq_sing_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeHqSingRewardBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.hq_sing_reward_buy_vip;
      // Lookups run in this order and the first failure stops them. If hq_sing_reward_hint_desc is
      // absent, buy_vip and destroy are found, the third lookup breaks out, and the message names
      // hint_desc; later ids go unchecked.
      View hqSingRewardBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardBuyVip == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_destroy;
      View hqSingRewardDestroy = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardDestroy == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_hint_desc;
      TextView hqSingRewardHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardHintDesc == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_play_ad;
      View hqSingRewardPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardPlayAd == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_singer_upgrade;
      TextView hqSingRewardSingerUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSingerUpgrade == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_singer_upgrade_label;
      TextView hqSingRewardSingerUpgradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSingerUpgradeLabel == null) {
        break missingId;
      }

      return new ActivityBeforeHqSingRewardBinding((FrameLayout) rootView, hqSingRewardBuyVip, hqSingRewardDestroy, hqSingRewardHintDesc, hqSingRewardPlayAd, hqSingRewardSingerUpgrade, hqSingRewardSingerUpgradeLabel);
    }
    // Reached only through a break, when id still holds the missing view's id. getResourceName
    // gives that id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
