/*
 * Binds the item_song_publish_friends_select layout into an immutable holder of five required
 * children over its ConstraintLayout root. inflate builds the tree and hands it to bind, which
 * stops at the first child it cannot find. One of the five ids comes from a different R class than
 * the rest, so the lookups span two id sources.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemSongPublishFriendsSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final TextView name;

  /**
   * Plain View type, so this lookup accepts any view class carrying view_mask.
   */
  @NonNull
  public final View viewMask;

  private ItemSongPublishFriendsSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView check, @NonNull ImageView gender,
      @NonNull TextView name, @NonNull View viewMask) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
    this.gender = gender;
    this.name = name;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongPublishFriendsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongPublishFriendsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so a null parent is allowed. addView runs only when attachToParent is
    // true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.item_song_publish_friends_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongPublishFriendsSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups run in declaration order, so if both avatar and name are missing, the message
      // names avatar.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This id comes from tech.renlefen.mgp.wrapper.R.id, not the app's R. The layout's check view
      // must carry that same value for the lookup to match.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast only now, so a wrong root type never hides a missing child.
      return new ItemSongPublishFriendsSelectBinding((ConstraintLayout) rootView, avatar, check,
          gender, name, viewMask);
    }
    // getResourceName resolves through the root's own Resources. For example, a missing gender
    // gives a message ending in id/gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
