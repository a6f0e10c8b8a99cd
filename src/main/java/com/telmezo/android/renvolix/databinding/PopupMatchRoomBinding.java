/*
 * Wraps the popup_match_room layout, either freshly inflated or already built, and exposes
 * nineteen of its views as typed final fields so callers skip repeated id lookups. Both inflate
 * overloads end in bind, which searches for each required id in a fixed order. It then either
 * passes every view to the private constructor or throws naming the first id it could not find.
 * The resulting object holds only these references, set once, plus the FrameLayout root returned
 * by getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.comfortwidget.widget.CftTextButton;
import com.tencent.qgame.animplayer.AnimView;

public final class PopupMatchRoomBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed from View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimView avatarAnim;

  @NonNull
  public final TextView btnGotoRoom;

  @NonNull
  public final CftTextButton btnReMatch;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clRelustContainer;

  /**
   * A ConstraintLayout Group, so setting its visibility also sets the visibility of every view it
   * references; one call can show or hide that whole set.
   */
  @NonNull
  public final Group groupMatch;

  @NonNull
  public final ImageView imgSing;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivMatchAvatar;

  @NonNull
  public final ImageView ivNoMatch;

  @NonNull
  public final AvatarView ivResultAvatar;

  @NonNull
  public final ImageView ivResultClose;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final AnimView starBoomAnim;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNoMatch;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTip;

  private PopupMatchRoomBinding(@NonNull FrameLayout rootView, @NonNull AnimView avatarAnim,
      @NonNull TextView btnGotoRoom, @NonNull CftTextButton btnReMatch,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clRelustContainer,
      @NonNull Group groupMatch, @NonNull ImageView imgSing,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivMatchAvatar, @NonNull ImageView ivNoMatch,
      @NonNull AvatarView ivResultAvatar, @NonNull ImageView ivResultClose,
      @NonNull LottieAnimationView lottieAnim, @NonNull AnimView starBoomAnim,
      @NonNull TextView tvNickname, @NonNull TextView tvNoMatch, @NonNull TextView tvSongName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.avatarAnim = avatarAnim;
    this.btnGotoRoom = btnGotoRoom;
    this.btnReMatch = btnReMatch;
    this.clContainer = clContainer;
    this.clRelustContainer = clRelustContainer;
    this.groupMatch = groupMatch;
    this.imgSing = imgSing;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivMatchAvatar = ivMatchAvatar;
    this.ivNoMatch = ivNoMatch;
    this.ivResultAvatar = ivResultAvatar;
    this.ivResultClose = ivResultClose;
    this.lottieAnim = lottieAnim;
    this.starBoomAnim = starBoomAnim;
    this.tvNickname = tvNickname;
    this.tvNoMatch = tvNoMatch;
    this.tvSongName = tvSongName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static PopupMatchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static PopupMatchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, not parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.popup_match_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that has each listed id beneath rootView. The FrameLayout cast runs only
   * after all lookups pass, so a wrong root type surfaces as ClassCastException rather than as the
   * missing-view error.
   */
  @NonNull
  public static PopupMatchRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup rather than after, so at a break it still holds the
    // failing id; with several views absent, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.avatar_anim;
      // findChildViewById returns null instead of throwing when nothing carries the id; the
      // assignment to AnimView relies on the view at that id being of that class.
      AnimView avatarAnim = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnim == null) {
        break missingId;
      }

      id = R.id.btn_goto_room;
      TextView btnGotoRoom = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.clRelustContainer;
      ConstraintLayout clRelustContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRelustContainer == null) {
        break missingId;
      }

      id = R.id.groupMatch;
      Group groupMatch = ViewBindings.findChildViewById(rootView, id);
      if (groupMatch == null) {
        break missingId;
      }

      id = R.id.imgSing;
      ImageView imgSing = ViewBindings.findChildViewById(rootView, id);
      if (imgSing == null) {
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

      id = R.id.iv_match_avatar;
      ShapeableImageView ivMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchAvatar == null) {
        break missingId;
      }

      id = R.id.iv_no_match;
      ImageView ivNoMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMatch == null) {
        break missingId;
      }

      id = R.id.iv_result_avatar;
      AvatarView ivResultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivResultAvatar == null) {
        break missingId;
      }

      id = R.id.iv_result_close;
      ImageView ivResultClose = ViewBindings.findChildViewById(rootView, id);
      if (ivResultClose == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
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

      id = R.id.tv_no_match;
      TextView tvNoMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatch == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new PopupMatchRoomBinding((FrameLayout) rootView, avatarAnim, btnGotoRoom, btnReMatch,
          clContainer, clRelustContainer, groupMatch, imgSing, ivAvatar, ivClose, ivMatchAvatar,
          ivNoMatch, ivResultAvatar, ivResultClose, lottieAnim, starBoomAnim, tvNickname, tvNoMatch,
          tvSongName, tvTip);
    }
    // getResourceName gives the full package:type/entry name. For example, a tree holding every
    // earlier view but no tv_tip leaves id at R.id.tv_tip and yields a message ending in
    // id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time instead of at the first later use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
