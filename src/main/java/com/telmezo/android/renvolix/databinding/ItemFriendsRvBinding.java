/*
 * Binds the views of one friends-list row whose root is a RelativeLayout. inflate builds the row
 * from its layout and passes it to bind. bind finds the avatar, two text views and two images by
 * id and fails on the first one that is absent. Because the constructor is private and called only
 * from bind, holding an instance means all five views were present, and callers read the public
 * fields instead of searching the tree again.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * 朋友列表
 */
public final class ItemFriendsRvBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of another class
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView itemFriendsAvatar;

  @NonNull
  public final TextView itemFriendsFrom;

  @NonNull
  public final TextView itemFriendsName;

  @NonNull
  public final ImageView itemFriendsNewJoin;

  @NonNull
  public final ImageView itemFriendsOperate;

  private ItemFriendsRvBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView itemFriendsAvatar, @NonNull TextView itemFriendsFrom,
      @NonNull TextView itemFriendsName, @NonNull ImageView itemFriendsNewJoin,
      @NonNull ImageView itemFriendsOperate) {
    this.rootView = rootView;
    this.itemFriendsAvatar = itemFriendsAvatar;
    this.itemFriendsFrom = itemFriendsFrom;
    this.itemFriendsName = itemFriendsName;
    this.itemFriendsNewJoin = itemFriendsNewJoin;
    this.itemFriendsOperate = itemFriendsOperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so layout
    // attributes on the row's root are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached during inflation; it is added afterward only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friends_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_friends_avatar;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches; its result is cast to the declared type, so a view of an unrelated class raises
      // ClassCastException here instead of a null.
      AvatarView itemFriendsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendsAvatar == null) {
        break missingId;
      }

      id = R.id.item_friends_from;
      TextView itemFriendsFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendsFrom == null) {
        break missingId;
      }

      id = R.id.item_friends_name;
      TextView itemFriendsName = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendsName == null) {
        break missingId;
      }

      id = R.id.item_friends_new_join;
      ImageView itemFriendsNewJoin = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendsNewJoin == null) {
        break missingId;
      }

      id = R.id.item_friends_operate;
      ImageView itemFriendsOperate = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendsOperate == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed.
      return new ItemFriendsRvBinding((RelativeLayout) rootView, itemFriendsAvatar, itemFriendsFrom, itemFriendsName, itemFriendsNewJoin, itemFriendsOperate);
    }
    // The message names the entry whose id was stored last before the break, which is the first
    // absent view in lookup order, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
