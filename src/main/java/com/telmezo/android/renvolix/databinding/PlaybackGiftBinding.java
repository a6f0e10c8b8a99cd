/*
 * Holds direct references to the views of the playback_gift layout, whose root is a
 * RelativeLayout. Callers either inflate the layout with one of the two inflate methods or pass an
 * already inflated view to bind. Both paths end in bind, which looks up each required child by id
 * and hands them all to the private constructor. A binding is created only when all twelve child
 * lookups succeed, so every public field is non-null once an instance exists.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class PlaybackGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatars;

  @NonNull
  public final ConstraintLayout clFriends;

  @NonNull
  public final View giftBgView;

  @NonNull
  public final TextView giftBtnCount;

  @NonNull
  public final TextView giftBtnCountNum;

  @NonNull
  public final ShapeableImageView ivAvatar1;

  @NonNull
  public final ShapeableImageView ivAvatar2;

  @NonNull
  public final ShapeableImageView ivAvatar3;

  @NonNull
  public final ImageView ivLighe;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvSendGiftTip;

  @NonNull
  public final View viewLine;

  private PlaybackGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAvatars, @NonNull ConstraintLayout clFriends,
      @NonNull View giftBgView, @NonNull TextView giftBtnCount, @NonNull TextView giftBtnCountNum,
      @NonNull ShapeableImageView ivAvatar1, @NonNull ShapeableImageView ivAvatar2,
      @NonNull ShapeableImageView ivAvatar3, @NonNull ImageView ivLighe,
      @NonNull RelativeLayout rlGift, @NonNull TextView tvFriends, @NonNull TextView tvSendGiftTip,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clAvatars = clAvatars;
    this.clFriends = clFriends;
    this.giftBgView = giftBgView;
    this.giftBtnCount = giftBtnCount;
    this.giftBtnCountNum = giftBtnCountNum;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivLighe = ivLighe;
    this.rlGift = rlGift;
    this.tvFriends = tvFriends;
    this.tvSendGiftTip = tvSendGiftTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root parameters are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so that parent still
    // supplies layout parameters and the view is then added explicitly below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.playback_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the failing resource id, and
    // reaching the return means every lookup found its view.
    missingId: {
      id = R.id.cl_avatars;
      ConstraintLayout clAvatars = ViewBindings.findChildViewById(rootView, id);
      if (clAvatars == null) {
        break missingId;
      }

      id = R.id.cl_friends;
      ConstraintLayout clFriends = ViewBindings.findChildViewById(rootView, id);
      if (clFriends == null) {
        break missingId;
      }

      id = R.id.gift_bg_view;
      View giftBgView = ViewBindings.findChildViewById(rootView, id);
      if (giftBgView == null) {
        break missingId;
      }

      id = R.id.gift_btn_count;
      TextView giftBtnCount = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCount == null) {
        break missingId;
      }

      id = R.id.gift_btn_count_num;
      TextView giftBtnCountNum = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCountNum == null) {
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

      id = R.id.iv_lighe;
      ImageView ivLighe = ViewBindings.findChildViewById(rootView, id);
      if (ivLighe == null) {
        break missingId;
      }

      // The root is the gift container itself; the cast throws ClassCastException if bind is given
      // a view of another type.
      RelativeLayout rlGift = (RelativeLayout) rootView;

      id = R.id.tv_friends;
      TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_tip;
      TextView tvSendGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new PlaybackGiftBinding((RelativeLayout) rootView, clAvatars, clFriends, giftBgView,
          giftBtnCount, giftBtnCountNum, ivAvatar1, ivAvatar2, ivAvatar3, ivLighe, rlGift,
          tvFriends, tvSendGiftTip, viewLine);
    }
    // Only the first missing view in lookup order is reported. For example, if iv_avatar_2 is
    // absent, the block exits at that lookup with id set to R.id.iv_avatar_2. Its full resource
    // name, in package:id/iv_avatar_2 form, then goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
