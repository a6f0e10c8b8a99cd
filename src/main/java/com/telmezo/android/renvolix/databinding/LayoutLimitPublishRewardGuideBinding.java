/*
 * Binds a reward guide layout whose root is a custom SingPublishRewardGuideView holding a hint
 * bubble, an icon, a title and a description. inflate always builds a detached root first and adds
 * it to a parent only on request. bind takes the root as a container field, then resolves the four
 * children in a fixed order and throws on the first one it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SingPublishRewardGuideView;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutLimitPublishRewardGuideBinding implements ViewBinding {
  @NonNull
  private final SingPublishRewardGuideView rootView;

  @NonNull
  public final SingPublishRewardGuideView limitRewardGuideContainer;

  @NonNull
  public final HintBubbleView limitRewardGuideHint;

  @NonNull
  public final TextView rewardGuideDes;

  @NonNull
  public final RoundCornerImageView rewardGuideIcon;

  @NonNull
  public final TextView rewardGuideTitle;

  private LayoutLimitPublishRewardGuideBinding(@NonNull SingPublishRewardGuideView rootView,
      @NonNull SingPublishRewardGuideView limitRewardGuideContainer,
      @NonNull HintBubbleView limitRewardGuideHint, @NonNull TextView rewardGuideDes,
      @NonNull RoundCornerImageView rewardGuideIcon, @NonNull TextView rewardGuideTitle) {
    this.rootView = rootView;
    this.limitRewardGuideContainer = limitRewardGuideContainer;
    this.limitRewardGuideHint = limitRewardGuideHint;
    this.rewardGuideDes = rewardGuideDes;
    this.rewardGuideIcon = rewardGuideIcon;
    this.rewardGuideTitle = rewardGuideTitle;
  }

  @Override
  @NonNull
  public SingPublishRewardGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLimitPublishRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLimitPublishRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; adding the view is the next
    // step.
    View root = inflater.inflate(R.layout.layout_limit_publish_reward_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLimitPublishRewardGuideBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before a missing child could be reported.
    SingPublishRewardGuideView limitRewardGuideContainer = (SingPublishRewardGuideView) rootView;
    // id holds the view being looked up, reported if that view is missing.
    int id;
    // Order is hint, description, icon, title; if the hint exists but the description does not,
    // the exception names reward_guide_des and the icon and title are never searched.
    missingId: {
      id = R.id.limit_reward_guide_hint;
      HintBubbleView limitRewardGuideHint = ViewBindings.findChildViewById(rootView, id);
      if (limitRewardGuideHint == null) {
        break missingId;
      }

      id = R.id.reward_guide_des;
      TextView rewardGuideDes = ViewBindings.findChildViewById(rootView, id);
      if (rewardGuideDes == null) {
        break missingId;
      }

      id = R.id.reward_guide_icon;
      RoundCornerImageView rewardGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardGuideIcon == null) {
        break missingId;
      }

      id = R.id.reward_guide_title;
      TextView rewardGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardGuideTitle == null) {
        break missingId;
      }

      // The root is cast a second time here and passed alongside limitRewardGuideContainer, which
      // is the same object.
      return new LayoutLimitPublishRewardGuideBinding((SingPublishRewardGuideView) rootView,
          limitRewardGuideContainer, limitRewardGuideHint, rewardGuideDes, rewardGuideIcon,
          rewardGuideTitle);
    }
    // Only a break leads here, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
