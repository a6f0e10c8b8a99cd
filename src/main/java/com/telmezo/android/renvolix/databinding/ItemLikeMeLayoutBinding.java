/*
 * Holds typed references to the nine named child views of the item_like_me_layout tree, alongside
 * its ConstraintLayout root. An instance comes from inflate, which builds the tree from the layout
 * resource and hands it to bind, or from bind directly when the tree was created elsewhere. bind
 * resolves every child once, in a fixed order, and either returns a complete instance or throws,
 * so no field is left null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemLikeMeLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its ConstraintLayout type comes from the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public view fields are final and set once by the constructor, so callers
   * read views straight from them instead of searching the tree again.
   */
  @NonNull
  public final AvatarView itemLikeAvatar;

  @NonNull
  public final RelativeLayout itemLikeAvatarRl;

  @NonNull
  public final TextView itemLikeAvatarType;

  @NonNull
  public final ImageView itemLikeChat;

  @NonNull
  public final ImageView itemLikeFollow;

  @NonNull
  public final LottieAnimationView itemLikeMeLottie;

  @NonNull
  public final UserMarkWidgetViewGroup itemLikeName;

  @NonNull
  public final ImageView itemLikeStatus;

  @NonNull
  public final TextView itemLikeTime;

  /**
   * Private, so every instance passes through bind and receives only views that were actually
   * found.
   */
  private ItemLikeMeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemLikeAvatar, @NonNull RelativeLayout itemLikeAvatarRl,
      @NonNull TextView itemLikeAvatarType, @NonNull ImageView itemLikeChat,
      @NonNull ImageView itemLikeFollow, @NonNull LottieAnimationView itemLikeMeLottie,
      @NonNull UserMarkWidgetViewGroup itemLikeName, @NonNull ImageView itemLikeStatus,
      @NonNull TextView itemLikeTime) {
    this.rootView = rootView;
    this.itemLikeAvatar = itemLikeAvatar;
    this.itemLikeAvatarRl = itemLikeAvatarRl;
    this.itemLikeAvatarType = itemLikeAvatarType;
    this.itemLikeChat = itemLikeChat;
    this.itemLikeFollow = itemLikeFollow;
    this.itemLikeMeLottie = itemLikeMeLottie;
    this.itemLikeName = itemLikeName;
    this.itemLikeStatus = itemLikeStatus;
    this.itemLikeTime = itemLikeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static ItemLikeMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters;
    // attaching happens through addView, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_like_me_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeMeLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the first view that
    // was missing.
    int id;
    missingId: {
      // Lookups stop at the first absent view: if the avatar, its container and the type label are
      // found but item_like_chat is not, the break leaves id at R.id.item_like_chat and the later
      // five views are never searched.
      id = R.id.item_like_avatar;
      AvatarView itemLikeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeAvatar == null) {
        break missingId;
      }

      id = R.id.item_like_avatar_rl;
      RelativeLayout itemLikeAvatarRl = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeAvatarRl == null) {
        break missingId;
      }

      id = R.id.item_like_avatar_type;
      TextView itemLikeAvatarType = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeAvatarType == null) {
        break missingId;
      }

      id = R.id.item_like_chat;
      ImageView itemLikeChat = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeChat == null) {
        break missingId;
      }

      id = R.id.item_like_follow;
      ImageView itemLikeFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeFollow == null) {
        break missingId;
      }

      id = R.id.item_like_me_lottie;
      LottieAnimationView itemLikeMeLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeMeLottie == null) {
        break missingId;
      }

      id = R.id.item_like_name;
      UserMarkWidgetViewGroup itemLikeName = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeName == null) {
        break missingId;
      }

      id = R.id.item_like_status;
      ImageView itemLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeStatus == null) {
        break missingId;
      }

      id = R.id.item_like_time;
      TextView itemLikeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemLikeTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemLikeMeLayoutBinding((ConstraintLayout) rootView, itemLikeAvatar,
          itemLikeAvatarRl, itemLikeAvatarType, itemLikeChat, itemLikeFollow, itemLikeMeLottie,
          itemLikeName, itemLikeStatus, itemLikeTime);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the id, so
    // the message for the example above ends in id/item_like_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
