/*
 * Maps the item_account_bind_ins layout onto a binding object whose public final fields point at
 * its views. Both inflate overloads build the layout and pass the root to bind. bind can also wrap
 * a root that is already inflated. bind fetches each required child by id, one after another, and
 * either constructs the binding or throws naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * An instance is valid for one inflated root only. Binding another row needs another call to bind.
 */
public final class ItemAccountBindInsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBindIns;

  @NonNull
  public final ImageView accountBindInsArrow;

  @NonNull
  public final TextView accountBindInsArrowTip;

  @NonNull
  public final TextView accountBindInsBtn;

  @NonNull
  public final RelativeLayout accountBindInsContainer;

  @NonNull
  public final TextView accountBindInsContent;

  @NonNull
  public final RelativeLayout accountBindInsFriend;

  /**
   * Typed as ImageView, so the layout view under account_bind_ins_friend1 must be an ImageView or
   * a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView accountBindInsFriend1;

  @NonNull
  public final ImageView accountBindInsFriend2;

  @NonNull
  public final ImageView accountBindInsFriend3;

  @NonNull
  public final View accountBindInsNewPoint;

  @NonNull
  public final LinearLayout accountBindInsRewardContainer;

  @NonNull
  public final TextView accountBindInsRewardInfo;

  @NonNull
  public final TextView accountBindInsRewardInfo2;

  @NonNull
  public final TextView accountBindInsRewardTip;

  @NonNull
  public final TextView accountBindInsScreenName;

  /**
   * Does no checks. Every argument arrives non-null because bind calls this only after all lookups
   * succeed.
   */
  private ItemAccountBindInsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBindIns, @NonNull ImageView accountBindInsArrow,
      @NonNull TextView accountBindInsArrowTip, @NonNull TextView accountBindInsBtn,
      @NonNull RelativeLayout accountBindInsContainer, @NonNull TextView accountBindInsContent,
      @NonNull RelativeLayout accountBindInsFriend, @NonNull ImageView accountBindInsFriend1,
      @NonNull ImageView accountBindInsFriend2, @NonNull ImageView accountBindInsFriend3,
      @NonNull View accountBindInsNewPoint, @NonNull LinearLayout accountBindInsRewardContainer,
      @NonNull TextView accountBindInsRewardInfo, @NonNull TextView accountBindInsRewardInfo2,
      @NonNull TextView accountBindInsRewardTip, @NonNull TextView accountBindInsScreenName) {
    this.rootView = rootView;
    this.accountBindIns = accountBindIns;
    this.accountBindInsArrow = accountBindInsArrow;
    this.accountBindInsArrowTip = accountBindInsArrowTip;
    this.accountBindInsBtn = accountBindInsBtn;
    this.accountBindInsContainer = accountBindInsContainer;
    this.accountBindInsContent = accountBindInsContent;
    this.accountBindInsFriend = accountBindInsFriend;
    this.accountBindInsFriend1 = accountBindInsFriend1;
    this.accountBindInsFriend2 = accountBindInsFriend2;
    this.accountBindInsFriend3 = accountBindInsFriend3;
    this.accountBindInsNewPoint = accountBindInsNewPoint;
    this.accountBindInsRewardContainer = accountBindInsRewardContainer;
    this.accountBindInsRewardInfo = accountBindInsRewardInfo;
    this.accountBindInsRewardInfo2 = accountBindInsRewardInfo2;
    this.accountBindInsRewardTip = accountBindInsRewardTip;
    this.accountBindInsScreenName = accountBindInsScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The stored RelativeLayout root, set once in the constructor.
    return rootView;
  }

  @NonNull
  public static ItemAccountBindInsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The caller places the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBindInsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_account_bind_ins, parent, false);
    if (attachToParent) {
      // Attaching is done manually here, so parent must be non-null when attachToParent is true,
      // or this line throws NullPointerException.
      parent.addView(root);
    }
    // Binding straight after inflation means a layout lacking any required id fails before the
    // caller gets an object.
    return bind(root);
  }

  @NonNull
  public static ItemAccountBindInsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw. id keeps the failing id because it is
    // assigned before each lookup.
    missingId: {
      id = R.id.account_bind_ins;
      ImageView accountBindIns = ViewBindings.findChildViewById(rootView, id);
      if (accountBindIns == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_arrow;
      ImageView accountBindInsArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsArrow == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_arrow_tip;
      TextView accountBindInsArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsArrowTip == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_btn;
      TextView accountBindInsBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsBtn == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a search, so no id is recorded for it. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout accountBindInsContainer = (RelativeLayout) rootView;

      id = R.id.account_bind_ins_content;
      TextView accountBindInsContent = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsContent == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_friend;
      RelativeLayout accountBindInsFriend = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsFriend == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_friend1;
      ImageView accountBindInsFriend1 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsFriend1 == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_friend2;
      ImageView accountBindInsFriend2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsFriend2 == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_friend3;
      ImageView accountBindInsFriend3 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsFriend3 == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_new_point;
      View accountBindInsNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsNewPoint == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_reward_container;
      LinearLayout accountBindInsRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsRewardContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_reward_info;
      TextView accountBindInsRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsRewardInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_reward_info2;
      TextView accountBindInsRewardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsRewardInfo2 == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_reward_tip;
      TextView accountBindInsRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsRewardTip == null) {
        break missingId;
      }

      id = R.id.account_bind_ins_screen_name;
      TextView accountBindInsScreenName = ViewBindings.findChildViewById(rootView, id);
      if (accountBindInsScreenName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The root is given both as rootView
      // and as the container.
      return new ItemAccountBindInsBinding((RelativeLayout) rootView, accountBindIns,
          accountBindInsArrow, accountBindInsArrowTip, accountBindInsBtn, accountBindInsContainer,
          accountBindInsContent, accountBindInsFriend, accountBindInsFriend1, accountBindInsFriend2,
          accountBindInsFriend3, accountBindInsNewPoint, accountBindInsRewardContainer,
          accountBindInsRewardInfo, accountBindInsRewardInfo2, accountBindInsRewardTip,
          accountBindInsScreenName);
    }
    // Converts the last attempted id to its resource name. For example, if
    // account_bind_ins_new_point is missing, the later lookups are skipped and the name ends in
    // id/account_bind_ins_new_point.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view, so the layout and these lookups must agree on
    // every id for binding to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
