/*
 * Wraps the popup_match_room_result layout and exposes eight of its views as typed final fields,
 * held alongside the FrameLayout root that getRoot returns. Either inflate overload ends in bind,
 * which checks each required id in turn. bind builds the binding through the private constructor
 * only when all eight are present, otherwise it throws with the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;
import com.tencent.qgame.animplayer.AnimView;

public final class PopupMatchRoomResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as CftTextButton here, whereas PopupMatchRoomBinding binds the same R.id.btn_goto_room
   * as a TextView; each binding types the id by its own layout.
   */
  @NonNull
  public final CftTextButton btnGotoRoom;

  @NonNull
  public final CftTextButton btnReMatch;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AnimView starBoomAnim;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSongName;

  private PopupMatchRoomResultBinding(@NonNull FrameLayout rootView,
      @NonNull CftTextButton btnGotoRoom, @NonNull CftTextButton btnReMatch,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull AnimView starBoomAnim, @NonNull TextView tvNickname,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.btnGotoRoom = btnGotoRoom;
    this.btnReMatch = btnReMatch;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.starBoomAnim = starBoomAnim;
    this.tvNickname = tvNickname;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the caller to add getRoot to a container.
   */
  @NonNull
  public static PopupMatchRoomResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView; the inflater itself never
   * attaches, so bind always receives the layout's own root.
   */
  @NonNull
  public static PopupMatchRoomResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_match_room_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A successful return means all eight ids were found beneath rootView. rootView must also be a
   * FrameLayout, which the cast checks only after the lookups.
   */
  @NonNull
  public static PopupMatchRoomResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in constructor order, so if both iv_close and tv_song_name are absent, id ends at
    // R.id.iv_close and only that one is reported.
    missingId: {
      id = R.id.btn_goto_room;
      CftTextButton btnGotoRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoRoom == null) {
        break missingId;
      }

      id = R.id.btn_re_match;
      CftTextButton btnReMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnReMatch == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.star_boom_anim;
      AnimView starBoomAnim = ViewBindings.findChildViewById(rootView, id);
      if (starBoomAnim == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new PopupMatchRoomResultBinding((FrameLayout) rootView, btnGotoRoom, btnReMatch,
          clContainer, ivAvatar, ivClose, starBoomAnim, tvNickname, tvSongName);
    }
    // Converts the int id back to its package:type/entry name, so the message shows which view is
    // absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
