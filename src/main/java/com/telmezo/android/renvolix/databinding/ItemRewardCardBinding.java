/*
 * Binds the reward card layout to eight looked-up child views plus the root, for callers that
 * either inflate the layout or already hold its view tree. inflate produces the tree without
 * attaching it and then calls bind. bind resolves each child id in a fixed order, from card_mask
 * to view_mask, and stops at the first one that is absent. The id variable carries that missing id
 * out of the labelled block so the thrown message can name it. clRoot is the root itself, not a
 * looked-up child.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemRewardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cardMask;

  @NonNull
  public final ConstraintLayout clReward;

  /**
   * Same object as rootView, cast in bind, so this field and getRoot both refer to the card's top
   * container.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CftFrameLayout flFrameBg;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final CftTextButton tvCoverType;

  @NonNull
  public final CftTextButton tvRepeatFlag;

  @NonNull
  public final View viewMask;

  private ItemRewardCardBinding(@NonNull ConstraintLayout rootView, @NonNull View cardMask,
      @NonNull ConstraintLayout clReward, @NonNull ConstraintLayout clRoot,
      @NonNull CftFrameLayout flFrameBg, @NonNull ImageView ivCardBack,
      @NonNull RoundCornerImageView ivCover, @NonNull CftTextButton tvCoverType,
      @NonNull CftTextButton tvRepeatFlag, @NonNull View viewMask) {
    this.rootView = rootView;
    this.cardMask = cardMask;
    this.clReward = clReward;
    this.clRoot = clRoot;
    this.flFrameBg = flFrameBg;
    this.ivCardBack = ivCardBack;
    this.ivCover = ivCover;
    this.tvCoverType = tvCoverType;
    this.tvRepeatFlag = tvRepeatFlag;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps root as the card layout's own top view. Attaching
    // during inflate would return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_reward_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_mask;
      View cardMask = ViewBindings.findChildViewById(rootView, id);
      if (cardMask == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      // clRoot is not searched for: the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException here, after card_mask and cl_reward have
      // already been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_frame_bg;
      CftFrameLayout flFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (flFrameBg == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_cover_type;
      CftTextButton tvCoverType = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverType == null) {
        break missingId;
      }

      id = R.id.tv_repeat_flag;
      CftTextButton tvRepeatFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatFlag == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Each argument has passed its null check, so every @NonNull field holds a view. rootView is
      // cast again here, which gives the same object as clRoot.
      return new ItemRewardCardBinding((ConstraintLayout) rootView, cardMask, clReward, clRoot,
          flFrameBg, ivCardBack, ivCover, tvCoverType, tvRepeatFlag, viewMask);
    }
    // Lookups run in order, so when several views are missing only the first in the sequence is
    // reported. For example, with both iv_cover and view_mask absent, the message names iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
