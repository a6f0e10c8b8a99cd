/*
 * Binds the lounge_detail_level_benefit_reward_item resource, whose one named child is the
 * ImageView iconBenefitReward under a ConstraintLayout root. inflate builds the tree and hands it
 * to bind. bind either wraps both views or throws when the image is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LoungeDetailLevelBenefitRewardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBenefitReward;

  /**
   * Only bind calls this, and only with a view it has already found.
   */
  private LoungeDetailLevelBenefitRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBenefitReward) {
    this.rootView = rootView;
    this.iconBenefitReward = iconBenefitReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailLevelBenefitRewardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailLevelBenefitRewardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so attaching only happens through addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.lounge_detail_level_benefit_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailLevelBenefitRewardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iconBenefitReward;
      // The single required lookup; a null result skips construction and reaches the throw with id
      // set to R.id.iconBenefitReward.
      ImageView iconBenefitReward = ViewBindings.findChildViewById(rootView, id);
      if (iconBenefitReward == null) {
        break missingId;
      }

      return new LoungeDetailLevelBenefitRewardItemBinding((ConstraintLayout) rootView,
          iconBenefitReward);
    }
    // The int id is converted to its resource name, so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
