/*
 * Gives typed access to the item_vip_member_reward layout: a LinearLayout root with three
 * TextViews, a RecyclerView, a nested LinearLayout and an ImageView. Both inflate overloads create
 * the tree and pass its root to bind. bind resolves the six children in field order and either
 * builds the object or throws, naming the first ID it could not find. The object keeps no state
 * beyond these final view references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rewardsDesc;

  @NonNull
  public final TextView rewardsMark;

  @NonNull
  public final RecyclerView rewardsRecyclerView;

  @NonNull
  public final TextView rewardsTitle;

  @NonNull
  public final LinearLayout rewardsTitleContainer;

  @NonNull
  public final ImageView rewardsTriangle;

  private ItemVipMemberRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rewardsDesc, @NonNull TextView rewardsMark,
      @NonNull RecyclerView rewardsRecyclerView, @NonNull TextView rewardsTitle,
      @NonNull LinearLayout rewardsTitleContainer, @NonNull ImageView rewardsTriangle) {
    this.rootView = rootView;
    this.rewardsDesc = rewardsDesc;
    this.rewardsMark = rewardsMark;
    this.rewardsRecyclerView = rewardsRecyclerView;
    this.rewardsTitle = rewardsTitle;
    this.rewardsTitleContainer = rewardsTitleContainer;
    this.rewardsTriangle = rewardsTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view handed to bind, typed as LinearLayout so no cast is needed.
    return rootView;
  }

  @NonNull
  public static ItemVipMemberRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot() to a container, and the root gets
    // no LayoutParams until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because with attach true the inflater would return the parent, not this
    // layout's root; the parent is passed only so LayoutParams match it.
    View root = inflater.inflate(R.layout.item_vip_member_reward, parent, false);
    if (attachToParent) {
      // Only safe to reach with a non-null parent; true with null fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberRewardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // A break from any of the six checks lands on the throw with id holding the ID that failed;
    // when several views are missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.rewardsDesc;
      TextView rewardsDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardsDesc == null) {
        break missingId;
      }

      id = R.id.rewardsMark;
      TextView rewardsMark = ViewBindings.findChildViewById(rootView, id);
      if (rewardsMark == null) {
        break missingId;
      }

      id = R.id.rewardsRecyclerView;
      RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rewardsTitle;
      TextView rewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTitle == null) {
        break missingId;
      }

      // The nested LinearLayout is a separate child of the root and must be found by its own ID.
      id = R.id.rewardsTitleContainer;
      LinearLayout rewardsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTitleContainer == null) {
        break missingId;
      }

      id = R.id.rewardsTriangle;
      // If the view with this ID is not an ImageView, the assignment fails with a cast error
      // instead of being reported as missing.
      ImageView rewardsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTriangle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type throws ClassCastException.
      return new ItemVipMemberRewardBinding((LinearLayout) rootView, rewardsDesc, rewardsMark,
          rewardsRecyclerView, rewardsTitle, rewardsTitleContainer, rewardsTriangle);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.telmezo.android.renvolix:id/rewardsTriangle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
