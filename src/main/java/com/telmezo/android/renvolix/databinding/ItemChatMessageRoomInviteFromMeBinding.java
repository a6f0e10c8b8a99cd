/*
 * Holds typed references to the views of the item_chat_message_room_invite_from_me layout, so
 * callers reach them without repeated id lookups. A caller either uses one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up eleven child views by id and throws at the first one that is absent. Otherwise it hands
 * all eleven to the private constructor, so every public field of a built instance refers to a
 * real view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageRoomInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatRoomR;

  @NonNull
  public final RoundCornerImageView roomChatCoverR;

  @NonNull
  public final TextView roomChatDesR;

  @NonNull
  public final TextView roomChatNameR;

  @NonNull
  public final TextView roomChatOwnerName;

  @NonNull
  public final Space roomChatPlaceholder;

  @NonNull
  public final ImageView roomChatResendR;

  @NonNull
  public final ProgressBar roomChatResendingR;

  @NonNull
  public final TextView roomChatTitleR;

  @NonNull
  public final AvatarView roomUserAvatarR;

  @NonNull
  public final ImageView roomUserAvatarROfficial;

  /**
   * Private, so bind is the only way to create an instance; bind calls it only after every lookup
   * succeeded, which is what backs the NonNull marks on the fields.
   */
  private ItemChatMessageRoomInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatRoomR, @NonNull RoundCornerImageView roomChatCoverR,
      @NonNull TextView roomChatDesR, @NonNull TextView roomChatNameR,
      @NonNull TextView roomChatOwnerName, @NonNull Space roomChatPlaceholder,
      @NonNull ImageView roomChatResendR, @NonNull ProgressBar roomChatResendingR,
      @NonNull TextView roomChatTitleR, @NonNull AvatarView roomUserAvatarR,
      @NonNull ImageView roomUserAvatarROfficial) {
    this.rootView = rootView;
    this.chatRoomR = chatRoomR;
    this.roomChatCoverR = roomChatCoverR;
    this.roomChatDesR = roomChatDesR;
    this.roomChatNameR = roomChatNameR;
    this.roomChatOwnerName = roomChatOwnerName;
    this.roomChatPlaceholder = roomChatPlaceholder;
    this.roomChatResendR = roomChatResendR;
    this.roomChatResendingR = roomChatResendingR;
    this.roomChatTitleR = roomChatTitleR;
    this.roomUserAvatarR = roomUserAvatarR;
    this.roomUserAvatarROfficial = roomUserAvatarROfficial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRoomInviteFromMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRoomInviteFromMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent is then used only to build fitting layout
    // params, and the add happens below. This keeps the returned root the layout's own top view,
    // because inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.item_chat_message_room_invite_from_me, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRoomInviteFromMeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up. When a lookup returns null and breaks out of
    // this labeled block, id still names the missing view for the code after the block. Lookups
    // run in the listed order, and the first absent view ends the search, so only that one is
    // reported even if several are absent.
    missingId: {
      id = R.id.chat_room_r;
      LinearLayout chatRoomR = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomR == null) {
        break missingId;
      }

      id = R.id.room_chat_cover_r;
      RoundCornerImageView roomChatCoverR = ViewBindings.findChildViewById(rootView, id);
      if (roomChatCoverR == null) {
        break missingId;
      }

      id = R.id.room_chat_des_r;
      TextView roomChatDesR = ViewBindings.findChildViewById(rootView, id);
      if (roomChatDesR == null) {
        break missingId;
      }

      id = R.id.room_chat_name_r;
      TextView roomChatNameR = ViewBindings.findChildViewById(rootView, id);
      if (roomChatNameR == null) {
        break missingId;
      }

      id = R.id.room_chat_owner_name;
      TextView roomChatOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (roomChatOwnerName == null) {
        break missingId;
      }

      id = R.id.room_chat_placeholder;
      Space roomChatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (roomChatPlaceholder == null) {
        break missingId;
      }

      id = R.id.room_chat_resend_r;
      ImageView roomChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (roomChatResendR == null) {
        break missingId;
      }

      id = R.id.room_chat_resending_r;
      ProgressBar roomChatResendingR = ViewBindings.findChildViewById(rootView, id);
      if (roomChatResendingR == null) {
        break missingId;
      }

      id = R.id.room_chat_title_r;
      TextView roomChatTitleR = ViewBindings.findChildViewById(rootView, id);
      if (roomChatTitleR == null) {
        break missingId;
      }

      id = R.id.room_user_avatar_r;
      AvatarView roomUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (roomUserAvatarR == null) {
        break missingId;
      }

      id = R.id.room_user_avatar_r_official;
      ImageView roomUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (roomUserAvatarROfficial == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ItemChatMessageRoomInviteFromMeBinding((FrameLayout) rootView, chatRoomR,
          roomChatCoverR, roomChatDesR, roomChatNameR, roomChatOwnerName, roomChatPlaceholder,
          roomChatResendR, roomChatResendingR, roomChatTitleR, roomUserAvatarR,
          roomUserAvatarROfficial);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // com.telmezo.android.renvolix:id/chat_room_r if the first lookup failed, and that text ends
    // up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
