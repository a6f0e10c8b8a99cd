/*
 * Gives typed access to six views of include_ktv_room_chat_with_avatar, which are inflated
 * straight into a caller's container rather than under a root of their own. inflate needs that
 * container: it fills the container, then binds the container itself, so getRoot returns the
 * caller's parent and every child is looked up inside it. bind stops at the first id it cannot
 * find and throws a NullPointerException naming that resource.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;

public final class IncludeKtvRoomChatWithAvatarBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent container; it is kept as a plain View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemLiveRoomRole;

  @NonNull
  public final KtvAvatarView itemLiveRoomTextAvatar;

  @NonNull
  public final TextView itemLiveRoomTextName;

  /**
   * A ConstraintLayout Group; its visibility applies to all the views it references.
   */
  @NonNull
  public final Group ktvChatAvatarGroup;

  @NonNull
  public final TextView userPreferLabel;

  @NonNull
  public final FrameLayout userPreferLabelContainer;

  private IncludeKtvRoomChatWithAvatarBinding(@NonNull View rootView,
      @NonNull TextView itemLiveRoomRole, @NonNull KtvAvatarView itemLiveRoomTextAvatar,
      @NonNull TextView itemLiveRoomTextName, @NonNull Group ktvChatAvatarGroup,
      @NonNull TextView userPreferLabel, @NonNull FrameLayout userPreferLabelContainer) {
    this.rootView = rootView;
    this.itemLiveRoomRole = itemLiveRoomRole;
    this.itemLiveRoomTextAvatar = itemLiveRoomTextAvatar;
    this.itemLiveRoomTextName = itemLiveRoomTextName;
    this.ktvChatAvatarGroup = ktvChatAvatarGroup;
    this.userPreferLabel = userPreferLabel;
    this.userPreferLabelContainer = userPreferLabelContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKtvRoomChatWithAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the annotation, a null parent is rejected here with a NullPointerException whose
    // message is "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so there is no addView step and
    // no separate root to keep.
    inflater.inflate(R.layout.include_ktv_room_chat_with_avatar, parent);
    // The binding's root is therefore parent itself, not a newly created view.
    return bind(parent);
  }

  @NonNull
  public static IncludeKtvRoomChatWithAvatarBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure message after the block can name it.
    int id;
    missingId: {
      id = R.id.item_live_room_role;
      TextView itemLiveRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomRole == null) {
        break missingId;
      }

      id = R.id.item_live_room_text_avatar;
      KtvAvatarView itemLiveRoomTextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomTextAvatar == null) {
        break missingId;
      }

      id = R.id.item_live_room_text_name;
      TextView itemLiveRoomTextName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomTextName == null) {
        break missingId;
      }

      id = R.id.ktv_chat_avatar_group;
      Group ktvChatAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (ktvChatAvatarGroup == null) {
        break missingId;
      }

      id = R.id.user_prefer_label;
      TextView userPreferLabel = ViewBindings.findChildViewById(rootView, id);
      if (userPreferLabel == null) {
        break missingId;
      }

      id = R.id.user_prefer_label_container;
      FrameLayout userPreferLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPreferLabelContainer == null) {
        break missingId;
      }

      return new IncludeKtvRoomChatWithAvatarBinding(rootView, itemLiveRoomRole,
          itemLiveRoomTextAvatar, itemLiveRoomTextName, ktvChatAvatarGroup, userPreferLabel,
          userPreferLabelContainer);
    }
    // Reached only through a break. For example, if user_prefer_label_container is absent, the
    // first five lookups succeed and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
