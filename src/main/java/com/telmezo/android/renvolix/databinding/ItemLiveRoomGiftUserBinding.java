/*
 * Binds the item_live_room_gift_user layout: a ConstraintLayout root that contains a name
 * TextView, a RoundCornerImageView avatar and a View for the selected state. The root is also
 * exposed as clItem. inflate creates the layout and delegates to bind. bind resolves the three
 * children in a fixed order and throws at the first one that is missing.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveRoomGiftUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RoundCornerImageView userAvatar;

  @NonNull
  public final View userAvatarSelected;

  private ItemLiveRoomGiftUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull TextView tvUserName,
      @NonNull RoundCornerImageView userAvatar, @NonNull View userAvatarSelected) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvUserName = tvUserName;
    this.userAvatar = userAvatar;
    this.userAvatarSelected = userAvatarSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomGiftUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGiftUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only provides layout params, and the next
    // line attaches it when asked. With a null parent, attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_live_room_gift_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGiftUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clItem is the root itself cast to ConstraintLayout, so it needs no lookup and can never be
      // the reported missing id. A root of another type throws a ClassCastException here, before
      // any child is searched.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // Lookups go name, avatar, selection. For example, if the name TextView and the avatar are
      // both missing, the message names tvUserName.
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RoundCornerImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_selected;
      View userAvatarSelected = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarSelected == null) {
        break missingId;
      }

      // clItem and the stored root are the same object, so getRoot() and clItem return the same
      // layout.
      return new ItemLiveRoomGiftUserBinding((ConstraintLayout) rootView, clItem, tvUserName,
          userAvatar, userAvatarSelected);
    }
    // This line is reached only through a break, so id holds the child id whose lookup returned
    // null. getResourceName turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
