/*
 * Gives typed, non-null access to the views of the view_stub_guide_live_video layout, whose
 * ConstraintLayout root holds ImageViews, a plain View, a TextView, a LottieAnimationView,
 * LinearLayouts, a RelativeLayout and a RoundCornerFrameLayout. Both inflate overloads produce the
 * tree and pass it to bind. bind resolves ten children by id in a fixed order and only then calls
 * the private constructor. The first child that cannot be found stops the search and raises a
 * NullPointerException that names its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerFrameLayout;

public final class ViewStubGuideLiveVideoBinding implements ViewBinding {
  /**
   * Root of the tree; bind hands the same object in as clLiveContent, so both fields refer to one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLiveContent;

  @NonNull
  public final ImageView itemLiveFeedLivePlayAnimate;

  @NonNull
  public final View itemLiveFeedLivePlayBg;

  @NonNull
  public final TextView itemLiveFeedLivePlayName;

  @NonNull
  public final LottieAnimationView itemRecommendLiveVideoEnterLottie;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout llEnterRoom;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final RelativeLayout rlSingingSong;

  @NonNull
  public final RoundCornerFrameLayout smallLivePlayer;

  /**
   * Only bind calls this private constructor, and only after every lookup returned a view, so no
   * field is ever null.
   */
  private ViewStubGuideLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveContent, @NonNull ImageView itemLiveFeedLivePlayAnimate,
      @NonNull View itemLiveFeedLivePlayBg, @NonNull TextView itemLiveFeedLivePlayName,
      @NonNull LottieAnimationView itemRecommendLiveVideoEnterLottie,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivCover,
      @NonNull LinearLayout llEnterRoom, @NonNull LinearLayout llFriend,
      @NonNull RelativeLayout rlSingingSong, @NonNull RoundCornerFrameLayout smallLivePlayer) {
    this.rootView = rootView;
    this.clLiveContent = clLiveContent;
    this.itemLiveFeedLivePlayAnimate = itemLiveFeedLivePlayAnimate;
    this.itemLiveFeedLivePlayBg = itemLiveFeedLivePlayBg;
    this.itemLiveFeedLivePlayName = itemLiveFeedLivePlayName;
    this.itemRecommendLiveVideoEnterLottie = itemRecommendLiveVideoEnterLottie;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.llEnterRoom = llEnterRoom;
    this.llFriend = llFriend;
    this.rlSingingSong = rlSingingSong;
    this.smallLivePlayer = smallLivePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubGuideLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its XML layout_* attributes
    // are not turned into layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubGuideLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_guide_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubGuideLiveVideoBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The root is taken as clLiveContent before any lookup, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error
      // below.
      ConstraintLayout clLiveContent = (ConstraintLayout) rootView;

      // Lookups stop at the first null, so this order decides which absent view the error names;
      // findChildViewById checks only the descendants of rootView.
      id = R.id.item_live_feed_live_play_animate;
      ImageView itemLiveFeedLivePlayAnimate = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLivePlayAnimate == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_play_bg;
      View itemLiveFeedLivePlayBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLivePlayBg == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_play_name;
      TextView itemLiveFeedLivePlayName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLivePlayName == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_enter_lottie;
      LottieAnimationView itemRecommendLiveVideoEnterLottie =
          ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoEnterLottie == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_enter_room;
      LinearLayout llEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (llEnterRoom == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.rl_singing_song;
      RelativeLayout rlSingingSong = ViewBindings.findChildViewById(rootView, id);
      if (rlSingingSong == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all ten children were found.
      id = R.id.small_live_player;
      RoundCornerFrameLayout smallLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (smallLivePlayer == null) {
        break missingId;
      }

      return new ViewStubGuideLiveVideoBinding((ConstraintLayout) rootView, clLiveContent,
          itemLiveFeedLivePlayAnimate, itemLiveFeedLivePlayBg, itemLiveFeedLivePlayName,
          itemRecommendLiveVideoEnterLottie, ivAvatar, ivCover, llEnterRoom, llFriend,
          rlSingingSong, smallLivePlayer);
    }
    // id holds the identifier of the lookup that failed, and getResourceName expands it to
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
