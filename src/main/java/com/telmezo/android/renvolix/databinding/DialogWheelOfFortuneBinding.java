/*
 * Gives typed access to the views of the dialog_wheel_of_fortune layout: a ConstraintLayout root
 * and views whose names fall into four sets, draw, pending, result and reward info. Both inflate
 * overloads end in bind, which casts the root, then looks up 25 required children by id in one
 * fixed order and passes them all, with the root twice, to the private constructor. The first
 * child not found stops the lookups and a NullPointerException names its id, so a binding is
 * either complete or not made. The instance only stores references; showing, hiding and filling
 * the views is left to callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot alone; the 26 public
 * final fields are fixed at construction and never change.
 */
public final class DialogWheelOfFortuneBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root field below refers to the same object, since bind fills both
   * from the one view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public twin of rootView, taken from the same view in bind, so root == rootView for every
   * binding bind creates.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout wheelOfFortuneDraw;

  @NonNull
  public final TextView wheelOfFortuneDrawButton;

  @NonNull
  public final ImageView wheelOfFortuneDrawClose;

  @NonNull
  public final ImageView wheelOfFortuneDrawHolder;

  @NonNull
  public final ImageView wheelOfFortuneDrawTitleImg;

  /**
   * Typed to the animplayer library's AnimView; findChildViewById returns whatever view carries
   * the id, so a view of another type fails with ClassCastException at the assignment in bind
   * rather than being reported as missing.
   */
  @NonNull
  public final AnimView wheelOfFortuneDrawVap;

  @NonNull
  public final ConstraintLayout wheelOfFortunePending;

  @NonNull
  public final TextView wheelOfFortunePendingConfirm;

  @NonNull
  public final TextView wheelOfFortunePendingContent;

  @NonNull
  public final ImageView wheelOfFortunePendingTop1;

  @NonNull
  public final ImageView wheelOfFortunePendingTop2;

  @NonNull
  public final ConstraintLayout wheelOfFortuneResult;

  @NonNull
  public final TextView wheelOfFortuneResultConfirm;

  @NonNull
  public final TextView wheelOfFortuneResultContent1;

  @NonNull
  public final TextView wheelOfFortuneResultContent2;

  @NonNull
  public final TextView wheelOfFortuneResultTitle1;

  @NonNull
  public final TextView wheelOfFortuneResultTitle2;

  @NonNull
  public final ImageView wheelOfFortuneResultTop;

  @NonNull
  public final ConstraintLayout wheelOfFortuneRewardInfo;

  @NonNull
  public final TextView wheelOfFortuneRewardInfoCancel;

  @NonNull
  public final TextView wheelOfFortuneRewardInfoConfirm;

  @NonNull
  public final TextView wheelOfFortuneRewardInfoContent;

  @NonNull
  public final ImageView wheelOfFortuneRewardInfoImg;

  @NonNull
  public final TextView wheelOfFortuneRewardInfoTitle;

  @NonNull
  public final TextView wheelOfFortuneRewardInfoTitle1;

  /**
   * Takes 27 arguments in field order, many of the same type; swapping two TextView arguments
   * still compiles but binds fields to the wrong views, so the call in bind must keep this order.
   */
  private DialogWheelOfFortuneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout wheelOfFortuneDraw,
      @NonNull TextView wheelOfFortuneDrawButton, @NonNull ImageView wheelOfFortuneDrawClose,
      @NonNull ImageView wheelOfFortuneDrawHolder,
      @NonNull ImageView wheelOfFortuneDrawTitleImg, @NonNull AnimView wheelOfFortuneDrawVap,
      @NonNull ConstraintLayout wheelOfFortunePending,
      @NonNull TextView wheelOfFortunePendingConfirm,
      @NonNull TextView wheelOfFortunePendingContent, @NonNull ImageView wheelOfFortunePendingTop1,
      @NonNull ImageView wheelOfFortunePendingTop2,
      @NonNull ConstraintLayout wheelOfFortuneResult,
      @NonNull TextView wheelOfFortuneResultConfirm,
      @NonNull TextView wheelOfFortuneResultContent1,
      @NonNull TextView wheelOfFortuneResultContent2, @NonNull TextView wheelOfFortuneResultTitle1,
      @NonNull TextView wheelOfFortuneResultTitle2, @NonNull ImageView wheelOfFortuneResultTop,
      @NonNull ConstraintLayout wheelOfFortuneRewardInfo,
      @NonNull TextView wheelOfFortuneRewardInfoCancel,
      @NonNull TextView wheelOfFortuneRewardInfoConfirm,
      @NonNull TextView wheelOfFortuneRewardInfoContent,
      @NonNull ImageView wheelOfFortuneRewardInfoImg,
      @NonNull TextView wheelOfFortuneRewardInfoTitle,
      @NonNull TextView wheelOfFortuneRewardInfoTitle1) {
    this.rootView = rootView;
    this.root = root;
    this.wheelOfFortuneDraw = wheelOfFortuneDraw;
    this.wheelOfFortuneDrawButton = wheelOfFortuneDrawButton;
    this.wheelOfFortuneDrawClose = wheelOfFortuneDrawClose;
    this.wheelOfFortuneDrawHolder = wheelOfFortuneDrawHolder;
    this.wheelOfFortuneDrawTitleImg = wheelOfFortuneDrawTitleImg;
    this.wheelOfFortuneDrawVap = wheelOfFortuneDrawVap;
    this.wheelOfFortunePending = wheelOfFortunePending;
    this.wheelOfFortunePendingConfirm = wheelOfFortunePendingConfirm;
    this.wheelOfFortunePendingContent = wheelOfFortunePendingContent;
    this.wheelOfFortunePendingTop1 = wheelOfFortunePendingTop1;
    this.wheelOfFortunePendingTop2 = wheelOfFortunePendingTop2;
    this.wheelOfFortuneResult = wheelOfFortuneResult;
    this.wheelOfFortuneResultConfirm = wheelOfFortuneResultConfirm;
    this.wheelOfFortuneResultContent1 = wheelOfFortuneResultContent1;
    this.wheelOfFortuneResultContent2 = wheelOfFortuneResultContent2;
    this.wheelOfFortuneResultTitle1 = wheelOfFortuneResultTitle1;
    this.wheelOfFortuneResultTitle2 = wheelOfFortuneResultTitle2;
    this.wheelOfFortuneResultTop = wheelOfFortuneResultTop;
    this.wheelOfFortuneRewardInfo = wheelOfFortuneRewardInfo;
    this.wheelOfFortuneRewardInfoCancel = wheelOfFortuneRewardInfoCancel;
    this.wheelOfFortuneRewardInfoConfirm = wheelOfFortuneRewardInfoConfirm;
    this.wheelOfFortuneRewardInfoContent = wheelOfFortuneRewardInfoContent;
    this.wheelOfFortuneRewardInfoImg = wheelOfFortuneRewardInfoImg;
    this.wheelOfFortuneRewardInfoTitle = wheelOfFortuneRewardInfoTitle;
    this.wheelOfFortuneRewardInfoTitle1 = wheelOfFortuneRewardInfoTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelOfFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params, so the layout_ attributes on the
    // layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelOfFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens by hand next, so
    // attachToParent true with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wheel_of_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelOfFortuneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last tried id can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup: a root that is not a ConstraintLayout fails at once with
      // ClassCastException, and no id is reported as missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the earliest in this sequence is named.
      id = R.id.wheel_of_fortune_draw;
      ConstraintLayout wheelOfFortuneDraw = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneDraw == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_draw_button;
      TextView wheelOfFortuneDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneDrawButton == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_draw_close;
      ImageView wheelOfFortuneDrawClose = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneDrawClose == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_draw_holder;
      ImageView wheelOfFortuneDrawHolder = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneDrawHolder == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_draw_title_img;
      ImageView wheelOfFortuneDrawTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneDrawTitleImg == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_draw_vap;
      AnimView wheelOfFortuneDrawVap = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneDrawVap == null) {
        break missingId;
      }

      // The pending set begins here; like every lookup it searches the whole tree below the root,
      // not only inside wheel_of_fortune_draw, so how the layout nests the sets does not change
      // which ids are found.
      id = R.id.wheel_of_fortune_pending;
      ConstraintLayout wheelOfFortunePending = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortunePending == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_pending_confirm;
      TextView wheelOfFortunePendingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortunePendingConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_pending_content;
      TextView wheelOfFortunePendingContent = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortunePendingContent == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_pending_top1;
      ImageView wheelOfFortunePendingTop1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortunePendingTop1 == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_pending_top2;
      ImageView wheelOfFortunePendingTop2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortunePendingTop2 == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_result;
      ConstraintLayout wheelOfFortuneResult = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneResult == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_result_confirm;
      TextView wheelOfFortuneResultConfirm = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneResultConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_result_content1;
      TextView wheelOfFortuneResultContent1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneResultContent1 == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_result_content2;
      TextView wheelOfFortuneResultContent2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneResultContent2 == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_result_title1;
      TextView wheelOfFortuneResultTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneResultTitle1 == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_result_title2;
      TextView wheelOfFortuneResultTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneResultTitle2 == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_result_top;
      ImageView wheelOfFortuneResultTop = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneResultTop == null) {
        break missingId;
      }

      // The reward info set is checked last, so its views are reached only after all 18 earlier
      // lookups have passed.
      id = R.id.wheel_of_fortune_reward_info;
      ConstraintLayout wheelOfFortuneRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneRewardInfo == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_reward_info_cancel;
      TextView wheelOfFortuneRewardInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneRewardInfoCancel == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_reward_info_confirm;
      TextView wheelOfFortuneRewardInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneRewardInfoConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_reward_info_content;
      TextView wheelOfFortuneRewardInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneRewardInfoContent == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_reward_info_img;
      ImageView wheelOfFortuneRewardInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneRewardInfoImg == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_reward_info_title;
      TextView wheelOfFortuneRewardInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneRewardInfoTitle == null) {
        break missingId;
      }

      id = R.id.wheel_of_fortune_reward_info_title1;
      // Last of the 25 lookups; once it passes every required view exists, and the constructor
      // call below receives no null.
      TextView wheelOfFortuneRewardInfoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelOfFortuneRewardInfoTitle1 == null) {
        break missingId;
      }

      // rootView is cast again and passed beside root, so the first two arguments are the same
      // ConstraintLayout; this cast cannot fail, as the same view already passed the cast at the
      // top of bind.
      return new DialogWheelOfFortuneBinding((ConstraintLayout) rootView, root, wheelOfFortuneDraw,
          wheelOfFortuneDrawButton, wheelOfFortuneDrawClose, wheelOfFortuneDrawHolder,
          wheelOfFortuneDrawTitleImg, wheelOfFortuneDrawVap, wheelOfFortunePending,
          wheelOfFortunePendingConfirm, wheelOfFortunePendingContent, wheelOfFortunePendingTop1,
          wheelOfFortunePendingTop2, wheelOfFortuneResult, wheelOfFortuneResultConfirm,
          wheelOfFortuneResultContent1, wheelOfFortuneResultContent2, wheelOfFortuneResultTitle1,
          wheelOfFortuneResultTitle2, wheelOfFortuneResultTop, wheelOfFortuneRewardInfo,
          wheelOfFortuneRewardInfoCancel, wheelOfFortuneRewardInfoConfirm,
          wheelOfFortuneRewardInfoContent, wheelOfFortuneRewardInfoImg,
          wheelOfFortuneRewardInfoTitle, wheelOfFortuneRewardInfoTitle1);
    }
    // id still holds the failed lookup: if wheel_of_fortune_result_top is absent, the 17 lookups
    // before it pass, id is R.id.wheel_of_fortune_result_top, the message names that resource and
    // none of the seven reward info lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
