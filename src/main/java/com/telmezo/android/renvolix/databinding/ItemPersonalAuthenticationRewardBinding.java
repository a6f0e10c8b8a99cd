/*
 * Binds the views of one authentication reward item: a number label, a content label and a rounded
 * icon, plus the root itself exposed as rewardContainer. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up three descendants in order and throws with
 * the resource name of the first missing id.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * A view binding class for the layout file {@code item_personal_authentication_reward.xml}.
 */
public final class ItemPersonalAuthenticationRewardBinding implements ViewBinding {

  /**
   * Top view returned by getRoot; it is the same object as rewardContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ConstraintLayout rewardContainer;

  @NonNull
  public final TextView rewardContent;

  @NonNull
  public final RoundCornerImageView rewardIcon;

  private ItemPersonalAuthenticationRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView numTv, @NonNull ConstraintLayout rewardContainer,
      @NonNull TextView rewardContent, @NonNull RoundCornerImageView rewardIcon) {
    this.rootView = rootView;
    this.numTv = numTv;
    this.rewardContainer = rewardContainer;
    this.rewardContent = rewardContent;
    this.rewardIcon = rewardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalAuthenticationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the item goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalAuthenticationRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root rather than parent; attaching is
    // done below on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_personal_authentication_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalAuthenticationRewardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // This field is the root itself, so it is cast rather than looked up; a root of another type
      // fails here with ClassCastException.
      ConstraintLayout rewardContainer = (ConstraintLayout) rootView;

      id = R.id.reward_content;
      TextView rewardContent = ViewBindings.findChildViewById(rootView, id);
      if (rewardContent == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      RoundCornerImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      return new ItemPersonalAuthenticationRewardBinding((ConstraintLayout) rootView, numTv,
          rewardContainer, rewardContent, rewardIcon);
    }
    // For example, with num_tv present but reward_content absent, the message names
    // reward_content, and reward_icon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
