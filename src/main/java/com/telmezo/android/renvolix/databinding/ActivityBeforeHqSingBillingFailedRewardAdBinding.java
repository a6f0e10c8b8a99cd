/*
 * Collects the views of one layout, rooted at a ConstraintLayout, into a holder with eight
 * required fields: two ConstraintLayouts and six TextViews. inflate builds the tree and passes it
 * to bind, and bind can also be called on an existing tree. Lookups run in a fixed order, and the
 * first absent id aborts with an exception, so no instance is ever created with a view missing.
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
 * Constructed only through bind; every field is final and set exactly once.
 */
public final class ActivityBeforeHqSingBillingFailedRewardAdBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are never null, because bind throws before construction when any lookup
   * fails.
   */
  @NonNull
  public final ConstraintLayout hqSingBillingFailedContainer;

  @NonNull
  public final TextView hqSingBillingFailedDestroy;

  @NonNull
  public final TextView hqSingBillingFailedHintDesc;

  @NonNull
  public final TextView hqSingBillingFailedPlayAd;

  @NonNull
  public final ConstraintLayout hqSingRewardSilverAd;

  @NonNull
  public final TextView hqSingRewardSilverAdSubtitle;

  @NonNull
  public final TextView hqSingRewardSilverAdTag;

  @NonNull
  public final TextView hqSingRewardSilverAdTitle;

  /**
   * Assigns references only; the checks live in bind.
   */
  private ActivityBeforeHqSingBillingFailedRewardAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hqSingBillingFailedContainer,
      @NonNull TextView hqSingBillingFailedDestroy,
      @NonNull TextView hqSingBillingFailedHintDesc, @NonNull TextView hqSingBillingFailedPlayAd,
      @NonNull ConstraintLayout hqSingRewardSilverAd,
      @NonNull TextView hqSingRewardSilverAdSubtitle,
      @NonNull TextView hqSingRewardSilverAdTag, @NonNull TextView hqSingRewardSilverAdTitle) {
    this.rootView = rootView;
    this.hqSingBillingFailedContainer = hqSingBillingFailedContainer;
    this.hqSingBillingFailedDestroy = hqSingBillingFailedDestroy;
    this.hqSingBillingFailedHintDesc = hqSingBillingFailedHintDesc;
    this.hqSingBillingFailedPlayAd = hqSingBillingFailedPlayAd;
    this.hqSingRewardSilverAd = hqSingRewardSilverAd;
    this.hqSingRewardSilverAdSubtitle = hqSingRewardSilverAdSubtitle;
    this.hqSingRewardSilverAdTag = hqSingRewardSilverAdTag;
    this.hqSingRewardSilverAdTitle = hqSingRewardSilverAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeHqSingBillingFailedRewardAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeHqSingBillingFailedRewardAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the new root, not parent; the literal is the
    // layout resource to inflate.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeHqSingBillingFailedRewardAdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Example: if the container and the destroy text are found but
    // hq_sing_billing_failed_hint_desc is not, id holds that entry when the block exits and the
    // remaining five lookups are skipped.
    missingId: {
      id = R.id.hq_sing_billing_failed_container;
      ConstraintLayout hqSingBillingFailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBillingFailedContainer == null) {
        break missingId;
      }

      id = R.id.hq_sing_billing_failed_destroy;
      TextView hqSingBillingFailedDestroy = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBillingFailedDestroy == null) {
        break missingId;
      }

      id = R.id.hq_sing_billing_failed_hint_desc;
      TextView hqSingBillingFailedHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBillingFailedHintDesc == null) {
        break missingId;
      }

      id = R.id.hq_sing_billing_failed_play_ad;
      TextView hqSingBillingFailedPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (hqSingBillingFailedPlayAd == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_silver_ad;
      ConstraintLayout hqSingRewardSilverAd = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSilverAd == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_silver_ad_subtitle;
      TextView hqSingRewardSilverAdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSilverAdSubtitle == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_silver_ad_tag;
      TextView hqSingRewardSilverAdTag = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSilverAdTag == null) {
        break missingId;
      }

      id = R.id.hq_sing_reward_silver_ad_title;
      TextView hqSingRewardSilverAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (hqSingRewardSilverAdTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityBeforeHqSingBillingFailedRewardAdBinding((ConstraintLayout) rootView,
          hqSingBillingFailedContainer, hqSingBillingFailedDestroy, hqSingBillingFailedHintDesc,
          hqSingBillingFailedPlayAd, hqSingRewardSilverAd, hqSingRewardSilverAdSubtitle,
          hqSingRewardSilverAdTag, hqSingRewardSilverAdTitle);
    }
    // Using the resource name instead of the raw integer makes the message identify the missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
