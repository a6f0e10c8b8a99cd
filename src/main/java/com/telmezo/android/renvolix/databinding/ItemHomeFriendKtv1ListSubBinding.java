/*
 * Binds the item_home_friend_ktv1_list_sub layout. inflate builds the view tree under a
 * ConstraintLayout root and hands that root to bind. bind looks up six required children by id and
 * stores them in public final fields. Because the constructor is private and only bind calls it,
 * every instance holds all six references, and a layout that lacks any of them makes bind throw.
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
 * A view Binding object can inflate xml layout R.layout.item_home_friend_ktv1_list_sub.
 */
public final class ItemHomeFriendKtv1ListSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarUserName;

  @NonNull
  public final TextView avatarUserTag;

  @NonNull
  public final TextView feedAvatarDesc;

  @NonNull
  public final AvatarView followMeAvatar;

  @NonNull
  public final AvatarView followOtherAvatar;

  @NonNull
  public final TextView followOtherCount;

  private ItemHomeFriendKtv1ListSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarUserName, @NonNull TextView avatarUserTag,
      @NonNull TextView feedAvatarDesc, @NonNull AvatarView followMeAvatar,
      @NonNull AvatarView followOtherAvatar, @NonNull TextView followOtherCount) {
    this.rootView = rootView;
    this.avatarUserName = avatarUserName;
    this.avatarUserTag = avatarUserTag;
    this.feedAvatarDesc = feedAvatarDesc;
    this.followMeAvatar = followMeAvatar;
    this.followOtherAvatar = followOtherAvatar;
    this.followOtherCount = followOtherCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFriendKtv1ListSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFriendKtv1ListSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching happens
    // separately below, so that inflate gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_home_friend_ktv1_list_sub, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFriendKtv1ListSubBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this labeled block leaves id
    // holding the first required view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.avatar_user_name;
      TextView avatarUserName = ViewBindings.findChildViewById(rootView, id);
      if (avatarUserName == null) {
        break missingId;
      }

      id = R.id.avatar_user_tag;
      TextView avatarUserTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarUserTag == null) {
        break missingId;
      }

      id = R.id.feed_avatar_desc;
      TextView feedAvatarDesc = ViewBindings.findChildViewById(rootView, id);
      if (feedAvatarDesc == null) {
        break missingId;
      }

      id = R.id.follow_me_avatar;
      AvatarView followMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followMeAvatar == null) {
        break missingId;
      }

      id = R.id.follow_other_avatar;
      AvatarView followOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followOtherAvatar == null) {
        break missingId;
      }

      id = R.id.follow_other_count;
      TextView followOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (followOtherCount == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemHomeFriendKtv1ListSubBinding((ConstraintLayout) rootView, avatarUserName,
          avatarUserTag, feedAvatarDesc, followMeAvatar, followOtherAvatar, followOtherCount);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // avatar_user_tag yields a name ending in id/avatar_user_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
