/*
 * Gives typed access to the item_vip_member_card layout, a ConstraintLayout root with ten required
 * descendants. The inflate overloads create the tree and hand it to bind, which looks up each
 * descendant by id in field order, stops at the first one missing, and otherwise builds the
 * instance. vipHeaderContainer is not looked up: it is the root itself, so it and getRoot return
 * the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.member.refactoring.widget.VipMemberLevelProgressView;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemVipMemberCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView headerAvatarIv;

  @NonNull
  public final TextView headerDescTv;

  @NonNull
  public final TextView headerGoogleSubscription;

  @NonNull
  public final AppCompatTextView headerTitleTv;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final TextView jumpTextTv;

  @NonNull
  public final VipMemberLevelProgressView progressLevel;

  @NonNull
  public final AppCompatTextView tvVipInfo;

  @NonNull
  public final ViewFlipper vfNoticeScroll;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout vipHeaderContainer;

  private ItemVipMemberCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView headerAvatarIv, @NonNull TextView headerDescTv,
      @NonNull TextView headerGoogleSubscription, @NonNull AppCompatTextView headerTitleTv,
      @NonNull ImageView ivMore, @NonNull ImageView ivRule, @NonNull TextView jumpTextTv,
      @NonNull VipMemberLevelProgressView progressLevel, @NonNull AppCompatTextView tvVipInfo,
      @NonNull ViewFlipper vfNoticeScroll, @NonNull ConstraintLayout vipHeaderContainer) {
    this.rootView = rootView;
    this.headerAvatarIv = headerAvatarIv;
    this.headerDescTv = headerDescTv;
    this.headerGoogleSubscription = headerGoogleSubscription;
    this.headerTitleTv = headerTitleTv;
    this.ivMore = ivMore;
    this.ivRule = ivRule;
    this.jumpTextTv = jumpTextTv;
    this.progressLevel = progressLevel;
    this.tvVipInfo = tvVipInfo;
    this.vfNoticeScroll = vfNoticeScroll;
    this.vipHeaderContainer = vipHeaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's LayoutParams here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.item_vip_member_card, parent, false);
    // Needs a non-null parent when true; because the root is added before bind, a failed bind
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id for the error message;
    // a complete pass returns inside the block.
    missingId: {
      id = R.id.headerAvatarIv;
      AvatarView headerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatarIv == null) {
        break missingId;
      }

      id = R.id.headerDescTv;
      TextView headerDescTv = ViewBindings.findChildViewById(rootView, id);
      if (headerDescTv == null) {
        break missingId;
      }

      id = R.id.headerGoogleSubscription;
      TextView headerGoogleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (headerGoogleSubscription == null) {
        break missingId;
      }

      id = R.id.headerTitleTv;
      AppCompatTextView headerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTv == null) {
        break missingId;
      }

      // The resource id is iv_more while the field is ivMore; match views to the layout by the id,
      // not the field name.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.jumpTextTv;
      TextView jumpTextTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpTextTv == null) {
        break missingId;
      }

      id = R.id.progressLevel;
      // A view under this id that is not a VipMemberLevelProgressView throws ClassCastException on
      // assignment instead of reaching the missing-view path.
      VipMemberLevelProgressView progressLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      AppCompatTextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // Last lookup: if only this flipper were missing, the error would name R.id.vf_notice_scroll
      // after nine successful lookups.
      id = R.id.vf_notice_scroll;
      ViewFlipper vfNoticeScroll = ViewBindings.findChildViewById(rootView, id);
      if (vfNoticeScroll == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the root is cast directly; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout vipHeaderContainer = (ConstraintLayout) rootView;

      return new ItemVipMemberCardBinding((ConstraintLayout) rootView, headerAvatarIv, headerDescTv,
          headerGoogleSubscription, headerTitleTv, ivMore, ivRule, jumpTextTv, progressLevel,
          tvVipInfo, vfNoticeScroll, vipHeaderContainer);
    }
    // Converts the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
