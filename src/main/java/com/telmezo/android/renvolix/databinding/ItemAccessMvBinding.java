/*
 * Binds the item_access_mv layout, whose root is a RelativeLayout, to typed fields. These are an
 * AvatarView, three ImageViews and three TextViews found by id, plus the root under a second name.
 * The inflate methods create the tree and delegate to bind, which throws naming the first absent
 * id, so a returned instance has every field non-null. The public final fields give direct access
 * to each view, and getRoot gives the top of the tree.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemAccessMvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same RelativeLayout that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout itemAccess;

  @NonNull
  public final AvatarView msgAccessAvatar;

  @NonNull
  public final ImageView msgAccessChat;

  @NonNull
  public final TextView msgAccessDesc;

  @NonNull
  public final ImageView msgAccessFollow;

  @NonNull
  public final TextView msgAccessName;

  @NonNull
  public final TextView msgAccessTime;

  @NonNull
  public final ImageView msgFansAvatarOfficial;

  private ItemAccessMvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemAccess, @NonNull AvatarView msgAccessAvatar,
      @NonNull ImageView msgAccessChat, @NonNull TextView msgAccessDesc,
      @NonNull ImageView msgAccessFollow, @NonNull TextView msgAccessName,
      @NonNull TextView msgAccessTime, @NonNull ImageView msgFansAvatarOfficial) {
    this.rootView = rootView;
    this.itemAccess = itemAccess;
    this.msgAccessAvatar = msgAccessAvatar;
    this.msgAccessChat = msgAccessChat;
    this.msgAccessDesc = msgAccessDesc;
    this.msgAccessFollow = msgAccessFollow;
    this.msgAccessName = msgAccessName;
    this.msgAccessTime = msgAccessTime;
    this.msgFansAvatarOfficial = msgFansAvatarOfficial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessMvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater, and attaching is done below. A non-null parent still
    // provides layout params, but attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_access_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessMvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // There are seven lookups in a fixed order, and the exception reports only the first miss. For
    // example, with msg_access_chat and msg_fans_avatar_official both absent, id holds
    // R.id.msg_access_chat.
    missingId: {
      // The cast runs before any id is assigned. A root that is not a RelativeLayout fails here
      // with ClassCastException, never with the missing-view message.
      RelativeLayout itemAccess = (RelativeLayout) rootView;

      id = R.id.msg_access_avatar;
      AvatarView msgAccessAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessAvatar == null) {
        break missingId;
      }

      id = R.id.msg_access_chat;
      ImageView msgAccessChat = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessChat == null) {
        break missingId;
      }

      id = R.id.msg_access_desc;
      TextView msgAccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessDesc == null) {
        break missingId;
      }

      id = R.id.msg_access_follow;
      ImageView msgAccessFollow = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessFollow == null) {
        break missingId;
      }

      id = R.id.msg_access_name;
      TextView msgAccessName = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessName == null) {
        break missingId;
      }

      id = R.id.msg_access_time;
      TextView msgAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessTime == null) {
        break missingId;
      }

      id = R.id.msg_fans_avatar_official;
      ImageView msgFansAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (msgFansAvatarOfficial == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once as itemAccess.
      return new ItemAccessMvBinding((RelativeLayout) rootView, itemAccess, msgAccessAvatar,
          msgAccessChat, msgAccessDesc, msgAccessFollow, msgAccessName, msgAccessTime,
          msgFansAvatarOfficial);
    }
    // The numeric id is turned into its full resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
