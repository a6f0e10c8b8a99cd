/*
 * Binds the views of the dialog_live_reward_pull_new layout to typed final fields: seventeen
 * children, found by id, plus the root under two names. The inflate overloads inflate the layout
 * without attaching it through the inflater, optionally add the root to a parent, and then
 * delegate to bind. bind casts the root to ConstraintLayout first, then checks each child in a
 * fixed order and stops at the first missing one with a NullPointerException that names its id.
 * The object only holds view references; setting text, visibility or list content is left to
 * whoever holds the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveRewardPullNewBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the very same view as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout dialogLiveRewardPullNew;

  @NonNull
  public final TextView liveAnchorPullNewDesc;

  @NonNull
  public final ImageView liveAnchorPullNewEmpty;

  @NonNull
  public final TextView liveAnchorPullNewEmptyTv;

  @NonNull
  public final TextView liveAnchorPullNewGold;

  @NonNull
  public final TextView liveAnchorPullNewGoldNum;

  /**
   * A ConstraintLayout Group is a helper that sets visibility and elevation on the views it
   * references. It is found like any other child, but the views it controls are listed in the
   * layout, not here.
   */
  @NonNull
  public final Group liveAnchorPullNewGroup;

  @NonNull
  public final ImageView liveAnchorPullNewIv;

  @NonNull
  public final TextView liveAnchorPullNewNot;

  @NonNull
  public final TextView liveAnchorPullNewNotNum;

  @NonNull
  public final TextView liveAnchorPullNewNotSplit;

  @NonNull
  public final TextView liveAnchorPullNewReward;

  @NonNull
  public final ImageView liveAnchorPullNewRewardIv;

  /**
   * This class sets no adapter or layout manager on the list, so the code holding the binding must
   * supply them before any rows appear.
   */
  @NonNull
  public final RecyclerView liveAnchorPullNewRv;

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space. The layout must use the same
   * class for this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space liveAnchorPullNewSpace;

  /**
   * The split view is typed as plain View, so any view class under this id binds.
   */
  @NonNull
  public final View liveAnchorPullNewSplit;

  @NonNull
  public final TextView liveAnchorPullNewTag;

  @NonNull
  public final TextView liveAnchorPullNewTitle;

  /**
   * The constructor is private; bind is the only caller and passes a non-null view for every
   * parameter, so no field is ever null.
   */
  private DialogLiveRewardPullNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLiveRewardPullNew, @NonNull TextView liveAnchorPullNewDesc,
      @NonNull ImageView liveAnchorPullNewEmpty, @NonNull TextView liveAnchorPullNewEmptyTv,
      @NonNull TextView liveAnchorPullNewGold, @NonNull TextView liveAnchorPullNewGoldNum,
      @NonNull Group liveAnchorPullNewGroup, @NonNull ImageView liveAnchorPullNewIv,
      @NonNull TextView liveAnchorPullNewNot, @NonNull TextView liveAnchorPullNewNotNum,
      @NonNull TextView liveAnchorPullNewNotSplit, @NonNull TextView liveAnchorPullNewReward,
      @NonNull ImageView liveAnchorPullNewRewardIv, @NonNull RecyclerView liveAnchorPullNewRv,
      @NonNull Space liveAnchorPullNewSpace, @NonNull View liveAnchorPullNewSplit,
      @NonNull TextView liveAnchorPullNewTag, @NonNull TextView liveAnchorPullNewTitle) {
    this.rootView = rootView;
    this.dialogLiveRewardPullNew = dialogLiveRewardPullNew;
    this.liveAnchorPullNewDesc = liveAnchorPullNewDesc;
    this.liveAnchorPullNewEmpty = liveAnchorPullNewEmpty;
    this.liveAnchorPullNewEmptyTv = liveAnchorPullNewEmptyTv;
    this.liveAnchorPullNewGold = liveAnchorPullNewGold;
    this.liveAnchorPullNewGoldNum = liveAnchorPullNewGoldNum;
    this.liveAnchorPullNewGroup = liveAnchorPullNewGroup;
    this.liveAnchorPullNewIv = liveAnchorPullNewIv;
    this.liveAnchorPullNewNot = liveAnchorPullNewNot;
    this.liveAnchorPullNewNotNum = liveAnchorPullNewNotNum;
    this.liveAnchorPullNewNotSplit = liveAnchorPullNewNotSplit;
    this.liveAnchorPullNewReward = liveAnchorPullNewReward;
    this.liveAnchorPullNewRewardIv = liveAnchorPullNewRewardIv;
    this.liveAnchorPullNewRv = liveAnchorPullNewRv;
    this.liveAnchorPullNewSpace = liveAnchorPullNewSpace;
    this.liveAnchorPullNewSplit = liveAnchorPullNewSplit;
    this.liveAnchorPullNewTag = liveAnchorPullNewTag;
    this.liveAnchorPullNewTitle = liveAnchorPullNewTitle;
  }

  /**
   * Returns the root already cast to ConstraintLayout by bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no params to apply to and are ignored by
   * LayoutInflater.
   */
  @NonNull
  public static DialogLiveRewardPullNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRewardPullNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attachToRoot stays false so that inflate
    // returns the layout root itself. The manual addView below does the attaching, so a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_live_reward_pull_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also used directly for a view inflated elsewhere from this layout.
   */
  @NonNull
  public static DialogLiveRewardPullNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // required view that is absent; reordering these steps changes which view is reported when
    // several are missing.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout dialogLiveRewardPullNew = (ConstraintLayout) rootView;

      id = R.id.live_anchor_pull_new_desc;
      // findChildViewById returns null if nothing under the root carries this id, or if the root
      // is not a ViewGroup. The root itself is never matched.
      TextView liveAnchorPullNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewDesc == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_empty;
      ImageView liveAnchorPullNewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewEmpty == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_empty_tv;
      TextView liveAnchorPullNewEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewEmptyTv == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_gold;
      TextView liveAnchorPullNewGold = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewGold == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_gold_num;
      TextView liveAnchorPullNewGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewGoldNum == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_group;
      // The Group is a View in the hierarchy, so it is found by id in the same way as the visible
      // children.
      Group liveAnchorPullNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewGroup == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_iv;
      ImageView liveAnchorPullNewIv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewIv == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_not;
      TextView liveAnchorPullNewNot = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewNot == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_not_num;
      TextView liveAnchorPullNewNotNum = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewNotNum == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_not_split;
      TextView liveAnchorPullNewNotSplit = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewNotSplit == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_reward;
      TextView liveAnchorPullNewReward = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewReward == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_reward_iv;
      ImageView liveAnchorPullNewRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewRewardIv == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_rv;
      RecyclerView liveAnchorPullNewRv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewRv == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_space;
      Space liveAnchorPullNewSpace = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewSpace == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_split;
      View liveAnchorPullNewSplit = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewSplit == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_tag;
      TextView liveAnchorPullNewTag = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewTag == null) {
        break missingId;
      }

      id = R.id.live_anchor_pull_new_title;
      TextView liveAnchorPullNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorPullNewTitle == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups succeed; rootView fills both the private
      // root and dialogLiveRewardPullNew.
      return new DialogLiveRewardPullNewBinding((ConstraintLayout) rootView,
          dialogLiveRewardPullNew, liveAnchorPullNewDesc, liveAnchorPullNewEmpty,
          liveAnchorPullNewEmptyTv, liveAnchorPullNewGold, liveAnchorPullNewGoldNum,
          liveAnchorPullNewGroup, liveAnchorPullNewIv, liveAnchorPullNewNot, liveAnchorPullNewNotNum,
          liveAnchorPullNewNotSplit, liveAnchorPullNewReward, liveAnchorPullNewRewardIv,
          liveAnchorPullNewRv, liveAnchorPullNewSpace, liveAnchorPullNewSplit, liveAnchorPullNewTag,
          liveAnchorPullNewTitle);
    }
    // Converts the failing int id into its package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception here means a caller never receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
