/*
 * Wraps the normal continuous sign-in layout so callers get each required child view as a typed
 * final field instead of doing their own lookups. inflate inflates the layout straight into the
 * caller's parent and then runs bind on that parent, so the parent itself becomes the root. bind
 * looks up every required child by id and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id it could not find. Apart from
 * these view references, which are set once, the binding keeps no state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DrawableCenterTextView;

public final class LayoutContinuousSignInNormalBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
   * created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final DrawableCenterTextView btDoubleReward;

  @NonNull
  public final TextView btLoginIn;

  @NonNull
  public final RecyclerView containerBonus;

  @NonNull
  public final TextView couponDesc;

  @NonNull
  public final TextView couponDetail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView scratchSaleTv;

  @NonNull
  public final ViewStub scratchVs;

  /**
   * Typed as androidx.legacy.widget.Space, so the view with id space_bottom in this layout must be
   * that class, or a subclass, for the assignment in bind to succeed.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayInWeek;

  /**
   * Bound as an ImageView despite the name, so the tv_title view must be an ImageView or subclass,
   * or bind fails with a ClassCastException when it assigns the result.
   */
  @NonNull
  public final ImageView tvTitle;

  @NonNull
  public final TextView tvVipBonusDes;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final View tvVipDesFloorLine;

  /**
   * Private, so an instance exists only after bind has found every required view; each argument is
   * stored as it is passed.
   */
  private LayoutContinuousSignInNormalBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull DrawableCenterTextView btDoubleReward, @NonNull TextView btLoginIn,
      @NonNull RecyclerView containerBonus, @NonNull TextView couponDesc,
      @NonNull TextView couponDetail, @NonNull ImageView ivClose, @NonNull TextView scratchSaleTv,
      @NonNull ViewStub scratchVs, @NonNull Space spaceBottom, @NonNull TextView tvDate,
      @NonNull TextView tvDayInWeek, @NonNull ImageView tvTitle, @NonNull TextView tvVipBonusDes,
      @NonNull TextView tvVipDes, @NonNull View tvVipDesFloorLine) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btDoubleReward = btDoubleReward;
    this.btLoginIn = btLoginIn;
    this.containerBonus = containerBonus;
    this.couponDesc = couponDesc;
    this.couponDetail = couponDetail;
    this.ivClose = ivClose;
    this.scratchSaleTv = scratchSaleTv;
    this.scratchVs = scratchVs;
    this.spaceBottom = spaceBottom;
    this.tvDate = tvDate;
    this.tvDayInWeek = tvDayInWeek;
    this.tvTitle = tvTitle;
    this.tvVipBonusDes = tvVipBonusDes;
    this.tvVipDes = tvVipDes;
    this.tvVipDesFloorLine = tvVipDesFloorLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is inflated into it and then bound through it; a
   * null parent is rejected here with the message "parent" before any inflation happens.
   */
  @NonNull
  public static LayoutContinuousSignInNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, and its
    // return value is dropped because bind searches from parent instead.
    inflater.inflate(R.layout.layout_continuous_sign_in_normal, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContinuousSignInNormalBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after any break it still names the
    // missing one; the labeled block sends every failed check to the single throw after it.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first view not found; for example, if both
      // coupon_desc and tv_date are absent, only coupon_desc is reported, because the break
      // happens before tv_date is tried.
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bt_double_reward;
      DrawableCenterTextView btDoubleReward = ViewBindings.findChildViewById(rootView, id);
      if (btDoubleReward == null) {
        break missingId;
      }

      id = R.id.bt_login_in;
      TextView btLoginIn = ViewBindings.findChildViewById(rootView, id);
      if (btLoginIn == null) {
        break missingId;
      }

      id = R.id.container_bonus;
      RecyclerView containerBonus = ViewBindings.findChildViewById(rootView, id);
      if (containerBonus == null) {
        break missingId;
      }

      id = R.id.coupon_desc;
      TextView couponDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponDesc == null) {
        break missingId;
      }

      id = R.id.coupon_detail;
      TextView couponDetail = ViewBindings.findChildViewById(rootView, id);
      if (couponDetail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scratch_sale_tv;
      TextView scratchSaleTv = ViewBindings.findChildViewById(rootView, id);
      if (scratchSaleTv == null) {
        break missingId;
      }

      id = R.id.scratch_vs;
      ViewStub scratchVs = ViewBindings.findChildViewById(rootView, id);
      if (scratchVs == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_in_week;
      TextView tvDayInWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayInWeek == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_bonus_des;
      TextView tvVipBonusDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBonusDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_des_floor_line;
      View tvVipDesFloorLine = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesFloorLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so every field of the binding is
      // set.
      return new LayoutContinuousSignInNormalBinding(rootView, bgView, btDoubleReward, btLoginIn,
          containerBonus, couponDesc, couponDetail, ivClose, scratchSaleTv, scratchVs, spaceBottom,
          tvDate, tvDayInWeek, tvTitle, tvVipBonusDes, tvVipDes, tvVipDesFloorLine);
    }
    // getResourceName turns the int id into its full resource name through rootView's Resources,
    // so the exception message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
