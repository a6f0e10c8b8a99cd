/*
 * Holds direct references to the views of the actvity_reward_ad layout, so callers read them as
 * final fields instead of searching the view tree. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up ten child views by id in a fixed order, then either builds
 * the holder or throws a NullPointerException naming the first id it could not find. The root must
 * be a ConstraintLayout, because bind casts it to that type and getRoot returns it as one.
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

public final class ActvityRewardAdBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It holds the inflated root after bind has cast it to
   * ConstraintLayout, so a layout with another root type fails at that cast with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rewardAdAnim;

  @NonNull
  public final TextView rewardAdBtnCancel;

  @NonNull
  public final TextView rewardAdBtnContinue;

  @NonNull
  public final ConstraintLayout rewardAdCancelContainer;

  @NonNull
  public final TextView rewardAdCancelDesc;

  @NonNull
  public final ImageView rewardAdClose;

  @NonNull
  public final ConstraintLayout rewardAdContent;

  @NonNull
  public final ConstraintLayout rewardAdLoadingContainer;

  @NonNull
  public final TextView rewardAdLoadingText;

  @NonNull
  public final TextView rewardAdRetry;

  private ActvityRewardAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rewardAdAnim,
      @NonNull TextView rewardAdBtnCancel, @NonNull TextView rewardAdBtnContinue,
      @NonNull ConstraintLayout rewardAdCancelContainer, @NonNull TextView rewardAdCancelDesc,
      @NonNull ImageView rewardAdClose, @NonNull ConstraintLayout rewardAdContent,
      @NonNull ConstraintLayout rewardAdLoadingContainer, @NonNull TextView rewardAdLoadingText,
      @NonNull TextView rewardAdRetry) {
    this.rootView = rootView;
    this.rewardAdAnim = rewardAdAnim;
    this.rewardAdBtnCancel = rewardAdBtnCancel;
    this.rewardAdBtnContinue = rewardAdBtnContinue;
    this.rewardAdCancelContainer = rewardAdCancelContainer;
    this.rewardAdCancelDesc = rewardAdCancelDesc;
    this.rewardAdClose = rewardAdClose;
    this.rewardAdContent = rewardAdContent;
    this.rewardAdLoadingContainer = rewardAdLoadingContainer;
    this.rewardAdLoadingText = rewardAdLoadingText;
    this.rewardAdRetry = rewardAdRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActvityRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // rather than the layout root that bind needs. The parent only supplies layout params here,
    // and it must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.actvity_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only the descendants of rootView, so these ids must sit below the root,
   * not on it. Lookups run in the order written: if both reward_ad_btn_cancel and reward_ad_retry
   * are absent, the break happens at the second lookup and only reward_ad_btn_cancel is reported.
   */
  @NonNull
  public static ActvityRewardAdBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.reward_ad_anim;
      ImageView rewardAdAnim = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdAnim == null) {
        break missingId;
      }

      id = R.id.reward_ad_btn_cancel;
      TextView rewardAdBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdBtnCancel == null) {
        break missingId;
      }

      id = R.id.reward_ad_btn_continue;
      TextView rewardAdBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdBtnContinue == null) {
        break missingId;
      }

      id = R.id.reward_ad_cancel_container;
      ConstraintLayout rewardAdCancelContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdCancelContainer == null) {
        break missingId;
      }

      id = R.id.reward_ad_cancel_desc;
      TextView rewardAdCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdCancelDesc == null) {
        break missingId;
      }

      id = R.id.reward_ad_close;
      ImageView rewardAdClose = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdClose == null) {
        break missingId;
      }

      id = R.id.reward_ad_content;
      ConstraintLayout rewardAdContent = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdContent == null) {
        break missingId;
      }

      id = R.id.reward_ad_loading_container;
      ConstraintLayout rewardAdLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdLoadingContainer == null) {
        break missingId;
      }

      id = R.id.reward_ad_loading_text;
      TextView rewardAdLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdLoadingText == null) {
        break missingId;
      }

      id = R.id.reward_ad_retry;
      TextView rewardAdRetry = ViewBindings.findChildViewById(rootView, id);
      if (rewardAdRetry == null) {
        break missingId;
      }

      return new ActvityRewardAdBinding((ConstraintLayout) rootView, rewardAdAnim,
          rewardAdBtnCancel, rewardAdBtnContinue, rewardAdCancelContainer, rewardAdCancelDesc,
          rewardAdClose, rewardAdContent, rewardAdLoadingContainer, rewardAdLoadingText,
          rewardAdRetry);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    // getResourceName gives the package:type/name form, so a missing close view yields a message
    // ending in id/reward_ad_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
