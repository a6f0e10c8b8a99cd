/*
 * Binds the item_gift_msg_rv layout to a holder for twenty looked-up children plus the
 * RelativeLayout root. The children include image, text and divider views, an AvatarView, and
 * container layouts. The root is exposed both by getRoot and by itemMessage. bind looks up each
 * child by id in field order and throws at the first miss, naming that id, so a binding has every
 * field set or is not built. The inflate overloads only create the root and pass it to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemGiftMsgRvBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as itemMessage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBackGift;

  /**
   * Not looked up but taken from the root itself. Changing it changes the whole item view.
   */
  @NonNull
  public final RelativeLayout itemMessage;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final AvatarView msgGiftAvatar;

  @NonNull
  public final ImageView msgGiftAvatarOfficial;

  @NonNull
  public final ImageView msgGiftChat;

  @NonNull
  public final TextView msgGiftCount;

  @NonNull
  public final TextView msgGiftDesc;

  @NonNull
  public final TextView msgGiftDetail;

  @NonNull
  public final View msgGiftDivider;

  @NonNull
  public final ImageView msgGiftFollow;

  @NonNull
  public final ImageView msgGiftImg;

  @NonNull
  public final TextView msgGiftMemberDayReward;

  @NonNull
  public final TextView msgGiftName;

  @NonNull
  public final TextView msgGiftPriceTitle;

  @NonNull
  public final TextView msgGiftTime;

  @NonNull
  public final TextView msgGiftValue;

  /**
   * Typed as LinearLayout. A view of another class under this id makes the lookup assignment throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout msgGiftValueContainer;

  /**
   * Typed as ConstraintLayout, although the root of this layout is a RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout rlBtnGroup;

  @NonNull
  public final TextView tvGiftBack;

  @NonNull
  public final TextView tvGiftNum;

  /**
   * Private, so only bind creates instances, once all twenty lookups have succeeded.
   */
  private ItemGiftMsgRvBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBackGift,
      @NonNull RelativeLayout itemMessage, @NonNull ImageView ivGift,
      @NonNull AvatarView msgGiftAvatar, @NonNull ImageView msgGiftAvatarOfficial,
      @NonNull ImageView msgGiftChat, @NonNull TextView msgGiftCount, @NonNull TextView msgGiftDesc,
      @NonNull TextView msgGiftDetail, @NonNull View msgGiftDivider,
      @NonNull ImageView msgGiftFollow, @NonNull ImageView msgGiftImg,
      @NonNull TextView msgGiftMemberDayReward, @NonNull TextView msgGiftName,
      @NonNull TextView msgGiftPriceTitle, @NonNull TextView msgGiftTime,
      @NonNull TextView msgGiftValue, @NonNull LinearLayout msgGiftValueContainer,
      @NonNull ConstraintLayout rlBtnGroup, @NonNull TextView tvGiftBack,
      @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.flBackGift = flBackGift;
    this.itemMessage = itemMessage;
    this.ivGift = ivGift;
    this.msgGiftAvatar = msgGiftAvatar;
    this.msgGiftAvatarOfficial = msgGiftAvatarOfficial;
    this.msgGiftChat = msgGiftChat;
    this.msgGiftCount = msgGiftCount;
    this.msgGiftDesc = msgGiftDesc;
    this.msgGiftDetail = msgGiftDetail;
    this.msgGiftDivider = msgGiftDivider;
    this.msgGiftFollow = msgGiftFollow;
    this.msgGiftImg = msgGiftImg;
    this.msgGiftMemberDayReward = msgGiftMemberDayReward;
    this.msgGiftName = msgGiftName;
    this.msgGiftPriceTitle = msgGiftPriceTitle;
    this.msgGiftTime = msgGiftTime;
    this.msgGiftValue = msgGiftValue;
    this.msgGiftValueContainer = msgGiftValueContainer;
    this.rlBtnGroup = rlBtnGroup;
    this.tvGiftBack = tvGiftBack;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftMsgRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftMsgRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, so a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.item_gift_msg_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftMsgRvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so when a view is absent the break carries its id out. For
    // example, if only tv_gift_num is missing, nineteen lookups succeed and id ends as
    // R.id.tv_gift_num.
    missingId: {
      id = R.id.fl_back_gift;
      FrameLayout flBackGift = ViewBindings.findChildViewById(rootView, id);
      if (flBackGift == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id keeps R.id.fl_back_gift here. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemMessage = (RelativeLayout) rootView;

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.msg_gift_avatar;
      // The generic lookup is cast to AvatarView on assignment. A present view of another class
      // fails with ClassCastException, not with the missing-view exception.
      AvatarView msgGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftAvatar == null) {
        break missingId;
      }

      id = R.id.msg_gift_avatar_official;
      ImageView msgGiftAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftAvatarOfficial == null) {
        break missingId;
      }

      id = R.id.msg_gift_chat;
      ImageView msgGiftChat = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftChat == null) {
        break missingId;
      }

      id = R.id.msg_gift_count;
      TextView msgGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftCount == null) {
        break missingId;
      }

      id = R.id.msg_gift_desc;
      TextView msgGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftDesc == null) {
        break missingId;
      }

      id = R.id.msg_gift_detail;
      TextView msgGiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftDetail == null) {
        break missingId;
      }

      id = R.id.msg_gift_divider;
      // A plain View type, so only presence is checked for this id.
      View msgGiftDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftDivider == null) {
        break missingId;
      }

      id = R.id.msg_gift_follow;
      ImageView msgGiftFollow = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftFollow == null) {
        break missingId;
      }

      id = R.id.msg_gift_img;
      ImageView msgGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftImg == null) {
        break missingId;
      }

      id = R.id.msg_gift_member_day_reward;
      TextView msgGiftMemberDayReward = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftMemberDayReward == null) {
        break missingId;
      }

      id = R.id.msg_gift_name;
      TextView msgGiftName = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftName == null) {
        break missingId;
      }

      id = R.id.msg_gift_price_title;
      TextView msgGiftPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftPriceTitle == null) {
        break missingId;
      }

      id = R.id.msg_gift_time;
      TextView msgGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftTime == null) {
        break missingId;
      }

      id = R.id.msg_gift_value;
      TextView msgGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftValue == null) {
        break missingId;
      }

      id = R.id.msg_gift_value_container;
      LinearLayout msgGiftValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftValueContainer == null) {
        break missingId;
      }

      id = R.id.rl_btn_group;
      ConstraintLayout rlBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnGroup == null) {
        break missingId;
      }

      id = R.id.tv_gift_back;
      TextView tvGiftBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBack == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so it and itemMessage end up as the same
      // object.
      return new ItemGiftMsgRvBinding((RelativeLayout) rootView, flBackGift, itemMessage, ivGift,
          msgGiftAvatar, msgGiftAvatarOfficial, msgGiftChat, msgGiftCount, msgGiftDesc,
          msgGiftDetail, msgGiftDivider, msgGiftFollow, msgGiftImg, msgGiftMemberDayReward,
          msgGiftName, msgGiftPriceTitle, msgGiftTime, msgGiftValue, msgGiftValueContainer,
          rlBtnGroup, tvGiftBack, tvGiftNum);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
