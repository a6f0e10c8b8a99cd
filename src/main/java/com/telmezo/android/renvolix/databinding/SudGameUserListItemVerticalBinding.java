/*
 * Binds the vertical variant of the sud game user row: a ConstraintLayout root holding a name
 * widget and its LinearLayout container, an avatar, a follow icon, game-state text and a medal
 * flow layout. inflate builds the view tree from sud_game_user_list_item_vertical and hands it to
 * bind. bind resolves all six children in a fixed order and stops at the first absent one. The
 * resulting object never changes after construction, and callers read its public fields to fill
 * the row.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.PokeFlowLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class SudGameUserListItemVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The name widget and its container are looked up under separate ids, so both ids must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final UserMarkWidgetViewGroup itemUserListKtvName;

  @NonNull
  public final LinearLayout itemUserListKtvNameContainer;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextView tvGameState;

  @NonNull
  public final PokeFlowLayout userListKtvActivityMedalRlv;

  private SudGameUserListItemVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserMarkWidgetViewGroup itemUserListKtvName,
      @NonNull LinearLayout itemUserListKtvNameContainer, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivFollow, @NonNull TextView tvGameState,
      @NonNull PokeFlowLayout userListKtvActivityMedalRlv) {
    this.rootView = rootView;
    this.itemUserListKtvName = itemUserListKtvName;
    this.itemUserListKtvNameContainer = itemUserListKtvNameContainer;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.tvGameState = tvGameState;
    this.userListKtvActivityMedalRlv = userListKtvActivityMedalRlv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameUserListItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameUserListItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the optional add follows and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sud_game_user_list_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameUserListItemVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest
    // one in this sequence; for example, a layout lacking both iv_follow and tv_game_state reports
    // iv_follow.
    missingId: {
      id = R.id.item_user_list_ktv_name;
      UserMarkWidgetViewGroup itemUserListKtvName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvName == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_name_container;
      LinearLayout itemUserListKtvNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvNameContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tv_game_state;
      TextView tvGameState = ViewBindings.findChildViewById(rootView, id);
      if (tvGameState == null) {
        break missingId;
      }

      id = R.id.user_list_ktv_activity_medal_rlv;
      PokeFlowLayout userListKtvActivityMedalRlv = ViewBindings.findChildViewById(rootView, id);
      if (userListKtvActivityMedalRlv == null) {
        break missingId;
      }

      return new SudGameUserListItemVerticalBinding((ConstraintLayout) rootView,
          itemUserListKtvName, itemUserListKtvNameContainer, ivAvatar, ivFollow, tvGameState,
          userListKtvActivityMedalRlv);
    }
    // Reaching here means a lookup returned null; id still holds the value set just before that
    // lookup, and getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
