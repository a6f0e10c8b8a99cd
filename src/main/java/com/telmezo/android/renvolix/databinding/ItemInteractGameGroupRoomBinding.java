/*
 * Binds the game group room row layout: its root CftConstraintLayout, exposed as both rootView and
 * clGameGroup, plus nine children. The children include a ConstraintLayout, a ShapeableImageView,
 * a CftTextButton and several TextViews and ImageViews. inflate loads
 * R.layout.item_interact_game_group_room without attaching, adds it to the parent if asked, then
 * bind resolves every child by id. bind either returns a binding with every field set or throws,
 * so the fields never hold null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemInteractGameGroupRoomBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  /**
   * This is the same object as rootView, because the root doubles as the clGameGroup view.
   */
  @NonNull
  public final CftConstraintLayout clGameGroup;

  @NonNull
  public final ConstraintLayout clJoinPeople;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivGameStatus;

  @NonNull
  public final TextView tvGameMode;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameStatus;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final CftTextButton tvRoomTag;

  private ItemInteractGameGroupRoomBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftConstraintLayout clGameGroup, @NonNull ConstraintLayout clJoinPeople,
      @NonNull ImageView ivAdd, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivGameStatus, @NonNull TextView tvGameMode, @NonNull TextView tvGameName,
      @NonNull TextView tvGameStatus, @NonNull TextView tvPeopleNum,
      @NonNull CftTextButton tvRoomTag) {
    this.rootView = rootView;
    this.clGameGroup = clGameGroup;
    this.clJoinPeople = clJoinPeople;
    this.ivAdd = ivAdd;
    this.ivAvatar = ivAvatar;
    this.ivGameStatus = ivGameStatus;
    this.tvGameMode = tvGameMode;
    this.tvGameName = tvGameName;
    this.tvGameStatus = tvGameStatus;
    this.tvPeopleNum = tvPeopleNum;
    this.tvRoomTag = tvRoomTag;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractGameGroupRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params, so the caller supplies
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractGameGroupRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interact_game_group_room, parent, false);
    // The inflater itself never attaches. Passing attachToParent as true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractGameGroupRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up. A layout whose root is another type fails with
      // ClassCastException instead of the missing-view message.
      CftConstraintLayout clGameGroup = (CftConstraintLayout) rootView;

      // Nine lookups follow in a fixed order. Whichever first returns null is the one reported,
      // even if later views are absent too.
      id = R.id.cl_join_people;
      ConstraintLayout clJoinPeople = ViewBindings.findChildViewById(rootView, id);
      if (clJoinPeople == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The type comes from the assignment target. If the view with id iv_avatar is not a
      // ShapeableImageView, this throws ClassCastException rather than breaking out.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_game_status;
      ImageView ivGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGameStatus == null) {
        break missingId;
      }

      id = R.id.tv_game_mode;
      TextView tvGameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMode == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_status;
      TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStatus == null) {
        break missingId;
      }

      id = R.id.tv_people_num;
      TextView tvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      id = R.id.tv_room_tag;
      CftTextButton tvRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTag == null) {
        break missingId;
      }

      // rootView is cast again here to fill the rootView field; it is the same object as
      // clGameGroup.
      return new ItemInteractGameGroupRoomBinding((CftConstraintLayout) rootView, clGameGroup,
          clJoinPeople, ivAdd, ivAvatar, ivGameStatus, tvGameMode, tvGameName, tvGameStatus,
          tvPeopleNum, tvRoomTag);
    }
    // Only reached via break, so id holds the first absent view. For example, a missing
    // tv_people_num with all earlier views present gives a message naming tv_people_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
