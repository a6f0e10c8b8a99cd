/*
 * Gives typed access to the item_live_room_gift_panel_user layout: a ConstraintLayout root holding
 * a RoundCornerImageView avatar and two plain Views, one for the selected state and one for the
 * divider. inflate builds the layout and passes the root to bind. bind resolves the avatar, then
 * the selection view, then the divider. It throws at the first one it cannot find, so a returned
 * binding always has all three fields set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveRoomGiftPanelUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView userAvatar;

  @NonNull
  public final View userAvatarSelected;

  @NonNull
  public final View userDividerLine;

  private ItemLiveRoomGiftPanelUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView userAvatar, @NonNull View userAvatarSelected,
      @NonNull View userDividerLine) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userAvatarSelected = userAvatarSelected;
    this.userDividerLine = userDividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomGiftPanelUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGiftPanelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that parent contributes only layout params, and it is
    // attached below when requested. attachToParent true with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_live_room_gift_panel_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGiftPanelUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the first absent view. If the
    // avatar and the divider are both missing, only user_avatar is reported.
    missingId: {
      id = R.id.user_avatar;
      RoundCornerImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_selected;
      // Both the selection view and the divider are typed only as View, so any view class with
      // these ids is accepted.
      View userAvatarSelected = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarSelected == null) {
        break missingId;
      }

      id = R.id.user_divider_line;
      View userDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (userDividerLine == null) {
        break missingId;
      }

      // The casts happen after every lookup has succeeded. A root that is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-id error.
      return new ItemLiveRoomGiftPanelUserBinding((ConstraintLayout) rootView, userAvatar,
          userAvatarSelected, userDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
