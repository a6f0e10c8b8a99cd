/*
 * Holds typed, non-null references to the FrameLayout root of the fans_join_dialog layout and to
 * the child views it requires, so callers reach those views as fields instead of looking each one
 * up. Either inflate overload inflates the layout and passes the root to bind. bind looks up every
 * required child by ID in a fixed order and calls the private constructor only after all of them
 * are found. If any ID is absent, bind throws before an instance exists. Every reference is final
 * and stays fixed for the life of the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.widget.OverlapUserPhotoWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.basic.view.HintBubbleView;

/**
 * A plain view holder with no behaviour beyond lookup; implementing ViewBinding lets generic code
 * reach the root through getRoot.
 */
public final class FansJoinDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ConstraintLayout clJoinSelect;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group fansGroup;

  @NonNull
  public final View giftBg1;

  @NonNull
  public final View giftBg2;

  @NonNull
  public final View giftBg3;

  @NonNull
  public final ImageView ivArrowDuration;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final View ivAvatarBg;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final OverlapUserPhotoWidget ivFans;

  @NonNull
  public final ImageView ivGift1;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final ImageView ivGift3;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRightJump;

  @NonNull
  public final View jumpMemberList;

  @NonNull
  public final HintBubbleView popupWindow;

  @NonNull
  public final View rootClick;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGift1;

  @NonNull
  public final TextView tvGift2;

  @NonNull
  public final TextView tvGift3;

  @NonNull
  public final TextView tvJumpJoin;

  @NonNull
  public final TextView tvRightJump;

  @NonNull
  public final TextView tvSelectNum1;

  @NonNull
  public final TextView tvSelectNum2;

  @NonNull
  public final TextView tvSelectNum3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final View viewBgDuration;

  private FansJoinDialogBinding(@NonNull FrameLayout rootView, @NonNull View bottomBg,
      @NonNull ConstraintLayout clJoinSelect, @NonNull Group fansGroup, @NonNull View giftBg1,
      @NonNull View giftBg2, @NonNull View giftBg3, @NonNull ImageView ivArrowDuration,
      @NonNull AvatarView ivAvatar, @NonNull View ivAvatarBg, @NonNull ImageView ivCoin,
      @NonNull OverlapUserPhotoWidget ivFans, @NonNull ImageView ivGift1,
      @NonNull ImageView ivGift2, @NonNull ImageView ivGift3, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivRightJump, @NonNull View jumpMemberList,
      @NonNull HintBubbleView popupWindow, @NonNull View rootClick, @NonNull TextView tvCoinNum,
      @NonNull TextView tvDesc, @NonNull TextView tvDuration, @NonNull TextView tvGift1,
      @NonNull TextView tvGift2, @NonNull TextView tvGift3, @NonNull TextView tvJumpJoin,
      @NonNull TextView tvRightJump, @NonNull TextView tvSelectNum1,
      @NonNull TextView tvSelectNum2, @NonNull TextView tvSelectNum3, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDesc, @NonNull View viewBgDuration) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.clJoinSelect = clJoinSelect;
    this.fansGroup = fansGroup;
    this.giftBg1 = giftBg1;
    this.giftBg2 = giftBg2;
    this.giftBg3 = giftBg3;
    this.ivArrowDuration = ivArrowDuration;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivCoin = ivCoin;
    this.ivFans = ivFans;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.ivQuestion = ivQuestion;
    this.ivRightJump = ivRightJump;
    this.jumpMemberList = jumpMemberList;
    this.popupWindow = popupWindow;
    this.rootClick = rootClick;
    this.tvCoinNum = tvCoinNum;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvGift1 = tvGift1;
    this.tvGift2 = tvGift2;
    this.tvGift3 = tvGift3;
    this.tvJumpJoin = tvJumpJoin;
    this.tvRightJump = tvRightJump;
    this.tvSelectNum1 = tvSelectNum1;
    this.tvSelectNum2 = tvSelectNum2;
    this.tvSelectNum3 = tvSelectNum3;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
    this.viewBgDuration = viewBgDuration;
  }

  /**
   * Returns the same view bind received, so no lookup or cast happens here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * LayoutInflater ignores the root element's layout_ attributes.
   */
  @NonNull
  public static FansJoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansJoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params for parent's
    // type while leaving the add to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.fans_join_dialog, parent, false);
    // parent is dereferenced here, so a caller passing attachToParent as true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a required view is missing the exception is thrown with
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; it never returns null or a partly filled binding. It
   * also works on a view inflated elsewhere, provided that view is a FrameLayout whose subtree
   * holds every required ID.
   */
  @NonNull
  public static FansJoinDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block and falls through to the throw below,
    // skipping the return; reaching the return means every lookup succeeded.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
      // Because lookups run in this order, only the first missing view is reported.
      id = R.id.bottom_bg;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view carries the ID.
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.cl_join_select;
      ConstraintLayout clJoinSelect = ViewBindings.findChildViewById(rootView, id);
      if (clJoinSelect == null) {
        break missingId;
      }

      id = R.id.fans_group;
      Group fansGroup = ViewBindings.findChildViewById(rootView, id);
      if (fansGroup == null) {
        break missingId;
      }

      id = R.id.gift_bg1;
      View giftBg1 = ViewBindings.findChildViewById(rootView, id);
      if (giftBg1 == null) {
        break missingId;
      }

      id = R.id.gift_bg2;
      View giftBg2 = ViewBindings.findChildViewById(rootView, id);
      if (giftBg2 == null) {
        break missingId;
      }

      id = R.id.gift_bg3;
      View giftBg3 = ViewBindings.findChildViewById(rootView, id);
      if (giftBg3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_duration;
      ImageView ivArrowDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDuration == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic result is assigned straight to the declared type, so a view with this ID of an
      // unrelated class fails with ClassCastException rather than the missing-view error.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      View ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      OverlapUserPhotoWidget ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.iv_gift_1;
      ImageView ivGift1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift1 == null) {
        break missingId;
      }

      id = R.id.iv_gift_2;
      ImageView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_3;
      ImageView ivGift3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift3 == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_right_jump;
      ImageView ivRightJump = ViewBindings.findChildViewById(rootView, id);
      if (ivRightJump == null) {
        break missingId;
      }

      id = R.id.jump_member_list;
      View jumpMemberList = ViewBindings.findChildViewById(rootView, id);
      if (jumpMemberList == null) {
        break missingId;
      }

      id = R.id.popup_window;
      HintBubbleView popupWindow = ViewBindings.findChildViewById(rootView, id);
      if (popupWindow == null) {
        break missingId;
      }

      id = R.id.root_click;
      View rootClick = ViewBindings.findChildViewById(rootView, id);
      if (rootClick == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_gift_1;
      TextView tvGift1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_2;
      TextView tvGift2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_3;
      TextView tvGift3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGift3 == null) {
        break missingId;
      }

      id = R.id.tv_jump_join;
      TextView tvJumpJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpJoin == null) {
        break missingId;
      }

      id = R.id.tv_right_jump;
      TextView tvRightJump = ViewBindings.findChildViewById(rootView, id);
      if (tvRightJump == null) {
        break missingId;
      }

      id = R.id.tv_select_num_1;
      TextView tvSelectNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum1 == null) {
        break missingId;
      }

      id = R.id.tv_select_num_2;
      TextView tvSelectNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum2 == null) {
        break missingId;
      }

      id = R.id.tv_select_num_3;
      TextView tvSelectNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.view_bg_duration;
      View viewBgDuration = ViewBindings.findChildViewById(rootView, id);
      if (viewBgDuration == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root class
      // makes this throw ClassCastException even though every child was found.
      return new FansJoinDialogBinding((FrameLayout) rootView, bottomBg, clJoinSelect, fansGroup,
          giftBg1, giftBg2, giftBg3, ivArrowDuration, ivAvatar, ivAvatarBg, ivCoin, ivFans,
          ivGift1, ivGift2, ivGift3, ivQuestion, ivRightJump, jumpMemberList, popupWindow,
          rootClick, tvCoinNum, tvDesc, tvDuration, tvGift1, tvGift2, tvGift3, tvJumpJoin,
          tvRightJump, tvSelectNum1, tvSelectNum2, tvSelectNum3, tvTitle, tvTitleDesc,
          viewBgDuration);
    }
    // Converts the numeric ID into its full resource name for the message. For example, if iv_coin
    // is the first absent view, id still holds R.id.iv_coin and the message ends in id/iv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers either get a binding whose fields are all
    // usable or get no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
