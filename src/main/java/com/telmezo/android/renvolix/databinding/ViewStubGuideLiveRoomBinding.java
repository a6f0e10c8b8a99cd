/*
 * Gives typed, non-null access to the views of the view_stub_guide_live_room layout, whose
 * ConstraintLayout root holds an AnimView, ShapeableImageViews, an ImageView, a LinearLayout and
 * TextViews. Either inflate overload creates the view tree and passes it to bind, and bind can
 * also wrap a tree inflated elsewhere. bind resolves each child by id in a fixed order and only
 * then builds the binding through the private constructor. A lookup that finds nothing ends the
 * search and throws a NullPointerException naming that id, so a binding exists only when all
 * twelve looked-up children are present.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewStubGuideLiveRoomBinding implements ViewBinding {
  /**
   * Root of the tree; bind passes the same object in as clRoomContent, so getRoot() and
   * clRoomContent return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avatarWaveAnimate;

  @NonNull
  public final ConstraintLayout clRoomContent;

  @NonNull
  public final View guideView;

  @NonNull
  public final ShapeableImageView ivAvatar1;

  @NonNull
  public final ShapeableImageView ivAvatar2;

  @NonNull
  public final ShapeableImageView ivAvatar3;

  @NonNull
  public final ShapeableImageView ivOwnerAvatar;

  @NonNull
  public final ImageView ivSongIcon;

  @NonNull
  public final LinearLayout llSonge;

  @NonNull
  public final TextView tagOwner;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvSongName;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ViewStubGuideLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView avatarWaveAnimate, @NonNull ConstraintLayout clRoomContent,
      @NonNull View guideView, @NonNull ShapeableImageView ivAvatar1,
      @NonNull ShapeableImageView ivAvatar2, @NonNull ShapeableImageView ivAvatar3,
      @NonNull ShapeableImageView ivOwnerAvatar, @NonNull ImageView ivSongIcon,
      @NonNull LinearLayout llSonge, @NonNull TextView tagOwner, @NonNull TextView tvNickname,
      @NonNull TextView tvOnlineNum, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.avatarWaveAnimate = avatarWaveAnimate;
    this.clRoomContent = clRoomContent;
    this.guideView = guideView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.ivSongIcon = ivSongIcon;
    this.llSonge = llSonge;
    this.tagOwner = tagOwner;
    this.tvNickname = tvNickname;
    this.tvOnlineNum = tvOnlineNum;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubGuideLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached view, which the caller must add
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGuideLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params for the root, and
    // addView below does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_stub_guide_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGuideLiveRoomBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several views are absent
      // only the first one here is reported.
      id = R.id.avatarWaveAnimate;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id.
      AnimView avatarWaveAnimate = ViewBindings.findChildViewById(rootView, id);
      if (avatarWaveAnimate == null) {
        break missingId;
      }

      // The root is reused rather than looked up; if rootView is not a ConstraintLayout, this cast
      // throws ClassCastException before the remaining lookups run.
      ConstraintLayout clRoomContent = (ConstraintLayout) rootView;

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      ShapeableImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      ShapeableImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      ShapeableImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_owner_avatar;
      ShapeableImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_song_icon;
      ImageView ivSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSongIcon == null) {
        break missingId;
      }

      id = R.id.ll_songe;
      LinearLayout llSonge = ViewBindings.findChildViewById(rootView, id);
      if (llSonge == null) {
        break missingId;
      }

      id = R.id.tag_owner;
      TextView tagOwner = ViewBindings.findChildViewById(rootView, id);
      if (tagOwner == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new ViewStubGuideLiveRoomBinding((ConstraintLayout) rootView, avatarWaveAnimate,
          clRoomContent, guideView, ivAvatar1, ivAvatar2, ivAvatar3, ivOwnerAvatar, ivSongIcon,
          llSonge, tagOwner, tvNickname, tvOnlineNum, tvSongName);
    }
    // id still holds the lookup that failed; getResourceName expands it to a full name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
