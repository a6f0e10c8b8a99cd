/*
 * Binds the debug rank layout's five buttons to fields. inflate loads the layout and passes its
 * root to bind, which finds each button by id and builds the binding. Rather than return a partial
 * binding, bind throws a NullPointerException naming the first missing id, and the root must be a
 * LinearLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button liveBox;

  @NonNull
  public final Button liveReward;

  @NonNull
  public final Button rankGift;

  @NonNull
  public final Button rankHot;

  @NonNull
  public final Button rankOnline;

  private ActivityDebugRankBinding(@NonNull LinearLayout rootView, @NonNull Button liveBox,
      @NonNull Button liveReward, @NonNull Button rankGift, @NonNull Button rankHot,
      @NonNull Button rankOnline) {
    this.rootView = rootView;
    this.liveBox = liveBox;
    this.liveReward = liveReward;
    this.rankGift = rankGift;
    this.rankHot = rankHot;
    this.rankOnline = rankOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching, so
    // attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_debug_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugRankBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups follow field order, from live_box through rank_online, and id is set before each
    // one, so a break leaves the failed id in it. With rank_hot missing, the three lookups before
    // it succeed and the message names rank_hot.
    missingId: {
      id = R.id.live_box;
      Button liveBox = ViewBindings.findChildViewById(rootView, id);
      if (liveBox == null) {
        break missingId;
      }

      id = R.id.live_reward;
      Button liveReward = ViewBindings.findChildViewById(rootView, id);
      if (liveReward == null) {
        break missingId;
      }

      id = R.id.rank_gift;
      Button rankGift = ViewBindings.findChildViewById(rootView, id);
      if (rankGift == null) {
        break missingId;
      }

      id = R.id.rank_hot;
      Button rankHot = ViewBindings.findChildViewById(rootView, id);
      if (rankHot == null) {
        break missingId;
      }

      id = R.id.rank_online;
      Button rankOnline = ViewBindings.findChildViewById(rootView, id);
      if (rankOnline == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the layout's root is another type.
      return new ActivityDebugRankBinding((LinearLayout) rootView, liveBox, liveReward, rankGift,
          rankHot, rankOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
