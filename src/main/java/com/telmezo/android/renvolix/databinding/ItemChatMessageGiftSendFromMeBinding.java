/*
 * Holds typed references to thirteen child views of the item_chat_message_gift_send_from_me layout
 * under a ConstraintLayout root. Inflating always goes through bind. bind checks each view in the
 * order the constructor takes them and stops with a NullPointerException naming the first one that
 * is absent. Views are found by id alone, so a view with a matching id but a different class fails
 * with a ClassCastException on assignment, not as a missing view.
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

public final class ItemChatMessageGiftSendFromMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container that is bound like the leaf views. The later lookups still start from the
   * root and search the whole tree, so views placed inside it are found as well.
   */
  @NonNull
  public final CftConstraintLayout contentBody;

  /**
   * A ConstraintLayout Group, a helper view whose visibility is applied to the views it
   * references. It is stored here like any other view.
   */
  @NonNull
  public final Group groupGlod;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView textChatRewardTv;

  @NonNull
  public final AvatarView textUserAvatarR;

  @NonNull
  public final ImageView textUserAvatarROfficial;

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

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * The parameter order mirrors the lookup order in bind. Two TextView arguments swapped by
   * mistake would still compile but would bind the wrong views. When a view is added, keep the
   * constructor, its call in bind and the fields aligned.
   */
  private ItemChatMessageGiftSendFromMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftConstraintLayout contentBody, @NonNull Group groupGlod, @NonNull ImageView ivGift,
      @NonNull ImageView ivGold, @NonNull TextView textChatRewardTv,
      @NonNull AvatarView textUserAvatarR, @NonNull ImageView textUserAvatarROfficial,
      @NonNull TextView tvDetail, @NonNull TextView tvFreeGiftName, @NonNull TextView tvGiftCoin,
      @NonNull TextView tvNickname, @NonNull TextView tvPaidGiftName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentBody = contentBody;
    this.groupGlod = groupGlod;
    this.ivGift = ivGift;
    this.ivGold = ivGold;
    this.textChatRewardTv = textChatRewardTv;
    this.textUserAvatarR = textUserAvatarR;
    this.textUserAvatarROfficial = textUserAvatarROfficial;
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
  public static ItemChatMessageGiftSendFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and must be added
    // somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageGiftSendFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root handed to bind is always the layout's own
    // root. When attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_chat_message_gift_send_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageGiftSendFromMeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block with id left on the view being sought. If several
    // views were absent, only the first in this order is named.
    missingId: {
      id = R.id.content_body;
      CftConstraintLayout contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      // Group extends View, so the generic lookup returns it like any other child.
      id = R.id.group_glod;
      Group groupGlod = ViewBindings.findChildViewById(rootView, id);
      if (groupGlod == null) {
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

      id = R.id.text_user_avatar_r;
      AvatarView textUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarR == null) {
        break missingId;
      }

      id = R.id.text_user_avatar_r_official;
      ImageView textUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarROfficial == null) {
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

      // This is the last check, and control reaches the constructor only after all thirteen
      // lookups have succeeded.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, the type getRoot promises. A
      // different root class throws a ClassCastException here.
      return new ItemChatMessageGiftSendFromMeBinding((ConstraintLayout) rootView, contentBody,
          groupGlod, ivGift, ivGold, textChatRewardTv, textUserAvatarR, textUserAvatarROfficial,
          tvDetail, tvFreeGiftName, tvGiftCoin, tvNickname, tvPaidGiftName, viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
