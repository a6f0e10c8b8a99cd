/*
 * Wraps the item_account_bind_twitter layout and exposes its views as typed final fields. Both
 * inflate overloads create the view tree and hand it to bind, and callers holding an inflated root
 * can call bind directly. bind checks fifteen child ids in a fixed order and throws on the first
 * absent one. A returned instance therefore has every field non-null. The private root
 * RelativeLayout is returned by getRoot and is the same object as accountBindTwContainer.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAccountBindTwitterBinding implements ViewBinding {
  /**
   * Shared with accountBindTwContainer, since both constructor slots receive the same root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBindTw;

  @NonNull
  public final ImageView accountBindTwArrow;

  @NonNull
  public final TextView accountBindTwArrowTip;

  @NonNull
  public final TextView accountBindTwBtn;

  /**
   * Holds the root view itself rather than a looked-up child, so changes to it apply to the entire
   * item.
   */
  @NonNull
  public final RelativeLayout accountBindTwContainer;

  @NonNull
  public final TextView accountBindTwContent;

  @NonNull
  public final RelativeLayout accountBindTwFriend;

  @NonNull
  public final RoundCornerImageView accountBindTwFriend1;

  @NonNull
  public final RoundCornerImageView accountBindTwFriend2;

  @NonNull
  public final RoundCornerImageView accountBindTwFriend3;

  /**
   * Declared as plain View, so anything beyond the base View API needs a cast, although bind still
   * insists it is present.
   */
  @NonNull
  public final View accountBindTwNewPoint;

  @NonNull
  public final LinearLayout accountBindTwRewardContainer;

  @NonNull
  public final TextView accountBindTwRewardInfo;

  @NonNull
  public final TextView accountBindTwRewardInfo2;

  @NonNull
  public final TextView accountBindTwRewardTip;

  @NonNull
  public final TextView accountBindTwScreenName;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor just
   * stores references.
   */
  private ItemAccountBindTwitterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBindTw, @NonNull ImageView accountBindTwArrow,
      @NonNull TextView accountBindTwArrowTip, @NonNull TextView accountBindTwBtn,
      @NonNull RelativeLayout accountBindTwContainer, @NonNull TextView accountBindTwContent,
      @NonNull RelativeLayout accountBindTwFriend,
      @NonNull RoundCornerImageView accountBindTwFriend1,
      @NonNull RoundCornerImageView accountBindTwFriend2,
      @NonNull RoundCornerImageView accountBindTwFriend3, @NonNull View accountBindTwNewPoint,
      @NonNull LinearLayout accountBindTwRewardContainer,
      @NonNull TextView accountBindTwRewardInfo, @NonNull TextView accountBindTwRewardInfo2,
      @NonNull TextView accountBindTwRewardTip, @NonNull TextView accountBindTwScreenName) {
    this.rootView = rootView;
    this.accountBindTw = accountBindTw;
    this.accountBindTwArrow = accountBindTwArrow;
    this.accountBindTwArrowTip = accountBindTwArrowTip;
    this.accountBindTwBtn = accountBindTwBtn;
    this.accountBindTwContainer = accountBindTwContainer;
    this.accountBindTwContent = accountBindTwContent;
    this.accountBindTwFriend = accountBindTwFriend;
    this.accountBindTwFriend1 = accountBindTwFriend1;
    this.accountBindTwFriend2 = accountBindTwFriend2;
    this.accountBindTwFriend3 = accountBindTwFriend3;
    this.accountBindTwNewPoint = accountBindTwNewPoint;
    this.accountBindTwRewardContainer = accountBindTwRewardContainer;
    this.accountBindTwRewardInfo = accountBindTwRewardInfo;
    this.accountBindTwRewardInfo2 = accountBindTwRewardInfo2;
    this.accountBindTwRewardTip = accountBindTwRewardTip;
    this.accountBindTwScreenName = accountBindTwScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, typed narrower than ViewBinding requires, so no cast is
    // needed.
    return rootView;
  }

  @NonNull
  public static ItemAccountBindTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
    // against and are dropped; the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBindTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot; the parent, if any, is used only to build
    // LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.item_account_bind_twitter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    // Reuses bind, so a layout missing any required id fails with bind's exception.
    return bind(root);
  }

  @NonNull
  public static ItemAccountBindTwitterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view. For
    // example, with account_bind_tw_content absent, the four lookups before it pass, id becomes
    // that id, and control jumps past the constructor.
    missingId: {
      id = R.id.account_bind_tw;
      // The generic lookup is cast on assignment, so a view of the wrong class under this id
      // throws ClassCastException rather than reaching the missing-view message.
      ImageView accountBindTw = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTw == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_arrow;
      ImageView accountBindTwArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwArrow == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_arrow_tip;
      TextView accountBindTwArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwArrowTip == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_btn;
      TextView accountBindTwBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwBtn == null) {
        break missingId;
      }

      // Uses the root directly and leaves id unchanged, so this step cannot cause the missing-view
      // report; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout accountBindTwContainer = (RelativeLayout) rootView;

      id = R.id.account_bind_tw_content;
      TextView accountBindTwContent = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwContent == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_friend;
      RelativeLayout accountBindTwFriend = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwFriend == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_friend1;
      RoundCornerImageView accountBindTwFriend1 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwFriend1 == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_friend2;
      RoundCornerImageView accountBindTwFriend2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwFriend2 == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_friend3;
      RoundCornerImageView accountBindTwFriend3 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwFriend3 == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_new_point;
      View accountBindTwNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwNewPoint == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_reward_container;
      LinearLayout accountBindTwRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwRewardContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_reward_info;
      TextView accountBindTwRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwRewardInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_reward_info2;
      TextView accountBindTwRewardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwRewardInfo2 == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_reward_tip;
      TextView accountBindTwRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwRewardTip == null) {
        break missingId;
      }

      id = R.id.account_bind_tw_screen_name;
      TextView accountBindTwScreenName = ViewBindings.findChildViewById(rootView, id);
      if (accountBindTwScreenName == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups succeed; the root is cast once more and supplied
      // both as rootView and as accountBindTwContainer.
      return new ItemAccountBindTwitterBinding((RelativeLayout) rootView, accountBindTw,
          accountBindTwArrow, accountBindTwArrowTip, accountBindTwBtn, accountBindTwContainer,
          accountBindTwContent, accountBindTwFriend, accountBindTwFriend1, accountBindTwFriend2,
          accountBindTwFriend3, accountBindTwNewPoint, accountBindTwRewardContainer,
          accountBindTwRewardInfo, accountBindTwRewardInfo2, accountBindTwRewardTip,
          accountBindTwScreenName);
    }
    // Looks up the full package:type/entry name for the failed id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so it propagates to the caller of bind or inflate as a sign that the layout
    // and this binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
