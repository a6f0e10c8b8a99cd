/*
 * Wraps the item_account_bind_address layout in a ViewBinding that keeps one typed reference for
 * each child view that has an id, so callers reach those views through fields instead of repeated
 * lookups. Callers come in through either inflate overload, which inflates the layout and passes
 * the root to bind, or they call bind on a view tree that already exists. bind looks up the ids in
 * a fixed order and calls the private constructor only after all of them are found, so a binding
 * that is returned never holds a null view. The first id that is not found stops the lookups and
 * throws an exception that names that id.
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

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * view tree it was built from. A new tree needs a new bind call.
 */
public final class ItemAccountBindAddressBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, which getRoot returns. bind fills it by casting the view
   * it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountBindAddress;

  @NonNull
  public final ImageView accountBindAddressArrow;

  @NonNull
  public final TextView accountBindAddressArrowTip;

  @NonNull
  public final TextView accountBindAddressAuth;

  @NonNull
  public final TextView accountBindAddressBtn;

  @NonNull
  public final RelativeLayout accountBindAddressContainer;

  @NonNull
  public final TextView accountBindAddressContent;

  @NonNull
  public final RelativeLayout accountBindAddressExtra;

  @NonNull
  public final TextView accountBindAddressExtraInfo;

  @NonNull
  public final TextView accountBindAddressExtraReward;

  @NonNull
  public final RelativeLayout accountBindAddressFriend;

  /**
   * The three friend views and the three friend-extra views are declared as RoundCornerImageView
   * rather than ImageView. Callers can use that class's own methods on them without casting.
   */
  @NonNull
  public final RoundCornerImageView accountBindAddressFriend1;

  @NonNull
  public final RoundCornerImageView accountBindAddressFriend2;

  @NonNull
  public final RoundCornerImageView accountBindAddressFriend3;

  @NonNull
  public final RelativeLayout accountBindAddressFriendExtra;

  @NonNull
  public final RoundCornerImageView accountBindAddressFriendExtra1;

  @NonNull
  public final RoundCornerImageView accountBindAddressFriendExtra2;

  @NonNull
  public final RoundCornerImageView accountBindAddressFriendExtra3;

  @NonNull
  public final TextView accountBindAddressFriendExtraTip;

  /**
   * This is declared as a plain View, so callers get only the base View methods on it unless they
   * cast.
   */
  @NonNull
  public final View accountBindAddressNewPoint;

  @NonNull
  public final TextView accountBindAddressPwdBtn;

  @NonNull
  public final RelativeLayout accountBindAddressPwdExtra;

  @NonNull
  public final TextView accountBindAddressPwdInfo;

  @NonNull
  public final TextView accountBindAddressRewardInfo;

  @NonNull
  public final TextView accountBindAddressRewardInfo2;

  @NonNull
  public final TextView accountBindAddressRewardTip;

  @NonNull
  public final TextView accountBindAddressScreenName;

  @NonNull
  public final LinearLayout accountBindRewardInfoContainer;

  private ItemAccountBindAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountBindAddress, @NonNull ImageView accountBindAddressArrow,
      @NonNull TextView accountBindAddressArrowTip, @NonNull TextView accountBindAddressAuth,
      @NonNull TextView accountBindAddressBtn,
      @NonNull RelativeLayout accountBindAddressContainer,
      @NonNull TextView accountBindAddressContent,
      @NonNull RelativeLayout accountBindAddressExtra,
      @NonNull TextView accountBindAddressExtraInfo,
      @NonNull TextView accountBindAddressExtraReward,
      @NonNull RelativeLayout accountBindAddressFriend,
      @NonNull RoundCornerImageView accountBindAddressFriend1,
      @NonNull RoundCornerImageView accountBindAddressFriend2,
      @NonNull RoundCornerImageView accountBindAddressFriend3,
      @NonNull RelativeLayout accountBindAddressFriendExtra,
      @NonNull RoundCornerImageView accountBindAddressFriendExtra1,
      @NonNull RoundCornerImageView accountBindAddressFriendExtra2,
      @NonNull RoundCornerImageView accountBindAddressFriendExtra3,
      @NonNull TextView accountBindAddressFriendExtraTip,
      @NonNull View accountBindAddressNewPoint, @NonNull TextView accountBindAddressPwdBtn,
      @NonNull RelativeLayout accountBindAddressPwdExtra,
      @NonNull TextView accountBindAddressPwdInfo,
      @NonNull TextView accountBindAddressRewardInfo,
      @NonNull TextView accountBindAddressRewardInfo2,
      @NonNull TextView accountBindAddressRewardTip,
      @NonNull TextView accountBindAddressScreenName,
      @NonNull LinearLayout accountBindRewardInfoContainer) {
    this.rootView = rootView;
    this.accountBindAddress = accountBindAddress;
    this.accountBindAddressArrow = accountBindAddressArrow;
    this.accountBindAddressArrowTip = accountBindAddressArrowTip;
    this.accountBindAddressAuth = accountBindAddressAuth;
    this.accountBindAddressBtn = accountBindAddressBtn;
    this.accountBindAddressContainer = accountBindAddressContainer;
    this.accountBindAddressContent = accountBindAddressContent;
    this.accountBindAddressExtra = accountBindAddressExtra;
    this.accountBindAddressExtraInfo = accountBindAddressExtraInfo;
    this.accountBindAddressExtraReward = accountBindAddressExtraReward;
    this.accountBindAddressFriend = accountBindAddressFriend;
    this.accountBindAddressFriend1 = accountBindAddressFriend1;
    this.accountBindAddressFriend2 = accountBindAddressFriend2;
    this.accountBindAddressFriend3 = accountBindAddressFriend3;
    this.accountBindAddressFriendExtra = accountBindAddressFriendExtra;
    this.accountBindAddressFriendExtra1 = accountBindAddressFriendExtra1;
    this.accountBindAddressFriendExtra2 = accountBindAddressFriendExtra2;
    this.accountBindAddressFriendExtra3 = accountBindAddressFriendExtra3;
    this.accountBindAddressFriendExtraTip = accountBindAddressFriendExtraTip;
    this.accountBindAddressNewPoint = accountBindAddressNewPoint;
    this.accountBindAddressPwdBtn = accountBindAddressPwdBtn;
    this.accountBindAddressPwdExtra = accountBindAddressPwdExtra;
    this.accountBindAddressPwdInfo = accountBindAddressPwdInfo;
    this.accountBindAddressRewardInfo = accountBindAddressRewardInfo;
    this.accountBindAddressRewardInfo2 = accountBindAddressRewardInfo2;
    this.accountBindAddressRewardTip = accountBindAddressRewardTip;
    this.accountBindAddressScreenName = accountBindAddressScreenName;
    this.accountBindRewardInfoContainer = accountBindRewardInfoContainer;
  }

  /**
   * This returns the same LinearLayout on every call, because the binding never rebuilds its tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the inflated view gets no layout params from a parent and is
   * not attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemAccountBindAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This inflates with attach set to false and adds the view afterwards. The binding's root is
   * then always the inflated layout, and never the parent that LayoutInflater would return if it
   * attached the view itself.
   */
  @NonNull
  public static ItemAccountBindAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed here even though attaching is deferred. When the parent is not
    // null, LayoutInflater uses it to create the root's layout params.
    View root = inflater.inflate(R.layout.item_account_bind_address, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. Always
    // supply a parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required child. If one is missing, the view has already been added to the
    // parent above when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds a binding for a view tree that already exists. rootView must be a LinearLayout that
   * contains every id looked up below, or an exception is thrown.
   */
  @NonNull
  public static ItemAccountBindAddressBinding bind(@NonNull View rootView) {
    // Each step overwrites this with the id it is about to look up. After a break, it still holds
    // the id of the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and going straight to
    // the error path. The constructor therefore runs only when all 28 lookups succeed.
    missingId: {
      id = R.id.account_bind_address;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself. Its
      // return type comes from the local variable. A view with this id but a different class fails
      // with ClassCastException on this assignment instead of at the null check below.
      ImageView accountBindAddress = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddress == null) {
        // Leaves the block with id still set to this view's id, so none of the later lookups run.
        break missingId;
      }

      id = R.id.account_bind_address_arrow;
      ImageView accountBindAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressArrow == null) {
        break missingId;
      }

      id = R.id.account_bind_address_arrow_tip;
      TextView accountBindAddressArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressArrowTip == null) {
        break missingId;
      }

      id = R.id.account_bind_address_auth;
      TextView accountBindAddressAuth = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressAuth == null) {
        break missingId;
      }

      id = R.id.account_bind_address_btn;
      TextView accountBindAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressBtn == null) {
        break missingId;
      }

      id = R.id.account_bind_address_container;
      RelativeLayout accountBindAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_address_content;
      TextView accountBindAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressContent == null) {
        break missingId;
      }

      id = R.id.account_bind_address_extra;
      RelativeLayout accountBindAddressExtra = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressExtra == null) {
        break missingId;
      }

      id = R.id.account_bind_address_extra_info;
      TextView accountBindAddressExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressExtraInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_address_extra_reward;
      TextView accountBindAddressExtraReward = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressExtraReward == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend;
      RelativeLayout accountBindAddressFriend = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriend == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_1;
      RoundCornerImageView accountBindAddressFriend1 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriend1 == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_2;
      RoundCornerImageView accountBindAddressFriend2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriend2 == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_3;
      RoundCornerImageView accountBindAddressFriend3 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriend3 == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_extra;
      RelativeLayout accountBindAddressFriendExtra = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriendExtra == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_extra_1;
      RoundCornerImageView accountBindAddressFriendExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriendExtra1 == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_extra_2;
      RoundCornerImageView accountBindAddressFriendExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriendExtra2 == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_extra_3;
      RoundCornerImageView accountBindAddressFriendExtra3 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriendExtra3 == null) {
        break missingId;
      }

      id = R.id.account_bind_address_friend_extra_tip;
      TextView accountBindAddressFriendExtraTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressFriendExtraTip == null) {
        break missingId;
      }

      id = R.id.account_bind_address_new_point;
      // The target type here is View itself, so any view carrying this id passes this step.
      View accountBindAddressNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressNewPoint == null) {
        break missingId;
      }

      id = R.id.account_bind_address_pwd_btn;
      TextView accountBindAddressPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressPwdBtn == null) {
        break missingId;
      }

      id = R.id.account_bind_address_pwd_extra;
      RelativeLayout accountBindAddressPwdExtra = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressPwdExtra == null) {
        break missingId;
      }

      id = R.id.account_bind_address_pwd_info;
      TextView accountBindAddressPwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressPwdInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_address_reward_info;
      TextView accountBindAddressRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressRewardInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_address_reward_info_2;
      TextView accountBindAddressRewardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressRewardInfo2 == null) {
        break missingId;
      }

      id = R.id.account_bind_address_reward_tip;
      TextView accountBindAddressRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressRewardTip == null) {
        break missingId;
      }

      id = R.id.account_bind_address_screen_name;
      TextView accountBindAddressScreenName = ViewBindings.findChildViewById(rootView, id);
      if (accountBindAddressScreenName == null) {
        break missingId;
      }

      id = R.id.account_bind_reward_info_container;
      // This is the last lookup. Reaching the return below means every view was found.
      LinearLayout accountBindRewardInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindRewardInfoContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs after the
      // lookups, so a root of the wrong type that holds every id still fails here.
      return new ItemAccountBindAddressBinding((LinearLayout) rootView, accountBindAddress,
          accountBindAddressArrow, accountBindAddressArrowTip, accountBindAddressAuth,
          accountBindAddressBtn, accountBindAddressContainer, accountBindAddressContent,
          accountBindAddressExtra, accountBindAddressExtraInfo, accountBindAddressExtraReward,
          accountBindAddressFriend, accountBindAddressFriend1, accountBindAddressFriend2,
          accountBindAddressFriend3, accountBindAddressFriendExtra, accountBindAddressFriendExtra1,
          accountBindAddressFriendExtra2, accountBindAddressFriendExtra3,
          accountBindAddressFriendExtraTip, accountBindAddressNewPoint, accountBindAddressPwdBtn,
          accountBindAddressPwdExtra, accountBindAddressPwdInfo, accountBindAddressRewardInfo,
          accountBindAddressRewardInfo2, accountBindAddressRewardTip, accountBindAddressScreenName,
          accountBindRewardInfoContainer);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name. For example, if the arrow lookup failed, id was set at that step, and the
    // message ends with id/account_bind_address_arrow instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced. Callers that
    // catch a specific type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
