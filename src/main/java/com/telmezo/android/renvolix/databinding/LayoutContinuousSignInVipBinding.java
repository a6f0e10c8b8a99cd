/*
 * Wraps the VIP continuous sign-in layout in the same way as the normal variant, exposing its
 * required children as typed final fields. inflate attaches the layout to the caller's parent and
 * binds that parent, so the parent is the root. bind checks each id in a fixed order and either
 * constructs the binding or throws a NullPointerException naming the first id that is missing.
 * This layout adds a ConstraintLayout content area and a title icon, and its background is a
 * RoundImageView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DrawableCenterTextView;

import tech.renlefen.mgp.core.view.RoundImageView;

public final class LayoutContinuousSignInVipBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, because the layout is attached to it and then bound
   * through it.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as RoundImageView, so the bg_view in this layout must be that class or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final RoundImageView bgView;

  @NonNull
  public final DrawableCenterTextView btDoubleReward;

  @NonNull
  public final TextView btLoginIn;

  @NonNull
  public final RecyclerView containerBonus;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView scratchSaleTv;

  @NonNull
  public final ViewStub scratchVs;

  /**
   * Uses android.widget.Space here, so the space_bottom view must be the framework Space class,
   * not another Space type.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayInWeek;

  /**
   * Bound as an ImageView, so the tv_title view must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView tvTitle;

  /**
   * Private, so only bind creates instances, and only after all thirteen child lookups succeed.
   */
  private LayoutContinuousSignInVipBinding(@NonNull View rootView, @NonNull RoundImageView bgView,
      @NonNull DrawableCenterTextView btDoubleReward, @NonNull TextView btLoginIn,
      @NonNull RecyclerView containerBonus, @NonNull ConstraintLayout contentCl,
      @NonNull ImageView iconTitle, @NonNull ImageView ivClose, @NonNull TextView scratchSaleTv,
      @NonNull ViewStub scratchVs, @NonNull Space spaceBottom, @NonNull TextView tvDate,
      @NonNull TextView tvDayInWeek, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btDoubleReward = btDoubleReward;
    this.btLoginIn = btLoginIn;
    this.containerBonus = containerBonus;
    this.contentCl = contentCl;
    this.iconTitle = iconTitle;
    this.ivClose = ivClose;
    this.scratchSaleTv = scratchSaleTv;
    this.scratchVs = scratchVs;
    this.spaceBottom = spaceBottom;
    this.tvDate = tvDate;
    this.tvDayInWeek = tvDayInWeek;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected with the message "parent" before inflating, since the layout has
   * nowhere else to go and bind needs the parent as its root.
   */
  @NonNull
  public static LayoutContinuousSignInVipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root in this two-argument inflate call attaches the views, which is why the
    // inflated result is ignored and parent is bound instead.
    inflater.inflate(R.layout.layout_continuous_sign_in_vip, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContinuousSignInVipBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so when a check breaks out of the labeled block,
    // the throw below can name exactly that view.
    int id;
    missingId: {
      // The order of checks decides which id is reported: if bg_view and icon_title are both
      // missing, the message names only bg_view.
      id = R.id.bg_view;
      RoundImageView bgView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.icon_title;
      ImageView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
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

      return new LayoutContinuousSignInVipBinding(rootView, bgView, btDoubleReward, btLoginIn,
          containerBonus, contentCl, iconTitle, ivClose, scratchSaleTv, scratchVs, spaceBottom,
          tvDate, tvDayInWeek, tvTitle);
    }
    // Converts the failing int id to its resource name through rootView's Resources for a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
