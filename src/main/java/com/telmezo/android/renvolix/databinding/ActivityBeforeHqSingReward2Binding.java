/*
 * Collects the views of one layout, rooted at a ConstraintLayout, into a holder of twenty-three
 * required fields. They form five ConstraintLayouts, each followed by the TextViews whose names
 * share its prefix, plus one separate label. Callers get an instance from inflate, which inflates
 * the layout and passes the tree to bind, or from bind on an existing tree. bind checks ids one by
 * one in a fixed order and throws at the first absent one, so any returned instance holds all
 * twenty-three views in public final fields.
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

/**
 * Only bind constructs this class, since the constructor is private; nothing is reassigned
 * afterwards.
 */
public final class ActivityBeforeHqSingReward2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group of four: this ConstraintLayout and the subtitle, tag and title TextViews after it, each
   * found by the id of matching name.
   */
  @NonNull
  public final ConstraintLayout hqSingBuySingle;

  @NonNull
  public final TextView hqSingBuySingleSubtitle;

  @NonNull
  public final TextView hqSingBuySingleTag;

  @NonNull
  public final TextView hqSingBuySingleTitle;

  /**
   * Group of six, the largest: besides title, subtitle and tag, it holds hqSingBuyVipLabel and
   * hqSingBuyVipOriginPrice.
   */
  @NonNull
  public final ConstraintLayout hqSingBuyVip;

  @NonNull
  public final TextView hqSingBuyVipLabel;

  @NonNull
  public final TextView hqSingBuyVipOriginPrice;

  @NonNull
  public final TextView hqSingBuyVipSubtitle;

  @NonNull
  public final TextView hqSingBuyVipTag;

  @NonNull
  public final TextView hqSingBuyVipTitle;

  @NonNull
  public final ConstraintLayout hqSingRewardAd;

  @NonNull
  public final TextView hqSingRewardAdSubtitle;

  @NonNull
  public final TextView hqSingRewardAdTag;

  @NonNull
  public final TextView hqSingRewardAdTitle;

  /**
   * Unlike the other groups, this one pairs its ConstraintLayout with destroy and hint TextViews
   * rather than with a title, subtitle and tag.
   */
  @NonNull
  public final ConstraintLayout hqSingRewardContainer;

  @NonNull
  public final TextView hqSingRewardDestroy;

  @NonNull
  public final TextView hqSingRewardHintDesc;

  @NonNull
  public final TextView hqSingRewardHintTitle;

  @NonNull
  public final ConstraintLayout hqSingRewardSingerlv;

  @NonNull
  public final TextView hqSingRewardSingerlvSubtitle;

  @NonNull
  public final TextView hqSingRewardSingerlvTag;

  @NonNull
  public final TextView hqSingRewardSingerlvTitle;

  /**
   * Its id, hq_sing_singerlv_label, lacks the reward segment of the group above, so it is looked
   * up on its own, last of all.
   */
  @NonNull
  public final TextView hqSingSingerlvLabel;

  /**
   * Assigns the twenty-three views in the same order in which bind passes them; that order must
   * match the call in bind, because many parameters share the TextView type and a swap would still
   * compile.
   */
  private ActivityBeforeHqSingReward2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hqSingBuySingle, @NonNull TextView hqSingBuySingleSubtitle,
      @NonNull TextView hqSingBuySingleTag, @NonNull TextView hqSingBuySingleTitle,
      @NonNull ConstraintLayout hqSingBuyVip, @NonNull TextView hqSingBuyVipLabel,
      @NonNull TextView hqSingBuyVipOriginPrice, @NonNull TextView hqSingBuyVipSubtitle,
      @NonNull TextView hqSingBuyVipTag, @NonNull TextView hqSingBuyVipTitle,
      @NonNull ConstraintLayout hqSingRewardAd, @NonNull TextView hqSingRewardAdSubtitle,
      @NonNull TextView hqSingRewardAdTag, @NonNull TextView hqSingRewardAdTitle,
      @NonNull ConstraintLayout hqSingRewardContainer, @NonNull TextView hqSingRewardDestroy,
      @NonNull TextView hqSingRewardHintDesc, @NonNull TextView hqSingRewardHintTitle,
      @NonNull ConstraintLayout hqSingRewardSingerlv,
      @NonNull TextView hqSingRewardSingerlvSubtitle, @NonNull TextView hqSingRewardSingerlvTag,
      @NonNull TextView hqSingRewardSingerlvTitle, @NonNull TextView hqSingSingerlvLabel) {
    this.rootView = rootView;
    this.hqSingBuySingle = hqSingBuySingle;
    this.hqSingBuySingleSubtitle = hqSingBuySingleSubtitle;
    this.hqSingBuySingleTag = hqSingBuySingleTag;
    this.hqSingBuySingleTitle = hqSingBuySingleTitle;
    this.hqSingBuyVip = hqSingBuyVip;
    this.hqSingBuyVipLabel = hqSingBuyVipLabel;
    this.hqSingBuyVipOriginPrice = hqSingBuyVipOriginPrice;
    this.hqSingBuyVipSubtitle = hqSingBuyVipSubtitle;
    this.hqSingBuyVipTag = hqSingBuyVipTag;
    this.hqSingBuyVipTitle = hqSingBuyVipTitle;
    this.hqSingRewardAd = hqSingRewardAd;
    this.hqSingRewardAdSubtitle = hqSingRewardAdSubtitle;
    this.hqSingRewardAdTag = hqSingRewardAdTag;
    this.hqSingRewardAdTitle = hqSingRewardAdTitle;
    this.hqSingRewardContainer = hqSingRewardContainer;
    this.hqSingRewardDestroy = hqSingRewardDestroy;
    this.hqSingRewardHintDesc = hqSingRewardHintDesc;
    this.hqSingRewardHintTitle = hqSingRewardHintTitle;
    this.hqSingRewardSingerlv = hqSingRewardSingerlv;
    this.hqSingRewardSingerlvSubtitle = hqSingRewardSingerlvSubtitle;
    this.hqSingRewardSingerlvTag = hqSingRewardSingerlvTag;
    this.hqSingRewardSingerlvTitle = hqSingRewardSingerlvTitle;
    this.hqSingSingerlvLabel = hqSingSingerlvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeHqSingReward2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeHqSingReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the new root instead of parent; the literal is the
    // layout resource to inflate.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      // Added only after inflation, which keeps root as the view passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeHqSingReward2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Worked case: if every id through hq_sing_buy_vip_title resolves but hq_sing_reward_ad is
    // absent, the block exits after ten successful lookups with id set to R.id.hq_sing_reward_ad,
    // and the twelve later lookups never run.
    missingId: {
      id = R.id.hq_sing_buy_single;
      ConstraintLayout hqSingBuySingle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuySingle == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_single_subtitle;
      TextView hqSingBuySingleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuySingleSubtitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_single_tag;
      TextView hqSingBuySingleTag = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuySingleTag == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_single_title;
      TextView hqSingBuySingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuySingleTitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_vip;
      ConstraintLayout hqSingBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuyVip == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_vip_label;
      TextView hqSingBuyVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuyVipLabel == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_vip_origin_price;
      TextView hqSingBuyVipOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuyVipOriginPrice == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_vip_subtitle;
      TextView hqSingBuyVipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuyVipSubtitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_vip_tag;
      TextView hqSingBuyVipTag = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuyVipTag == null) {
        break missingId;
      }

      id = R.id.hq_sing_buy_vip_title;
      TextView hqSingBuyVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBuyVipTitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_ad;
      ConstraintLayout hqSingRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardAd == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_ad_subtitle;
      TextView hqSingRewardAdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardAdSubtitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_ad_tag;
      TextView hqSingRewardAdTag = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardAdTag == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_ad_title;
      TextView hqSingRewardAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardAdTitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_container;
      ConstraintLayout hqSingRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardContainer == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_destroy;
      TextView hqSingRewardDestroy = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardDestroy == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_hint_desc;
      TextView hqSingRewardHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardHintDesc == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_hint_title;
      TextView hqSingRewardHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardHintTitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_singerlv;
      ConstraintLayout hqSingRewardSingerlv = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSingerlv == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_singerlv_subtitle;
      TextView hqSingRewardSingerlvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSingerlvSubtitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_singerlv_tag;
      TextView hqSingRewardSingerlvTag = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSingerlvTag == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_singerlv_title;
      TextView hqSingRewardSingerlvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSingerlvTitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_singerlv_label;
      TextView hqSingSingerlvLabel = ViewBindings.findChildViewById(rootView, id);
      if (hqSingSingerlvLabel == null) {
        break missingId;
      }

      // Reached only when every local is non-null; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ActivityBeforeHqSingReward2Binding((ConstraintLayout) rootView, hqSingBuySingle,
          hqSingBuySingleSubtitle, hqSingBuySingleTag, hqSingBuySingleTitle, hqSingBuyVip,
          hqSingBuyVipLabel, hqSingBuyVipOriginPrice, hqSingBuyVipSubtitle, hqSingBuyVipTag,
          hqSingBuyVipTitle, hqSingRewardAd, hqSingRewardAdSubtitle, hqSingRewardAdTag,
          hqSingRewardAdTitle, hqSingRewardContainer, hqSingRewardDestroy, hqSingRewardHintDesc,
          hqSingRewardHintTitle, hqSingRewardSingerlv, hqSingRewardSingerlvSubtitle,
          hqSingRewardSingerlvTag, hqSingRewardSingerlvTitle, hqSingSingerlvLabel);
    }
    // Converts the failing id to its resource name, so the message shows an entry name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
