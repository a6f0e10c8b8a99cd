/*
 * Binds the item_mv_playerview layout, whose ConstraintLayout root holds an ExoPlayer PlayerView
 * inside a RoundedRelativeLayout, a Lottie animation view, time and volume views, a cover view, a
 * background image and a constraint Group. The inflate overloads create the tree and pass it to
 * bind, which looks up eight children by id in a fixed order and then reuses the root as
 * itemRecommendDynamicContainer. A null lookup makes bind throw a NullPointerException carrying
 * that id's resource name, so a binding exists only when all nine views are present.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.RoundedRelativeLayout;

public final class ItemMvPlayerviewBinding implements ViewBinding {
  /**
   * Holds the same object as itemRecommendDynamicContainer; bind casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final RoundedRelativeLayout exoPlayerViewRl;

  @NonNull
  public final View itemMvPlayViewBlackCover;

  @NonNull
  public final LottieAnimationView itemMvPlayViewLottie;

  @NonNull
  public final TextView itemMvPlayViewTime;

  @NonNull
  public final ImageView itemMvPlayViewVolume;

  /**
   * A ConstraintLayout Group is a helper whose visibility changes apply to the views it
   * references, so showing or hiding it affects several views at once.
   */
  @NonNull
  public final Group itemMvPlayerViewGroup;

  @NonNull
  public final RoundCornerImageView itemRecommendDynamicBackground;

  @NonNull
  public final ConstraintLayout itemRecommendDynamicContainer;

  /**
   * Private; bind calls it only after every lookup succeeded.
   */
  private ItemMvPlayerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView exoPlayerView, @NonNull RoundedRelativeLayout exoPlayerViewRl,
      @NonNull View itemMvPlayViewBlackCover, @NonNull LottieAnimationView itemMvPlayViewLottie,
      @NonNull TextView itemMvPlayViewTime, @NonNull ImageView itemMvPlayViewVolume,
      @NonNull Group itemMvPlayerViewGroup,
      @NonNull RoundCornerImageView itemRecommendDynamicBackground,
      @NonNull ConstraintLayout itemRecommendDynamicContainer) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.exoPlayerViewRl = exoPlayerViewRl;
    this.itemMvPlayViewBlackCover = itemMvPlayViewBlackCover;
    this.itemMvPlayViewLottie = itemMvPlayViewLottie;
    this.itemMvPlayViewTime = itemMvPlayViewTime;
    this.itemMvPlayViewVolume = itemMvPlayViewVolume;
    this.itemMvPlayerViewGroup = itemMvPlayerViewGroup;
    this.itemRecommendDynamicBackground = itemRecommendDynamicBackground;
    this.itemRecommendDynamicContainer = itemRecommendDynamicContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMvPlayerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMvPlayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; this method does the add itself
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mv_playerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMvPlayerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view, and with
    // several absent the first in this order is reported.
    missingId: {
      id = R.id.exo_player_view;
      // findChildViewById searches all descendants of the root, so views nested inside
      // exoPlayerViewRl are found by the same call as direct children.
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.exo_player_view_rl;
      RoundedRelativeLayout exoPlayerViewRl = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerViewRl == null) {
        break missingId;
      }

      id = R.id.item_mv_play_view_black_cover;
      View itemMvPlayViewBlackCover = ViewBindings.findChildViewById(rootView, id);
      if (itemMvPlayViewBlackCover == null) {
        break missingId;
      }

      id = R.id.item_mv_play_view_lottie;
      LottieAnimationView itemMvPlayViewLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemMvPlayViewLottie == null) {
        break missingId;
      }

      id = R.id.item_mv_play_view_time;
      TextView itemMvPlayViewTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMvPlayViewTime == null) {
        break missingId;
      }

      id = R.id.item_mv_play_view_volume;
      ImageView itemMvPlayViewVolume = ViewBindings.findChildViewById(rootView, id);
      if (itemMvPlayViewVolume == null) {
        break missingId;
      }

      id = R.id.item_mv_player_view_group;
      Group itemMvPlayerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemMvPlayerViewGroup == null) {
        break missingId;
      }

      id = R.id.item_recommend_dynamic_background;
      RoundCornerImageView itemRecommendDynamicBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendDynamicBackground == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than searched for; a root of another type
      // throws ClassCastException, not the missing-view exception.
      ConstraintLayout itemRecommendDynamicContainer = (ConstraintLayout) rootView;

      return new ItemMvPlayerviewBinding((ConstraintLayout) rootView, exoPlayerView,
          exoPlayerViewRl, itemMvPlayViewBlackCover, itemMvPlayViewLottie, itemMvPlayViewTime,
          itemMvPlayViewVolume, itemMvPlayerViewGroup, itemRecommendDynamicBackground,
          itemRecommendDynamicContainer);
    }
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returns for the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
