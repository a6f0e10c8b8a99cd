/*
 * Gives typed access to the eleven views of the item_qihua_invite_from_me layout: seven text
 * views, two image views, an AvatarView and a LinearLayout, under a FrameLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each child in the order the
 * fields are declared and constructs the object only when all are present, so no field is null on
 * a built instance. The first missing child stops the search and is reported by name in a
 * NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemQihuaInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView qiHuaRemind1;

  /**
   * Field names drop the underscores of their ids, so qi_hua_remind1_1 becomes qiHuaRemind11;
   * search for the id form when looking in the layout.
   */
  @NonNull
  public final TextView qiHuaRemind11;

  @NonNull
  public final TextView qiHuaRemind2;

  @NonNull
  public final TextView qiHuaRemind21;

  @NonNull
  public final TextView qiHuaRemind3;

  @NonNull
  public final TextView qiHuaRemind31;

  @NonNull
  public final ImageView qiHuaRemind31More;

  @NonNull
  public final ImageView qiHuaRemindShare;

  @NonNull
  public final AvatarView qihuaInviteAvatarR;

  @NonNull
  public final LinearLayout qihuaInviteR;

  @NonNull
  public final TextView qihuaInviteTitleR;

  private ItemQihuaInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView qiHuaRemind1, @NonNull TextView qiHuaRemind11,
      @NonNull TextView qiHuaRemind2, @NonNull TextView qiHuaRemind21,
      @NonNull TextView qiHuaRemind3, @NonNull TextView qiHuaRemind31,
      @NonNull ImageView qiHuaRemind31More, @NonNull ImageView qiHuaRemindShare,
      @NonNull AvatarView qihuaInviteAvatarR, @NonNull LinearLayout qihuaInviteR,
      @NonNull TextView qihuaInviteTitleR) {
    this.rootView = rootView;
    this.qiHuaRemind1 = qiHuaRemind1;
    this.qiHuaRemind11 = qiHuaRemind11;
    this.qiHuaRemind2 = qiHuaRemind2;
    this.qiHuaRemind21 = qiHuaRemind21;
    this.qiHuaRemind3 = qiHuaRemind3;
    this.qiHuaRemind31 = qiHuaRemind31;
    this.qiHuaRemind31More = qiHuaRemind31More;
    this.qiHuaRemindShare = qiHuaRemindShare;
    this.qihuaInviteAvatarR = qihuaInviteAvatarR;
    this.qihuaInviteR = qihuaInviteR;
    this.qihuaInviteTitleR = qihuaInviteTitleR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQihuaInviteFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQihuaInviteFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout's own root for bind; parent still
    // supplies layout parameters, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_qihua_invite_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQihuaInviteFromMeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a break leaves this block it still holds the
    // resource that was not found.
    missingId: {
      id = R.id.qi_hua_remind1;
      TextView qiHuaRemind1 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind1 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind1_1;
      TextView qiHuaRemind11 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind11 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind2;
      TextView qiHuaRemind2 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind2 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind2_1;
      TextView qiHuaRemind21 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind21 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind3;
      TextView qiHuaRemind3 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind3 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind3_1;
      TextView qiHuaRemind31 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind31 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind3_1_more;
      ImageView qiHuaRemind31More = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind31More == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind_share;
      ImageView qiHuaRemindShare = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemindShare == null) {
        break missingId;
      }

      id = R.id.qihua_invite_avatar_r;
      AvatarView qihuaInviteAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (qihuaInviteAvatarR == null) {
        break missingId;
      }

      id = R.id.qihua_invite_r;
      LinearLayout qihuaInviteR = ViewBindings.findChildViewById(rootView, id);
      if (qihuaInviteR == null) {
        break missingId;
      }

      id = R.id.qihua_invite_title_r;
      TextView qihuaInviteTitleR = ViewBindings.findChildViewById(rootView, id);
      if (qihuaInviteTitleR == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbouring
      // parameters share the TextView type, so a swap here would still compile but bind the wrong
      // views.
      return new ItemQihuaInviteFromMeBinding((FrameLayout) rootView, qiHuaRemind1, qiHuaRemind11,
          qiHuaRemind2, qiHuaRemind21, qiHuaRemind3, qiHuaRemind31, qiHuaRemind31More,
          qiHuaRemindShare, qihuaInviteAvatarR, qihuaInviteR, qihuaInviteTitleR);
    }
    // Only a break reaches here, so the message names the first absent id in lookup order; if only
    // qi_hua_remind_share is missing, all earlier checks pass and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
