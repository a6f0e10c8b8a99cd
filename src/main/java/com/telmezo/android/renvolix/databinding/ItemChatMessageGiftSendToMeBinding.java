/*
 * Gives typed access to fourteen child views of the item_chat_message_gift_send_to_me layout under
 * a ConstraintLayout root. Both inflate overloads create the tree and pass its root to bind. bind
 * looks up every view in the same order as the constructor's parameters and builds the holder only
 * if none is missing. Otherwise it throws a NullPointerException that names the first id it could
 * not find. Once built, the holder exposes the views as final fields and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

/**
 * Immutable holder. Instances exist only through inflate or bind, so every field has been checked
 * for null.
 */
public final class ItemChatMessageGiftSendToMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CftConstraintLayout contentBody;

  @NonNull
  public final Group groupGlod;

  /**
   * Typed as plain View, so whatever class the layout uses for this id is accepted without a cast
   * to a narrower type.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView textChatRewardTv;

  /**
   * This and the following field are assigned only after the lookups listed before them have
   * succeeded, because bind stops at the first miss.
   */
  @NonNull
  public final AvatarView textUserAvatarL;

  @NonNull
  public final ImageView textUserAvatarLOfficial;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFreeGiftName;

  @NonNull
  public final TextView tvGiftCoin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPaidGiftName;

  @NonNull
  public final View viewLine;

  /**
   * The parameters follow the lookup order in bind. Several share the TextView type, so a wrong
   * order compiles but wires the wrong views. Keep this signature, the call in bind and the fields
   * in step.
   */
  private ItemChatMessageGiftSendToMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftConstraintLayout contentBody, @NonNull Group groupGlod,
      @NonNull View guideLine, @NonNull ImageView ivGift, @NonNull ImageView ivGold,
      @NonNull TextView textChatRewardTv, @NonNull AvatarView textUserAvatarL,
      @NonNull ImageView textUserAvatarLOfficial, @NonNull TextView tvDetail,
      @NonNull TextView tvFreeGiftName, @NonNull TextView tvGiftCoin, @NonNull TextView tvNickname,
      @NonNull TextView tvPaidGiftName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentBody = contentBody;
    this.groupGlod = groupGlod;
    this.guideLine = guideLine;
    this.ivGift = ivGift;
    this.ivGold = ivGold;
    this.textChatRewardTv = textChatRewardTv;
    this.textUserAvatarL = textUserAvatarL;
    this.textUserAvatarLOfficial = textUserAvatarLOfficial;
    this.tvDetail = tvDetail;
    this.tvFreeGiftName = tvFreeGiftName;
    this.tvGiftCoin = tvGiftCoin;
    this.tvNickname = tvNickname;
    this.tvPaidGiftName = tvPaidGiftName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageGiftSendToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageGiftSendToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes the layout params. The
    // explicit addView below does the attaching and requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_gift_send_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // In both overloads the lookups run on the layout's own root.
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageGiftSendToMeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block while id still holds the resource being sought. The
    // message after the block can therefore name exactly which view was missing, and only the
    // first miss in this order is reported.
    missingId: {
      id = R.id.content_body;
      CftConstraintLayout contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.group_glod;
      Group groupGlod = ViewBindings.findChildViewById(rootView, id);
      if (groupGlod == null) {
        break missingId;
      }

      // A plain View lookup, so only the id must match and any view class is accepted.
      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.text_chat_reward_tv;
      TextView textChatRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (textChatRewardTv == null) {
        break missingId;
      }

      id = R.id.text_user_avatar_l;
      AvatarView textUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarL == null) {
        break missingId;
      }

      id = R.id.text_user_avatar_l_official;
      ImageView textUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_free_gift_name;
      TextView tvFreeGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_coin;
      TextView tvGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCoin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_paid_gift_name;
      TextView tvPaidGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidGiftName == null) {
        break missingId;
      }

      // This is the last of fourteen checks, and reaching the return below means every view was
      // found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Another root class fails here
      // with a ClassCastException, not with the missing-view message.
      return new ItemChatMessageGiftSendToMeBinding((ConstraintLayout) rootView, contentBody,
          groupGlod, guideLine, ivGift, ivGold, textChatRewardTv, textUserAvatarL,
          textUserAvatarLOfficial, tvDetail, tvFreeGiftName, tvGiftCoin, tvNickname, tvPaidGiftName,
          viewLine);
    }
    // Runs only after a break. The numeric id becomes its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
