/*
 * Binds the item_interact_game_friend_play layout's ConstraintLayout root and six of its child
 * views, including a Lottie animation view and a Material ShapeableImageView. inflate creates the
 * tree and passes it to bind, or bind is used on an existing view. bind checks each id in order
 * and throws a NullPointerException naming the first missing one. Only when all six are present
 * does it call the private constructor, so no field is ever null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

public final class ItemInteractGameFriendPlayBinding implements ViewBinding {
  /**
   * The layout's root, returned unchanged by getRoot. Unlike the other roots in this package, it
   * has no second public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CftFrameLayout flPlayFlag;

  /**
   * Must be a ShapeableImageView or a subclass in the layout, because the lookup result is
   * assigned to that type.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  /**
   * The animation view from the Lottie library. This binding only holds the reference and does not
   * start, stop or load anything.
   */
  @NonNull
  public final LottieAnimationView lottiePlay;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvNickname;

  /**
   * The constructor is private and only stores the views. bind calls it once all lookups have
   * succeeded.
   */
  private ItemInteractGameFriendPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftFrameLayout flPlayFlag, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivGender, @NonNull LottieAnimationView lottiePlay,
      @NonNull TextView tvGameName, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.flPlayFlag = flPlayFlag;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.lottiePlay = lottiePlay;
    this.tvGameName = tvGameName;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractGameFriendPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractGameFriendPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. It is not attached here.
    View root = inflater.inflate(R.layout.item_interact_game_friend_play, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractGameFriendPlayBinding bind(@NonNull View rootView) {
    // A failed lookup stores its id and leaves the block for the error below.
    int id;
    missingId: {
      // Lookups run in this order and the first gap decides the error. For example, if iv_avatar
      // and tv_nickname are both missing, only iv_avatar is named.
      CftFrameLayout flPlayFlag = ViewBindings.findChildViewById(rootView, R.id.fl_play_flag);
      if (flPlayFlag == null) {
        id = R.id.fl_play_flag;
        break missingId;
      }
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      ImageView ivGender = ViewBindings.findChildViewById(rootView, R.id.iv_gender);
      if (ivGender == null) {
        id = R.id.iv_gender;
        break missingId;
      }
      LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, R.id.lottie_play);
      if (lottiePlay == null) {
        id = R.id.lottie_play;
        break missingId;
      }
      TextView tvGameName = ViewBindings.findChildViewById(rootView, R.id.tv_game_name);
      if (tvGameName == null) {
        id = R.id.tv_game_name;
        break missingId;
      }
      TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.tv_nickname);
      if (tvNickname == null) {
        id = R.id.tv_nickname;
        break missingId;
      }
      // The root cast happens only here, after all six lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when every child is present.
      return new ItemInteractGameFriendPlayBinding((ConstraintLayout) rootView, flPlayFlag, ivAvatar,
          ivGender, lottiePlay, tvGameName, tvNickname);
    }
    // getResourceName gives the package:id/entry form. For a missing iv_gender, the message ends
    // in ":id/iv_gender".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
