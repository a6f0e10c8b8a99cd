/*
 * Binds the item_song_publish_recent_friend layout into a holder of avatar, check and gender views
 * over a ConstraintLayout root. inflate feeds bind, which looks the three up in that order, and
 * the holder is returned only when all are found.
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

public final class ItemSongPublishRecentFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView gender;

  private ItemSongPublishRecentFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView check, @NonNull ImageView gender) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
    this.gender = gender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongPublishRecentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongPublishRecentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent only informs layout params. With attachToParent true, the
    // root is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_song_publish_recent_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongPublishRecentFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // AvatarView is the assigned type, so a view of another class under avatar throws
      // ClassCastException here rather than counting as missing.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // As in ItemSongPublishFriendsSelectBinding, check is looked up by an id from
      // tech.renlefen.mgp.wrapper.R.id. The layout must use that value.
      id = tech.renlefen.mgp.wrapper.R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      // Cast only after all three children are found, so a missing child is reported first even
      // when the root type is also wrong.
      return new ItemSongPublishRecentFriendBinding((ConstraintLayout) rootView, avatar, check,
          gender);
    }
    // Worked case: if avatar and check are found but gender is absent, id is left at R.id.gender,
    // which getResourceName turns into the package-qualified name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
