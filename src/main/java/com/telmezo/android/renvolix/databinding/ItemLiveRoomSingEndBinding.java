/*
 * Binds one inflated item_live_room_sing_end layout to typed fields under a ConstraintLayout root:
 * an avatar, a content label, a follow button built from a container, icon and label, and a gender
 * icon. Both inflate overloads end in bind. bind looks up each child by id in a fixed order. It
 * either builds a binding with every field set or throws, naming the first id it could not find.
 * Fields are final and are set only from non-null lookups, so callers can use them without null
 * checks.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemLiveRoomSingEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemLiveRoomSingEndAvatar;

  @NonNull
  public final TextView itemLiveRoomSingEndContent;

  @NonNull
  public final LinearLayout itemLiveRoomSingEndFollow;

  @NonNull
  public final ImageView itemLiveRoomSingEndFollowIc;

  @NonNull
  public final TextView itemLiveRoomSingEndFollowText;

  @NonNull
  public final ImageView itemLiveRoomSingEndGender;

  private ItemLiveRoomSingEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemLiveRoomSingEndAvatar, @NonNull TextView itemLiveRoomSingEndContent,
      @NonNull LinearLayout itemLiveRoomSingEndFollow, @NonNull ImageView itemLiveRoomSingEndFollowIc,
      @NonNull TextView itemLiveRoomSingEndFollowText, @NonNull ImageView itemLiveRoomSingEndGender) {
    this.rootView = rootView;
    this.itemLiveRoomSingEndAvatar = itemLiveRoomSingEndAvatar;
    this.itemLiveRoomSingEndContent = itemLiveRoomSingEndContent;
    this.itemLiveRoomSingEndFollow = itemLiveRoomSingEndFollow;
    this.itemLiveRoomSingEndFollowIc = itemLiveRoomSingEndFollowIc;
    this.itemLiveRoomSingEndFollowText = itemLiveRoomSingEndFollowText;
    this.itemLiveRoomSingEndGender = itemLiveRoomSingEndGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomSingEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the layout's root are not applied. Use the
    // three-argument form when the item goes into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomSingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_live_room_sing_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomSingEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When a lookup fails, id still holds that lookup's value. For example, if the avatar is found
    // but the content view is not, id is item_live_room_sing_end_content, and that name goes into
    // the message. Later views are never looked up, so only the first missing one is reported.
    missingId: {
      id = R.id.item_live_room_sing_end_avatar;
      AvatarView itemLiveRoomSingEndAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomSingEndAvatar == null) {
        break missingId;
      }

      id = R.id.item_live_room_sing_end_content;
      TextView itemLiveRoomSingEndContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomSingEndContent == null) {
        break missingId;
      }

      id = R.id.item_live_room_sing_end_follow;
      LinearLayout itemLiveRoomSingEndFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomSingEndFollow == null) {
        break missingId;
      }

      id = R.id.item_live_room_sing_end_follow_ic;
      ImageView itemLiveRoomSingEndFollowIc = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomSingEndFollowIc == null) {
        break missingId;
      }

      id = R.id.item_live_room_sing_end_follow_text;
      TextView itemLiveRoomSingEndFollowText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomSingEndFollowText == null) {
        break missingId;
      }

      id = R.id.item_live_room_sing_end_gender;
      ImageView itemLiveRoomSingEndGender = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomSingEndGender == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemLiveRoomSingEndBinding((ConstraintLayout) rootView, itemLiveRoomSingEndAvatar,
          itemLiveRoomSingEndContent, itemLiveRoomSingEndFollow, itemLiveRoomSingEndFollowIc,
          itemLiveRoomSingEndFollowText, itemLiveRoomSingEndGender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
