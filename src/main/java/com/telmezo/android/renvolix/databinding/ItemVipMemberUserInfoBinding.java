/*
 * Holds typed references to the avatar, three text views and ConstraintLayout root of the
 * item_vip_member_user_info layout. inflate builds the tree and hands its root to bind. bind finds
 * the four children in order, then stores the root twice, as rootView and as vipHeaderContainer.
 * The first missing child ends in a NullPointerException naming its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemVipMemberUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView headerAvatarIv;

  @NonNull
  public final TextView headerDescTv;

  @NonNull
  public final TextView headerTitleTv;

  @NonNull
  public final TextView jumpTextTv;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout vipHeaderContainer;

  private ItemVipMemberUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView headerAvatarIv, @NonNull TextView headerDescTv,
      @NonNull TextView headerTitleTv, @NonNull TextView jumpTextTv,
      @NonNull ConstraintLayout vipHeaderContainer) {
    this.rootView = rootView;
    this.headerAvatarIv = headerAvatarIv;
    this.headerDescTv = headerDescTv;
    this.headerTitleTv = headerTitleTv;
    this.jumpTextTv = jumpTextTv;
    this.vipHeaderContainer = vipHeaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root here; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_member_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // Lookups go avatar, description, title, then jump text. If both header_title_tv and
    // jump_text_tv are absent, the message names header_title_tv, because it is checked first.
    missingId: {
      id = R.id.header_avatar_iv;
      AvatarView headerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatarIv == null) {
        break missingId;
      }

      id = R.id.header_desc_tv;
      TextView headerDescTv = ViewBindings.findChildViewById(rootView, id);
      if (headerDescTv == null) {
        break missingId;
      }

      id = R.id.header_title_tv;
      TextView headerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTv == null) {
        break missingId;
      }

      id = R.id.jump_text_tv;
      TextView jumpTextTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpTextTv == null) {
        break missingId;
      }

      // Cast only after all four children are found, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing view.
      ConstraintLayout vipHeaderContainer = (ConstraintLayout) rootView;

      return new ItemVipMemberUserInfoBinding((ConstraintLayout) rootView, headerAvatarIv,
          headerDescTv, headerTitleTv, jumpTextTv, vipHeaderContainer);
    }
    // getResourceName gives the id's package:type/name form, e.g. a message ending in
    // id/header_desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
