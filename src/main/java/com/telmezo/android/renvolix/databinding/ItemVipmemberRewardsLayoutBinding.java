/*
 * Inflates item_vipmember_rewards_layout, or binds a tree already inflated from it, and keeps
 * final references to two TextViews, an ImageView and the ConstraintLayout root. Callers reach an
 * instance only through inflate or bind. bind runs three lookups, casts the root, and throws on
 * the first missing id.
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

public final class ItemVipmemberRewardsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRewardDesc;

  @NonNull
  public final ImageView itemRewardIcon;

  @NonNull
  public final TextView itemRewardName;

  /**
   * Holds the same ConstraintLayout as rootView, so getRoot() and this field return one object.
   */
  @NonNull
  public final ConstraintLayout root;

  private ItemVipmemberRewardsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemRewardDesc, @NonNull ImageView itemRewardIcon,
      @NonNull TextView itemRewardName, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.itemRewardDesc = itemRewardDesc;
    this.itemRewardIcon = itemRewardIcon;
    this.itemRewardName = itemRewardName;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipmemberRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes from the resource are not applied as
    // layout params and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipmemberRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never handed to the inflater but done below when requested, so the view
    // returned here is the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_vipmember_rewards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipmemberRewardsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_reward_desc;
      TextView itemRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemRewardDesc == null) {
        break missingId;
      }

      id = R.id.item_reward_icon;
      // A view found under this id that is not an ImageView throws ClassCastException at this
      // assignment, not NullPointerException.
      ImageView itemRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRewardIcon == null) {
        break missingId;
      }

      id = R.id.item_reward_name;
      TextView itemRewardName = ViewBindings.findChildViewById(rootView, id);
      if (itemRewardName == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemVipmemberRewardsLayoutBinding((ConstraintLayout) rootView, itemRewardDesc,
          itemRewardIcon, itemRewardName, root);
    }
    // Example: with item_reward_icon missing, id stops at that value and the message carries its
    // resource name; the later item_reward_name check never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
