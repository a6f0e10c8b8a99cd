/*
 * Binds the item_song_publish_friends_select_selected layout into a holder of its ConstraintLayout
 * root, an avatar and a gender icon. inflate routes through bind, so both children are checked on
 * every creation.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemSongPublishFriendsSelectSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView gender;

  private ItemSongPublishFriendsSelectSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView gender) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongPublishFriendsSelectSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // A holder made this way has a detached root with no parent-derived layout params, and it
    // stays detached until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongPublishFriendsSelectSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_publish_friends_select_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongPublishFriendsSelectSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // Searches only beneath the root, so the root's own id never matches. A non-ViewGroup root
      // makes this return null, and the error then names avatar.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      // Cast after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemSongPublishFriendsSelectSelectedBinding((ConstraintLayout) rootView, avatar,
          gender);
    }
    // Example: if avatar is found but gender is missing, id is left at R.id.gender, so the thrown
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
