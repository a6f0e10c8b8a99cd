/*
 * Binds the item_room_micro_sequence layout and exposes six child views of a ConstraintLayout root
 * as typed fields. inflate creates the tree unattached and passes it to bind. bind finds each
 * child by id in declaration order and builds the binding only when all six exist. A missing child
 * stops the sequence at that id and becomes a NullPointerException that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;
import com.tencent.qgame.animplayer.AnimView;

public final class ItemRoomMicroSequenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View familyPresenterDivider;

  @NonNull
  public final KtvAvatarView ivAvatar;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView matchGameUserIndexText;

  @NonNull
  public final AnimView matchSingAnimate;

  @NonNull
  public final TextView tvStatus;

  private ItemRoomMicroSequenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View familyPresenterDivider, @NonNull KtvAvatarView ivAvatar,
      @NonNull LinearLayout llStatus, @NonNull TextView matchGameUserIndexText,
      @NonNull AnimView matchSingAnimate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.familyPresenterDivider = familyPresenterDivider;
    this.ivAvatar = ivAvatar;
    this.llStatus = llStatus;
    this.matchGameUserIndexText = matchGameUserIndexText;
    this.matchSingAnimate = matchSingAnimate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMicroSequenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMicroSequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. The view is added by hand when
    // attachToParent is set, so bind receives the item's root in both cases.
    View root = inflater.inflate(R.layout.item_room_micro_sequence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMicroSequenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first absent id in this sequence decides which name the error reports. For example, a
      // layout lacking both the divider and tv_status reports family_presenter_divider.
      id = R.id.family_presenter_divider;
      View familyPresenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (familyPresenterDivider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      KtvAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.match_game_user_index_text;
      TextView matchGameUserIndexText = ViewBindings.findChildViewById(rootView, id);
      if (matchGameUserIndexText == null) {
        break missingId;
      }

      // findChildViewById is generic and casts without a check, so the AnimView type is checked
      // only at this assignment. If this id belongs to a different view class, the result is a
      // ClassCastException, not the missing-view error.
      id = R.id.match_sing_animate;
      AnimView matchSingAnimate = ViewBindings.findChildViewById(rootView, id);
      if (matchSingAnimate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a root of another type throws
      // ClassCastException once every child has been found.
      return new ItemRoomMicroSequenceBinding((ConstraintLayout) rootView, familyPresenterDivider,
          ivAvatar, llStatus, matchGameUserIndexText, matchSingAnimate, tvStatus);
    }
    // For example, a missing tv_status yields "com.telmezo.android.renvolix:id/tv_status" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
