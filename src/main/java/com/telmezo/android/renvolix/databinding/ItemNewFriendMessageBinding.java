/*
 * Binds the views of one new-friend-message item layout into final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and hands its root to bind, and bind also accepts a view that was inflated elsewhere. bind looks
 * up five descendants by id in a fixed order. It builds a binding only when all five are found, so
 * no field of a returned binding is null; otherwise it throws before any binding exists.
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

/**
 * A view binding class for the layout file {@code item_new_friend_message.xml}.
 */
public final class ItemNewFriendMessageBinding implements ViewBinding {

  /**
   * Root of the bound tree: the same object bind received, cast to ConstraintLayout, and what
   * getRoot returns for adding to a parent or using as an item view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemNewFriendMessageAvatar;

  @NonNull
  public final TextView itemNewFriendMessageContent;

  @NonNull
  public final TextView itemNewFriendMessageNewCount;

  @NonNull
  public final TextView itemNewFriendMessageTime;

  @NonNull
  public final TextView itemNewFriendMessageTitle;

  private ItemNewFriendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemNewFriendMessageAvatar,
      @NonNull TextView itemNewFriendMessageContent,
      @NonNull TextView itemNewFriendMessageNewCount, @NonNull TextView itemNewFriendMessageTime,
      @NonNull TextView itemNewFriendMessageTitle) {
    this.rootView = rootView;
    this.itemNewFriendMessageAvatar = itemNewFriendMessageAvatar;
    this.itemNewFriendMessageContent = itemNewFriendMessageContent;
    this.itemNewFriendMessageNewCount = itemNewFriendMessageNewCount;
    this.itemNewFriendMessageTime = itemNewFriendMessageTime;
    this.itemNewFriendMessageTitle = itemNewFriendMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFriendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFriendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the call
    // returning the layout root rather than the parent, so bind always gets the item's own root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_new_friend_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload always
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFriendMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.item_new_friend_message_avatar;
      AvatarView itemNewFriendMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemNewFriendMessageAvatar == null) {
        break missingId;
      }

      id = R.id.item_new_friend_message_content;
      TextView itemNewFriendMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (itemNewFriendMessageContent == null) {
        break missingId;
      }

      id = R.id.item_new_friend_message_new_count;
      TextView itemNewFriendMessageNewCount = ViewBindings.findChildViewById(rootView, id);
      if (itemNewFriendMessageNewCount == null) {
        break missingId;
      }

      id = R.id.item_new_friend_message_time;
      TextView itemNewFriendMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (itemNewFriendMessageTime == null) {
        break missingId;
      }

      id = R.id.item_new_friend_message_title;
      TextView itemNewFriendMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNewFriendMessageTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemNewFriendMessageBinding((ConstraintLayout) rootView,
          itemNewFriendMessageAvatar, itemNewFriendMessageContent, itemNewFriendMessageNewCount,
          itemNewFriendMessageTime, itemNewFriendMessageTitle);
    }
    // The id holds the first lookup that failed, in the order above; for example, with the avatar
    // present but the content view absent, the message names item_new_friend_message_content in
    // its full package:id/name form, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
