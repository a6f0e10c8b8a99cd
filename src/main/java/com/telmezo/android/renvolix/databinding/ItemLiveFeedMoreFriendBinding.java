/*
 * Wraps a ConstraintLayout inflated from R.layout.item_live_feed_more_friend together with its two
 * AvatarView children and two TextView children. inflate creates the view tree and defers to bind.
 * bind looks up the four children by id in field order and throws NullPointerException naming the
 * first one absent. The returned binding only holds these references and keeps no other state.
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

public final class ItemLiveFeedMoreFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView liveFeedMoreFriendAvatar;

  @NonNull
  public final AvatarView liveFeedMoreFriendAvatarOwner;

  @NonNull
  public final TextView liveFeedMoreFriendEnter;

  @NonNull
  public final TextView liveFeedMoreFriendInfo;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ItemLiveFeedMoreFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView liveFeedMoreFriendAvatar,
      @NonNull AvatarView liveFeedMoreFriendAvatarOwner, @NonNull TextView liveFeedMoreFriendEnter,
      @NonNull TextView liveFeedMoreFriendInfo) {
    this.rootView = rootView;
    this.liveFeedMoreFriendAvatar = liveFeedMoreFriendAvatar;
    this.liveFeedMoreFriendAvatarOwner = liveFeedMoreFriendAvatarOwner;
    this.liveFeedMoreFriendEnter = liveFeedMoreFriendEnter;
    this.liveFeedMoreFriendInfo = liveFeedMoreFriendInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFeedMoreFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied against any container; the
    // caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFeedMoreFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the item root; passing parent
    // still gives it layout params that match that container.
    View root = inflater.inflate(R.layout.item_live_feed_more_friend, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, but only after all four
   * lookups succeed, because the cast happens in the return statement.
   */
  @NonNull
  public static ItemLiveFeedMoreFriendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id tracks the child being looked up, so after a break it names the missing view for the
    // message below.
    missingId: {
      id = R.id.live_feed_more_friend_avatar;
      AvatarView liveFeedMoreFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedMoreFriendAvatar == null) {
        break missingId;
      }

      id = R.id.live_feed_more_friend_avatar_owner;
      AvatarView liveFeedMoreFriendAvatarOwner = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedMoreFriendAvatarOwner == null) {
        break missingId;
      }

      id = R.id.live_feed_more_friend_enter;
      TextView liveFeedMoreFriendEnter = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedMoreFriendEnter == null) {
        break missingId;
      }

      id = R.id.live_feed_more_friend_info;
      TextView liveFeedMoreFriendInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedMoreFriendInfo == null) {
        break missingId;
      }

      return new ItemLiveFeedMoreFriendBinding((ConstraintLayout) rootView,
          liveFeedMoreFriendAvatar, liveFeedMoreFriendAvatarOwner, liveFeedMoreFriendEnter,
          liveFeedMoreFriendInfo);
    }
    // Resolves the failing id to its resource name, such as one ending in
    // id/live_feed_more_friend_info when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
