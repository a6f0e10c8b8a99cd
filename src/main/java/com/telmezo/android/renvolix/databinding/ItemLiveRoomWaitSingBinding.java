/*
 * Holds direct references to the four child views of the item_live_room_wait_sing layout under its
 * ConstraintLayout root. Either inflate creates the layout and hands the new root to bind, or a
 * caller passes bind a root it already has. bind resolves every child once, so later code reads
 * the public fields instead of searching the tree again.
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
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemLiveRoomWaitSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView waitSingAvatar;

  @NonNull
  public final TextView waitSingSongName;

  @NonNull
  public final TextView waitSingTransfer;

  @NonNull
  public final UserMarkWidgetViewGroup waitSingUserName;

  private ItemLiveRoomWaitSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView waitSingAvatar, @NonNull TextView waitSingSongName,
      @NonNull TextView waitSingTransfer, @NonNull UserMarkWidgetViewGroup waitSingUserName) {
    this.rootView = rootView;
    this.waitSingAvatar = waitSingAvatar;
    this.waitSingSongName = waitSingSongName;
    this.waitSingTransfer = waitSingTransfer;
    this.waitSingUserName = waitSingUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomWaitSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomWaitSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches on its own, and the parent, when given, only
    // supplies layout parameters. Attaching is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_room_wait_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomWaitSingBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.wait_sing_avatar;
      // Lookups run in this fixed order and stop at the first absent child. If wait_sing_song_name
      // is absent, id still holds its value when the block is left, and wait_sing_transfer and
      // wait_sing_user_name are never searched.
      AvatarView waitSingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (waitSingAvatar == null) {
        break missingId;
      }

      id = R.id.wait_sing_song_name;
      TextView waitSingSongName = ViewBindings.findChildViewById(rootView, id);
      if (waitSingSongName == null) {
        break missingId;
      }

      id = R.id.wait_sing_transfer;
      TextView waitSingTransfer = ViewBindings.findChildViewById(rootView, id);
      if (waitSingTransfer == null) {
        break missingId;
      }

      id = R.id.wait_sing_user_name;
      UserMarkWidgetViewGroup waitSingUserName = ViewBindings.findChildViewById(rootView, id);
      if (waitSingUserName == null) {
        break missingId;
      }

      return new ItemLiveRoomWaitSingBinding((ConstraintLayout) rootView, waitSingAvatar,
          waitSingSongName, waitSingTransfer, waitSingUserName);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in the form
    // package:type/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
