/*
 * Holds direct references to every view in the item_account_bind_facebook layout, so callers read
 * the views from fields instead of searching the tree each time. Callers get an instance through
 * either inflate method, which builds the layout and hands the root to bind, or through bind alone
 * for a view that already exists. bind finds each required child, stops at the first one missing,
 * and throws with that view's resource name. All view fields are final, so one instance stays tied
 * to one view tree.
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
 * Instances come only from bind, because the constructor is private, so every field has been
 * checked as non-null before an object exists.
 */
public final class ItemAccountBindFacebookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBindFb;

  @NonNull
  public final ImageView accountBindFbArrow;

  @NonNull
  public final TextView accountBindFbArrowTip;

  @NonNull
  public final TextView accountBindFbBtn;

  @NonNull
  public final RelativeLayout accountBindFbContainer;

  @NonNull
  public final TextView accountBindFbContent;

  @NonNull
  public final RelativeLayout accountBindFbFriend;

  /**
   * Its layout entry must be a RoundCornerImageView or a subclass. Otherwise the generic lookup in
   * bind fails with a ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final RoundCornerImageView accountBindFbFriend1;

  @NonNull
  public final RoundCornerImageView accountBindFbFriend2;

  @NonNull
  public final RoundCornerImageView accountBindFbFriend3;

  @NonNull
  public final View accountBindFbNewPoint;

  @NonNull
  public final LinearLayout accountBindFbRewardContainer;

  @NonNull
  public final TextView accountBindFbRewardInfo;

  @NonNull
  public final TextView accountBindFbRewardInfo2;

  @NonNull
  public final TextView accountBindFbRewardTip;

  @NonNull
  public final TextView accountBindFbScreenName;

  /**
   * Stores references without checking them. The non-null guarantee comes from bind, which fails
   * before reaching this call if any lookup returns null.
   */
  private ItemAccountBindFacebookBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBindFb, @NonNull ImageView accountBindFbArrow,
      @NonNull TextView accountBindFbArrowTip, @NonNull TextView accountBindFbBtn,
      @NonNull RelativeLayout accountBindFbContainer, @NonNull TextView accountBindFbContent,
      @NonNull RelativeLayout accountBindFbFriend, @NonNull RoundCornerImageView accountBindFbFriend1,
      @NonNull RoundCornerImageView accountBindFbFriend2,
      @NonNull RoundCornerImageView accountBindFbFriend3, @NonNull View accountBindFbNewPoint,
      @NonNull LinearLayout accountBindFbRewardContainer, @NonNull TextView accountBindFbRewardInfo,
      @NonNull TextView accountBindFbRewardInfo2, @NonNull TextView accountBindFbRewardTip,
      @NonNull TextView accountBindFbScreenName) {
    this.rootView = rootView;
    this.accountBindFb = accountBindFb;
    this.accountBindFbArrow = accountBindFbArrow;
    this.accountBindFbArrowTip = accountBindFbArrowTip;
    this.accountBindFbBtn = accountBindFbBtn;
    this.accountBindFbContainer = accountBindFbContainer;
    this.accountBindFbContent = accountBindFbContent;
    this.accountBindFbFriend = accountBindFbFriend;
    this.accountBindFbFriend1 = accountBindFbFriend1;
    this.accountBindFbFriend2 = accountBindFbFriend2;
    this.accountBindFbFriend3 = accountBindFbFriend3;
    this.accountBindFbNewPoint = accountBindFbNewPoint;
    this.accountBindFbRewardContainer = accountBindFbRewardContainer;
    this.accountBindFbRewardInfo = accountBindFbRewardInfo;
    this.accountBindFbRewardInfo2 = accountBindFbRewardInfo2;
    this.accountBindFbRewardTip = accountBindFbRewardTip;
    this.accountBindFbScreenName = accountBindFbScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, which is the top of the inflated item.
    return rootView;
  }

  @NonNull
  public static ItemAccountBindFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against a
    // container, and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBindFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater never attaches the view itself. The parent is still
    // passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.item_account_bind_facebook, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. A null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    // Returns through bind, so an inflated layout that lacks a required id throws the same way as
    // binding an existing view.
    return bind(root);
  }

  @NonNull
  public static ItemAccountBindFacebookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed. The block exits normally only through the return.
    missingId: {
      id = R.id.account_bind_fb;
      ImageView accountBindFb = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFb == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_arrow;
      ImageView accountBindFbArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbArrow == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_arrow_tip;
      TextView accountBindFbArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbArrowTip == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_btn;
      TextView accountBindFbBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbBtn == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first four lookups have passed.
      RelativeLayout accountBindFbContainer = (RelativeLayout) rootView;

      id = R.id.account_bind_fb_content;
      TextView accountBindFbContent = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbContent == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_friend;
      RelativeLayout accountBindFbFriend = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbFriend == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_friend1;
      RoundCornerImageView accountBindFbFriend1 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbFriend1 == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_friend2;
      RoundCornerImageView accountBindFbFriend2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbFriend2 == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_friend3;
      RoundCornerImageView accountBindFbFriend3 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbFriend3 == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_new_point;
      View accountBindFbNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbNewPoint == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_reward_container;
      LinearLayout accountBindFbRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbRewardContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_reward_info;
      TextView accountBindFbRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbRewardInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_reward_info2;
      TextView accountBindFbRewardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbRewardInfo2 == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_reward_tip;
      TextView accountBindFbRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbRewardTip == null) {
        break missingId;
      }

      id = R.id.account_bind_fb_screen_name;
      TextView accountBindFbScreenName = ViewBindings.findChildViewById(rootView, id);
      if (accountBindFbScreenName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is passed twice, as rootView and
      // as the container.
      return new ItemAccountBindFacebookBinding((RelativeLayout) rootView, accountBindFb,
          accountBindFbArrow, accountBindFbArrowTip, accountBindFbBtn, accountBindFbContainer,
          accountBindFbContent, accountBindFbFriend, accountBindFbFriend1, accountBindFbFriend2,
          accountBindFbFriend3, accountBindFbNewPoint, accountBindFbRewardContainer,
          accountBindFbRewardInfo, accountBindFbRewardInfo2, accountBindFbRewardTip,
          accountBindFbScreenName);
    }
    // Because each step assigns id before its lookup, id names the first view that was missing.
    // For example, if account_bind_fb_friend2 is absent, this yields a name ending in
    // id/account_bind_fb_friend2.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. The lookups after it never ran, so a fix may show
    // the next missing id on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
