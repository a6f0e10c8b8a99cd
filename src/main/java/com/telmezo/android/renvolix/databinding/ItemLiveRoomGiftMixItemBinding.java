/*
 * Gives typed access to the four children of the item_live_room_gift_mix_item layout under a
 * ConstraintLayout root: a RoundCornerImageView avatar, a count TextView, a follow ImageView and a
 * user-name TextView. inflate creates the layout and passes the root to bind. bind looks up the
 * children in the order avatar, count, follow, name. It stops at the first one that is missing and
 * throws with that view's resource name, so a complete binding is returned only when all four
 * exist.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveRoomGiftMixItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemGiftAvatar;

  @NonNull
  public final TextView itemGiftCount;

  @NonNull
  public final ImageView itemGiftFollow;

  @NonNull
  public final TextView itemGiftUserName;

  private ItemLiveRoomGiftMixItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemGiftAvatar, @NonNull TextView itemGiftCount,
      @NonNull ImageView itemGiftFollow, @NonNull TextView itemGiftUserName) {
    this.rootView = rootView;
    this.itemGiftAvatar = itemGiftAvatar;
    this.itemGiftCount = itemGiftCount;
    this.itemGiftFollow = itemGiftFollow;
    this.itemGiftUserName = itemGiftUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomGiftMixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGiftMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies parent's layout params to the root.
    // Attaching is left to the following addView, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_live_room_gift_mix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGiftMixItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so the error path knows which view failed. For
    // example, if only the follow ImageView is missing, the message names item_gift_follow.
    missingId: {
      id = R.id.item_gift_avatar;
      // The lookup's result is assigned straight to the declared type. A view with this id that is
      // of some other class therefore fails with a ClassCastException, not with the missing-id
      // error.
      RoundCornerImageView itemGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftAvatar == null) {
        break missingId;
      }

      id = R.id.item_gift_count;
      TextView itemGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftCount == null) {
        break missingId;
      }

      id = R.id.item_gift_follow;
      ImageView itemGiftFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftFollow == null) {
        break missingId;
      }

      id = R.id.item_gift_user_name;
      TextView itemGiftUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a root of
      // the wrong type fails here with a ClassCastException.
      return new ItemLiveRoomGiftMixItemBinding((ConstraintLayout) rootView, itemGiftAvatar,
          itemGiftCount, itemGiftFollow, itemGiftUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
