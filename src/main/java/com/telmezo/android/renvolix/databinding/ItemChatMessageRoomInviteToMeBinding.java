/*
 * Binds the nine views of the item_chat_message_room_invite_to_me layout to typed fields. The
 * inflate overloads inflate that layout and pass the root to bind. bind looks up each view by id
 * and either throws naming the first absent one or builds the instance through the private
 * constructor. Unlike the from-me binding, it looks up no ImageView or ProgressBar for resending.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageRoomInviteToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatRoomL;

  @NonNull
  public final RoundCornerImageView roomChatCoverL;

  @NonNull
  public final TextView roomChatDesL;

  @NonNull
  public final TextView roomChatNameL;

  @NonNull
  public final TextView roomChatOwnerNameL;

  @NonNull
  public final Space roomChatPlaceholder;

  @NonNull
  public final TextView roomChatTitleL;

  @NonNull
  public final AvatarView roomUserAvatarL;

  @NonNull
  public final ImageView roomUserAvatarLOfficial;

  /**
   * Only bind calls this, after checking each argument for null, so no field can be null.
   */
  private ItemChatMessageRoomInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatRoomL, @NonNull RoundCornerImageView roomChatCoverL,
      @NonNull TextView roomChatDesL, @NonNull TextView roomChatNameL,
      @NonNull TextView roomChatOwnerNameL, @NonNull Space roomChatPlaceholder,
      @NonNull TextView roomChatTitleL, @NonNull AvatarView roomUserAvatarL,
      @NonNull ImageView roomUserAvatarLOfficial) {
    this.rootView = rootView;
    this.chatRoomL = chatRoomL;
    this.roomChatCoverL = roomChatCoverL;
    this.roomChatDesL = roomChatDesL;
    this.roomChatNameL = roomChatNameL;
    this.roomChatOwnerNameL = roomChatOwnerNameL;
    this.roomChatPlaceholder = roomChatPlaceholder;
    this.roomChatTitleL = roomChatTitleL;
    this.roomUserAvatarL = roomUserAvatarL;
    this.roomUserAvatarLOfficial = roomUserAvatarLOfficial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRoomInviteToMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRoomInviteToMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the value returned here is always the layout's root
    // and never the parent.
    View root = inflater.inflate(R.layout.item_chat_message_room_invite_to_me, parent, false);
    // A true flag with a null parent ends in a NullPointerException from the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRoomInviteToMeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path,
    // with id holding the last id tried, which is the one whose view was absent.
    missingId: {
      id = R.id.chat_room_l;
      LinearLayout chatRoomL = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomL == null) {
        break missingId;
      }

      id = R.id.room_chat_cover_l;
      RoundCornerImageView roomChatCoverL = ViewBindings.findChildViewById(rootView, id);
      if (roomChatCoverL == null) {
        break missingId;
      }

      id = R.id.room_chat_des_l;
      TextView roomChatDesL = ViewBindings.findChildViewById(rootView, id);
      if (roomChatDesL == null) {
        break missingId;
      }

      id = R.id.room_chat_name_l;
      TextView roomChatNameL = ViewBindings.findChildViewById(rootView, id);
      if (roomChatNameL == null) {
        break missingId;
      }

      id = R.id.room_chat_owner_name_l;
      TextView roomChatOwnerNameL = ViewBindings.findChildViewById(rootView, id);
      if (roomChatOwnerNameL == null) {
        break missingId;
      }

      // This id has no _l suffix; it is the same R.id.room_chat_placeholder constant the from-me
      // binding looks up.
      id = R.id.room_chat_placeholder;
      Space roomChatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (roomChatPlaceholder == null) {
        break missingId;
      }

      id = R.id.room_chat_title_l;
      TextView roomChatTitleL = ViewBindings.findChildViewById(rootView, id);
      if (roomChatTitleL == null) {
        break missingId;
      }

      id = R.id.room_user_avatar_l;
      AvatarView roomUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (roomUserAvatarL == null) {
        break missingId;
      }

      id = R.id.room_user_avatar_l_official;
      ImageView roomUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (roomUserAvatarLOfficial == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after all nine lookups have succeeded.
      return new ItemChatMessageRoomInviteToMeBinding((FrameLayout) rootView, chatRoomL,
          roomChatCoverL, roomChatDesL, roomChatNameL, roomChatOwnerNameL, roomChatPlaceholder,
          roomChatTitleL, roomUserAvatarL, roomUserAvatarLOfficial);
    }
    // The message names the missing view in package:id/name form, e.g. ending in
    // id/room_chat_title_l when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
