/*
 * Gives typed access to the twelve views of the item_qihua_invite_to_me layout: eight text views,
 * two image views, an AvatarView and a LinearLayout, under a FrameLayout root. It looks up the
 * same remind ids and qihua_invite_title_r as ItemQihuaInviteFromMeBinding. Where that binding
 * uses the _r avatar and container, this one uses match_invite_l, qihua_invite_avatar_l and
 * qihua_invite_look. bind checks each child in field order and builds the object only if all
 * exist; otherwise a NullPointerException names the first missing id.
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

public final class ItemQihuaInviteToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout matchInviteL;

  @NonNull
  public final TextView qiHuaRemind1;

  /**
   * As with the other remind fields, the name drops the id's underscore: this view is
   * qi_hua_remind1_1 in the layout.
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
  public final AvatarView qihuaInviteAvatarL;

  @NonNull
  public final TextView qihuaInviteLook;

  @NonNull
  public final TextView qihuaInviteTitleR;

  private ItemQihuaInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout matchInviteL, @NonNull TextView qiHuaRemind1,
      @NonNull TextView qiHuaRemind11, @NonNull TextView qiHuaRemind2,
      @NonNull TextView qiHuaRemind21, @NonNull TextView qiHuaRemind3,
      @NonNull TextView qiHuaRemind31, @NonNull ImageView qiHuaRemind31More,
      @NonNull ImageView qiHuaRemindShare, @NonNull AvatarView qihuaInviteAvatarL,
      @NonNull TextView qihuaInviteLook, @NonNull TextView qihuaInviteTitleR) {
    this.rootView = rootView;
    this.matchInviteL = matchInviteL;
    this.qiHuaRemind1 = qiHuaRemind1;
    this.qiHuaRemind11 = qiHuaRemind11;
    this.qiHuaRemind2 = qiHuaRemind2;
    this.qiHuaRemind21 = qiHuaRemind21;
    this.qiHuaRemind3 = qiHuaRemind3;
    this.qiHuaRemind31 = qiHuaRemind31;
    this.qiHuaRemind31More = qiHuaRemind31More;
    this.qiHuaRemindShare = qiHuaRemindShare;
    this.qihuaInviteAvatarL = qihuaInviteAvatarL;
    this.qihuaInviteLook = qihuaInviteLook;
    this.qihuaInviteTitleR = qihuaInviteTitleR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQihuaInviteToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout parameters are applied and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQihuaInviteToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater hands back this layout's own root, which bind casts;
    // parent only shapes layout parameters until addView below runs.
    View root = inflater.inflate(R.layout.item_qihua_invite_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQihuaInviteToMeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its resource in id, so a break carries the unmatched id to the
    // error path after this block.
    missingId: {
      id = R.id.match_invite_l;
      LinearLayout matchInviteL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteL == null) {
        break missingId;
      }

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

      id = R.id.qihua_invite_avatar_l;
      AvatarView qihuaInviteAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (qihuaInviteAvatarL == null) {
        break missingId;
      }

      id = R.id.qihua_invite_look;
      TextView qihuaInviteLook = ViewBindings.findChildViewById(rootView, id);
      if (qihuaInviteLook == null) {
        break missingId;
      }

      id = R.id.qihua_invite_title_r;
      TextView qihuaInviteTitleR = ViewBindings.findChildViewById(rootView, id);
      if (qihuaInviteTitleR == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; most are TextViews, so a mix-up
      // would compile and silently bind the wrong view.
      return new ItemQihuaInviteToMeBinding((FrameLayout) rootView, matchInviteL, qiHuaRemind1,
          qiHuaRemind11, qiHuaRemind2, qiHuaRemind21, qiHuaRemind3, qiHuaRemind31, qiHuaRemind31More,
          qiHuaRemindShare, qihuaInviteAvatarL, qihuaInviteLook, qihuaInviteTitleR);
    }
    // Only a break reaches this line; if match_invite_l is found but qi_hua_remind1 is not, the
    // message names qi_hua_remind1 and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
