/*
 * Binds the item_gift_history_msg_rv layout to a holder for eleven looked-up children plus the
 * root. The children are text, image and divider views and an AvatarView. The root is exposed
 * twice, as getRoot and as itemMessage. Inflation always goes through bind, which finds each child
 * by id in field order. At the first miss it throws NullPointerException naming that id, so a
 * binding either has every field set or is not built.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemGiftHistoryMsgRvBinding implements ViewBinding {
  /**
   * Returned by getRoot. Callers reach the same object through itemMessage.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinCost;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final TextView coinRemain;

  /**
   * Not a child lookup but the root cast to ConstraintLayout. Changes made through this field
   * therefore affect the whole item.
   */
  @NonNull
  public final ConstraintLayout itemMessage;

  /**
   * A project widget. The lookup result is assigned to this class, so a view of another class
   * under msg_gift_avatar throws ClassCastException.
   */
  @NonNull
  public final AvatarView msgGiftAvatar;

  @NonNull
  public final ImageView msgGiftAvatarOfficial;

  @NonNull
  public final TextView msgGiftCount;

  @NonNull
  public final TextView msgGiftDetail;

  @NonNull
  public final View msgGiftDivider;

  @NonNull
  public final ImageView msgGiftImg;

  @NonNull
  public final TextView msgGiftName;

  @NonNull
  public final TextView msgGiftTime;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemGiftHistoryMsgRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinCost, @NonNull ImageView coinImg, @NonNull TextView coinRemain,
      @NonNull ConstraintLayout itemMessage, @NonNull AvatarView msgGiftAvatar,
      @NonNull ImageView msgGiftAvatarOfficial, @NonNull TextView msgGiftCount,
      @NonNull TextView msgGiftDetail, @NonNull View msgGiftDivider, @NonNull ImageView msgGiftImg,
      @NonNull TextView msgGiftName, @NonNull TextView msgGiftTime) {
    this.rootView = rootView;
    this.coinCost = coinCost;
    this.coinImg = coinImg;
    this.coinRemain = coinRemain;
    this.itemMessage = itemMessage;
    this.msgGiftAvatar = msgGiftAvatar;
    this.msgGiftAvatarOfficial = msgGiftAvatarOfficial;
    this.msgGiftCount = msgGiftCount;
    this.msgGiftDetail = msgGiftDetail;
    this.msgGiftDivider = msgGiftDivider;
    this.msgGiftImg = msgGiftImg;
    this.msgGiftName = msgGiftName;
    this.msgGiftTime = msgGiftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftHistoryMsgRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftHistoryMsgRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_history_msg_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftHistoryMsgRvBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so breaking out leaves id pointing at the first
    // view that was not found.
    missingId: {
      id = R.id.coin_cost;
      TextView coinCost = ViewBindings.findChildViewById(rootView, id);
      if (coinCost == null) {
        break missingId;
      }

      id = R.id.coin_img;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.coin_remain;
      TextView coinRemain = ViewBindings.findChildViewById(rootView, id);
      if (coinRemain == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it leaves id unchanged. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemMessage = (ConstraintLayout) rootView;

      id = R.id.msg_gift_avatar;
      // findChildViewById is generic and its result is cast to the assigned type. A present view
      // of the wrong class fails with ClassCastException, not with the missing-view message.
      AvatarView msgGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftAvatar == null) {
        break missingId;
      }

      id = R.id.msg_gift_avatar_official;
      ImageView msgGiftAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftAvatarOfficial == null) {
        break missingId;
      }

      id = R.id.msg_gift_count;
      TextView msgGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftCount == null) {
        break missingId;
      }

      id = R.id.msg_gift_detail;
      TextView msgGiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftDetail == null) {
        break missingId;
      }

      id = R.id.msg_gift_divider;
      // Typed as a plain View, so only presence is checked, not the class.
      View msgGiftDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftDivider == null) {
        break missingId;
      }

      id = R.id.msg_gift_img;
      ImageView msgGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftImg == null) {
        break missingId;
      }

      id = R.id.msg_gift_name;
      TextView msgGiftName = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftName == null) {
        break missingId;
      }

      id = R.id.msg_gift_time;
      TextView msgGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (msgGiftTime == null) {
        break missingId;
      }

      // The root is cast again here, so this argument and itemMessage are the same object.
      return new ItemGiftHistoryMsgRvBinding((ConstraintLayout) rootView, coinCost, coinImg,
          coinRemain, itemMessage, msgGiftAvatar, msgGiftAvatarOfficial, msgGiftCount, msgGiftDetail,
          msgGiftDivider, msgGiftImg, msgGiftName, msgGiftTime);
    }
    // Runs only after a break. For example, if msg_gift_time alone is absent, the other ten
    // lookups succeed and the message names msg_gift_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
