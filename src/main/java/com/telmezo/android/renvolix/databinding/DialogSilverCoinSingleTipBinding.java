/*
 * Gives typed access to twenty-nine views of the dialog_silver_coin_single_tip layout, so callers
 * need no lookups of their own. Both inflate overloads end in bind. bind finds every view beneath
 * the root and throws a NullPointerException naming the first one it cannot find; if all are
 * found, it passes them to the private constructor. The instance then exposes those views as
 * public final fields, and the FrameLayout root through getRoot. Nothing in it changes after
 * construction.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing which
 * concrete binding it holds.
 */
public final class DialogSilverCoinSingleTipBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the type to FrameLayout. bind
   * casts the root to this type, so a layout whose top element is not a FrameLayout fails there
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View Bg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final CftTextButton btnCancel;

  @NonNull
  public final CftFrameLayout btnWatchAd;

  /**
   * A ConstraintLayout Barrier is a helper that places itself from the views it references rather
   * than drawing anything, yet it is found by ID like any other view.
   */
  @NonNull
  public final Barrier centerView;

  @NonNull
  public final TextView getRewardTv;

  @NonNull
  public final ImageView ivLeftTag;

  @NonNull
  public final ImageView ivLeftTag2;

  @NonNull
  public final View left;

  @NonNull
  public final View left2;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView leftIv2;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView leftTv2;

  /**
   * These are ConstraintLayout Groups, so setting a group's visibility applies it to each view the
   * group references.
   */
  @NonNull
  public final Group newGiftGroup;

  @NonNull
  public final Group newGiftGroup2;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final View right;

  @NonNull
  public final View right2;

  @NonNull
  public final ImageView right2Iv1;

  @NonNull
  public final TextView right2Tv1;

  @NonNull
  public final View rightCenter;

  @NonNull
  public final ImageView rightIv1;

  @NonNull
  public final ImageView rightIv2;

  @NonNull
  public final TextView rightTv1;

  @NonNull
  public final TextView rightTv2;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Being private leaves bind as the only way to build an instance, so every field is non-null.
   * Many parameters share a type, so the argument order in bind must match this list exactly; a
   * swap would still compile and wire the wrong view.
   */
  private DialogSilverCoinSingleTipBinding(@NonNull FrameLayout rootView, @NonNull View Bg,
      @NonNull Space bottomSpace, @NonNull CftTextButton btnCancel,
      @NonNull CftFrameLayout btnWatchAd, @NonNull Barrier centerView, @NonNull TextView getRewardTv,
      @NonNull ImageView ivLeftTag, @NonNull ImageView ivLeftTag2, @NonNull View left,
      @NonNull View left2, @NonNull ImageView leftIv, @NonNull ImageView leftIv2,
      @NonNull TextView leftTv, @NonNull TextView leftTv2, @NonNull Group newGiftGroup,
      @NonNull Group newGiftGroup2, @NonNull ImageView rewardIv, @NonNull TextView rewardTv,
      @NonNull View right, @NonNull View right2, @NonNull ImageView right2Iv1,
      @NonNull TextView right2Tv1, @NonNull View rightCenter, @NonNull ImageView rightIv1,
      @NonNull ImageView rightIv2, @NonNull TextView rightTv1, @NonNull TextView rightTv2,
      @NonNull ImageView topIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.Bg = Bg;
    this.bottomSpace = bottomSpace;
    this.btnCancel = btnCancel;
    this.btnWatchAd = btnWatchAd;
    this.centerView = centerView;
    this.getRewardTv = getRewardTv;
    this.ivLeftTag = ivLeftTag;
    this.ivLeftTag2 = ivLeftTag2;
    this.left = left;
    this.left2 = left2;
    this.leftIv = leftIv;
    this.leftIv2 = leftIv2;
    this.leftTv = leftTv;
    this.leftTv2 = leftTv2;
    this.newGiftGroup = newGiftGroup;
    this.newGiftGroup2 = newGiftGroup2;
    this.rewardIv = rewardIv;
    this.rewardTv = rewardTv;
    this.right = right;
    this.right2 = right2;
    this.right2Iv1 = right2Iv1;
    this.right2Tv1 = right2Tv1;
    this.rightCenter = rightCenter;
    this.rightIv1 = rightIv1;
    this.rightIv2 = rightIv2;
    this.rightTv1 = rightTv1;
    this.rightTv2 = rightTv2;
    this.topIcon = topIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that bind received, which after inflate is the freshly inflated layout
   * root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching. With a null parent,
   * LayoutInflater gives the root no LayoutParams from its XML layout attributes, so the caller
   * must add getRoot to a view tree itself.
   */
  @NonNull
  public static DialogSilverCoinSingleTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSilverCoinSingleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root rather than the
    // parent. The parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.dialog_silver_coin_single_tip, parent, false);
    // Attaching is done by hand afterwards. When attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. It must be a FrameLayout with all twenty-nine IDs somewhere
   * beneath it.
   */
  @NonNull
  public static DialogSilverCoinSingleTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, past the return, to the single throw
    // below. The lookups run in a fixed order starting with R.id.Bg, so when several views are
    // absent only the first one is reported.
    missingId: {
      id = R.id.Bg;
      View Bg = ViewBindings.findChildViewById(rootView, id);
      if (Bg == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      // The lookup is generic, so the result is cast to the local variable's type on assignment.
      // The layout must therefore declare androidx.legacy.widget.Space; any other class under this
      // ID fails with a ClassCastException here rather than as a missing view.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // CftTextButton and CftFrameLayout come from the comfortwidget library, and the layout must
      // use exactly these classes for the typed assignment to succeed.
      CftTextButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      CftFrameLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.center_view;
      Barrier centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.get_reward_tv;
      TextView getRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (getRewardTv == null) {
        break missingId;
      }

      id = R.id.ivLeftTag;
      ImageView ivLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTag == null) {
        break missingId;
      }

      id = R.id.ivLeftTag2;
      ImageView ivLeftTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTag2 == null) {
        break missingId;
      }

      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_2;
      View left2 = ViewBindings.findChildViewById(rootView, id);
      if (left2 == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.left_iv_2;
      ImageView leftIv2 = ViewBindings.findChildViewById(rootView, id);
      if (leftIv2 == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.left_tv_2;
      TextView leftTv2 = ViewBindings.findChildViewById(rootView, id);
      if (leftTv2 == null) {
        break missingId;
      }

      id = R.id.new_gift_group;
      // Groups are View subclasses, so they are found and null-checked the same way as drawn
      // views.
      Group newGiftGroup = ViewBindings.findChildViewById(rootView, id);
      if (newGiftGroup == null) {
        break missingId;
      }

      id = R.id.new_gift_group_2;
      Group newGiftGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (newGiftGroup2 == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right2;
      View right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right2_iv_1;
      ImageView right2Iv1 = ViewBindings.findChildViewById(rootView, id);
      if (right2Iv1 == null) {
        break missingId;
      }

      id = R.id.right2_tv_1;
      TextView right2Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (right2Tv1 == null) {
        break missingId;
      }

      id = R.id.right_center;
      View rightCenter = ViewBindings.findChildViewById(rootView, id);
      if (rightCenter == null) {
        break missingId;
      }

      id = R.id.right_iv_1;
      ImageView rightIv1 = ViewBindings.findChildViewById(rootView, id);
      if (rightIv1 == null) {
        break missingId;
      }

      id = R.id.right_iv_2;
      ImageView rightIv2 = ViewBindings.findChildViewById(rootView, id);
      if (rightIv2 == null) {
        break missingId;
      }

      id = R.id.right_tv_1;
      TextView rightTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rightTv1 == null) {
        break missingId;
      }

      id = R.id.right_tv_2;
      TextView rightTv2 = ViewBindings.findChildViewById(rootView, id);
      if (rightTv2 == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every local below is known to be
      // non-null.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The cast to FrameLayout is the one
      // place where the root's type is checked.
      return new DialogSilverCoinSingleTipBinding((FrameLayout) rootView, Bg, bottomSpace,
          btnCancel, btnWatchAd, centerView, getRewardTv, ivLeftTag, ivLeftTag2, left, left2,
          leftIv, leftIv2, leftTv, leftTv2, newGiftGroup, newGiftGroup2, rewardIv, rewardTv, right,
          right2, right2Iv1, right2Tv1, rightCenter, rightIv1, rightIv2, rightTv1, rightTv2, topIcon,
          tvTitle);
    }
    // id still holds the value set just before the break. For example, if Bg is found but
    // bottom_space is not, id is R.id.bottom_space and the message ends with "id/bottom_space", in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
