/*
 * Wraps the views of the item_ktv_room_visit_history layout in one object with a typed field per
 * view. Callers either use inflate, which builds the layout and hands its root to bind, or call
 * bind on a root they already have. bind looks up each required child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a finished binding never
 * holds a null view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemKtvRoomVisitHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout roomCoverContainer;

  @NonNull
  public final RoundCornerImageView roomCoverImg;

  @NonNull
  public final TextView roomCoverName;

  @NonNull
  public final TextView roomOwnerName;

  @NonNull
  public final TextView roomRadioLabel;

  @NonNull
  public final ImageView roomSingLabelIcon;

  @NonNull
  public final TextView roomSingState;

  @NonNull
  public final ImageView roomVisitFollow;

  /**
   * Private, so instances come only from bind, after every child view has been checked for null.
   */
  private ItemKtvRoomVisitHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout roomCoverContainer, @NonNull RoundCornerImageView roomCoverImg,
      @NonNull TextView roomCoverName, @NonNull TextView roomOwnerName,
      @NonNull TextView roomRadioLabel, @NonNull ImageView roomSingLabelIcon,
      @NonNull TextView roomSingState, @NonNull ImageView roomVisitFollow) {
    this.rootView = rootView;
    this.roomCoverContainer = roomCoverContainer;
    this.roomCoverImg = roomCoverImg;
    this.roomCoverName = roomCoverName;
    this.roomOwnerName = roomOwnerName;
    this.roomRadioLabel = roomRadioLabel;
    this.roomSingLabelIcon = roomSingLabelIcon;
    this.roomSingState = roomSingState;
    this.roomVisitFollow = roomVisitFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvRoomVisitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvRoomVisitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the new item root rather than parent;
    // the root is then added by hand below.
    View root = inflater.inflate(R.layout.item_ktv_room_visit_history, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvRoomVisitHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each break leaves the block at the first missing view, so later lookups are skipped; if
    // room_cover_img and room_sing_state are both absent, only room_cover_img is reported.
    missingId: {
      id = R.id.room_cover_container;
      FrameLayout roomCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverContainer == null) {
        break missingId;
      }

      id = R.id.room_cover_img;
      RoundCornerImageView roomCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverImg == null) {
        break missingId;
      }

      id = R.id.room_cover_name;
      TextView roomCoverName = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverName == null) {
        break missingId;
      }

      id = R.id.room_owner_name;
      TextView roomOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerName == null) {
        break missingId;
      }

      id = R.id.room_radio_label;
      TextView roomRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomRadioLabel == null) {
        break missingId;
      }

      id = R.id.room_sing_label_icon;
      ImageView roomSingLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomSingLabelIcon == null) {
        break missingId;
      }

      id = R.id.room_sing_state;
      TextView roomSingState = ViewBindings.findChildViewById(rootView, id);
      if (roomSingState == null) {
        break missingId;
      }

      id = R.id.room_visit_follow;
      ImageView roomVisitFollow = ViewBindings.findChildViewById(rootView, id);
      if (roomVisitFollow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ItemKtvRoomVisitHistoryBinding((RelativeLayout) rootView, roomCoverContainer,
          roomCoverImg, roomCoverName, roomOwnerName, roomRadioLabel, roomSingLabelIcon,
          roomSingState, roomVisitFollow);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
