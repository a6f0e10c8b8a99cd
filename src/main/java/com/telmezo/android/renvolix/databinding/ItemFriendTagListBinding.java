/*
 * Binds the views of one friend-tag list row. Both inflate methods build the row from its layout
 * and pass it to bind. bind looks up each required child by id and hands them to the private
 * constructor, so every public field holds a view that was actually found. A layout that lacks any
 * of the five children makes bind throw, and that exception is the only failure path for a missing
 * view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemFriendTagListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class; getRoot returns
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space avatarMiddleLine;

  @NonNull
  public final AvatarView tagSearchAvatar;

  @NonNull
  public final TextView tagSearchListName;

  @NonNull
  public final TextView tagSearchListRoomCount;

  @NonNull
  public final RecyclerView tagSearchListStatus;

  /**
   * Private, so bind is the only way to build an instance and no field can start out null.
   */
  private ItemFriendTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space avatarMiddleLine, @NonNull AvatarView tagSearchAvatar,
      @NonNull TextView tagSearchListName, @NonNull TextView tagSearchListRoomCount,
      @NonNull RecyclerView tagSearchListStatus) {
    this.rootView = rootView;
    this.avatarMiddleLine = avatarMiddleLine;
    this.tagSearchAvatar = tagSearchAvatar;
    this.tagSearchListName = tagSearchListName;
    this.tagSearchListRoomCount = tagSearchListRoomCount;
    this.tagSearchListStatus = tagSearchListStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always leaving attach false lets the inflater build layout params for
    // the root from the parent's type without adding it; the add happens below only when asked.
    View root = inflater.inflate(R.layout.item_friend_tag_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendTagListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the first view not found; with tag_search_list_name absent, the block stops at that check
    // and later ids are never tried.
    missingId: {
      id = R.id.avatar_middle_line;
      Space avatarMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (avatarMiddleLine == null) {
        break missingId;
      }

      id = R.id.tag_search_avatar;
      AvatarView tagSearchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tagSearchAvatar == null) {
        break missingId;
      }

      id = R.id.tag_search_list_name;
      TextView tagSearchListName = ViewBindings.findChildViewById(rootView, id);
      if (tagSearchListName == null) {
        break missingId;
      }

      id = R.id.tag_search_list_room_count;
      TextView tagSearchListRoomCount = ViewBindings.findChildViewById(rootView, id);
      if (tagSearchListRoomCount == null) {
        break missingId;
      }

      id = R.id.tag_search_list_status;
      RecyclerView tagSearchListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tagSearchListStatus == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, and throws ClassCastException
      // if the layout root is another class.
      return new ItemFriendTagListBinding((ConstraintLayout) rootView, avatarMiddleLine,
          tagSearchAvatar, tagSearchListName, tagSearchListRoomCount, tagSearchListStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
