/*
 * Binds the item_recommend_live_video layout, a ConstraintLayout holding twelve required child
 * views, to typed public fields. inflate with only an inflater uses no parent. The three-argument
 * inflate inflates against the given parent and may add the result to it, and both pass the view
 * on to bind. bind looks up the twelve ids one by one and throws an exception naming the first
 * absent one. Otherwise it casts the root and hands all thirteen views to the private constructor.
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
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.widget.RoundFrameLayout;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

/**
 * Holds references only; nothing here sets text, images, animations or listeners on the views.
 */
public final class ItemRecommendLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields use this package's own widget types, such as AvatarView, RoundCornerImageView,
   * RoundFrameLayout and UserMarkWidgetViewGroup. The view under each id in the layout must
   * therefore be of that type or a subtype.
   */
  @NonNull
  public final AvatarView itemRecommendLiveVideoAvatar;

  @NonNull
  public final LottieAnimationView itemRecommendLiveVideoAvatarLottie;

  @NonNull
  public final TextView itemRecommendLiveVideoContent;

  @NonNull
  public final RoundCornerImageView itemRecommendLiveVideoCover;

  @NonNull
  public final TextView itemRecommendLiveVideoEnterHint;

  @NonNull
  public final View itemRecommendLiveVideoEnterLineLeft;

  @NonNull
  public final View itemRecommendLiveVideoEnterLineRight;

  @NonNull
  public final LottieAnimationView itemRecommendLiveVideoEnterLottie;

  @NonNull
  public final ImageView itemRecommendLiveVideoFollow;

  @NonNull
  public final RoundFrameLayout itemRecommendLiveVideoPlayerContainer;

  @NonNull
  public final UserMarkWidgetViewGroup itemRecommendLiveVideoUserName;

  @NonNull
  public final TextView itemRecommendUserRecReason;

  /**
   * Parameters arrive with the root first, then the twelve children in the order bind looks them
   * up, which is also the order the fields are declared.
   */
  private ItemRecommendLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemRecommendLiveVideoAvatar,
      @NonNull LottieAnimationView itemRecommendLiveVideoAvatarLottie,
      @NonNull TextView itemRecommendLiveVideoContent,
      @NonNull RoundCornerImageView itemRecommendLiveVideoCover,
      @NonNull TextView itemRecommendLiveVideoEnterHint, @NonNull View itemRecommendLiveVideoEnterLineLeft,
      @NonNull View itemRecommendLiveVideoEnterLineRight,
      @NonNull LottieAnimationView itemRecommendLiveVideoEnterLottie,
      @NonNull ImageView itemRecommendLiveVideoFollow,
      @NonNull RoundFrameLayout itemRecommendLiveVideoPlayerContainer,
      @NonNull UserMarkWidgetViewGroup itemRecommendLiveVideoUserName,
      @NonNull TextView itemRecommendUserRecReason) {
    this.rootView = rootView;
    this.itemRecommendLiveVideoAvatar = itemRecommendLiveVideoAvatar;
    this.itemRecommendLiveVideoAvatarLottie = itemRecommendLiveVideoAvatarLottie;
    this.itemRecommendLiveVideoContent = itemRecommendLiveVideoContent;
    this.itemRecommendLiveVideoCover = itemRecommendLiveVideoCover;
    this.itemRecommendLiveVideoEnterHint = itemRecommendLiveVideoEnterHint;
    this.itemRecommendLiveVideoEnterLineLeft = itemRecommendLiveVideoEnterLineLeft;
    this.itemRecommendLiveVideoEnterLineRight = itemRecommendLiveVideoEnterLineRight;
    this.itemRecommendLiveVideoEnterLottie = itemRecommendLiveVideoEnterLottie;
    this.itemRecommendLiveVideoFollow = itemRecommendLiveVideoFollow;
    this.itemRecommendLiveVideoPlayerContainer = itemRecommendLiveVideoPlayerContainer;
    this.itemRecommendLiveVideoUserName = itemRecommendLiveVideoUserName;
    this.itemRecommendUserRecReason = itemRecommendUserRecReason;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed as ConstraintLayout rather than as
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); with no parent, the layout parameters on the
   * root of the layout file are not applied.
   */
  @NonNull
  public static ItemRecommendLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, and the parent, if any, only shapes
   * the layout parameters. The view is added by addView only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static ItemRecommendLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLiveVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so the exception reports only the earliest missing id. If
    // both the cover and the follow image were absent, id would stop at
    // R.id.item_recommend_live_video_cover and the follow lookup would never run.
    missingId: {
      id = R.id.item_recommend_live_video_avatar;
      // Each assignment also casts the found view to the declared type, so a view of the wrong
      // class under this id throws ClassCastException here instead of yielding null.
      AvatarView itemRecommendLiveVideoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_avatar_lottie;
      LottieAnimationView itemRecommendLiveVideoAvatarLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoAvatarLottie == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_content;
      TextView itemRecommendLiveVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoContent == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_cover;
      RoundCornerImageView itemRecommendLiveVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoCover == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_enter_hint;
      TextView itemRecommendLiveVideoEnterHint = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoEnterHint == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_enter_line_left;
      View itemRecommendLiveVideoEnterLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoEnterLineLeft == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_enter_line_right;
      View itemRecommendLiveVideoEnterLineRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoEnterLineRight == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_enter_lottie;
      LottieAnimationView itemRecommendLiveVideoEnterLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoEnterLottie == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_follow;
      ImageView itemRecommendLiveVideoFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoFollow == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_player_container;
      RoundFrameLayout itemRecommendLiveVideoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_video_user_name;
      UserMarkWidgetViewGroup itemRecommendLiveVideoUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveVideoUserName == null) {
        break missingId;
      }

      id = R.id.item_recommend_user_rec_reason;
      TextView itemRecommendUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendUserRecReason == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the bound view to be a
      // ConstraintLayout, else it throws ClassCastException.
      return new ItemRecommendLiveVideoBinding((ConstraintLayout) rootView,
          itemRecommendLiveVideoAvatar, itemRecommendLiveVideoAvatarLottie,
          itemRecommendLiveVideoContent, itemRecommendLiveVideoCover, itemRecommendLiveVideoEnterHint,
          itemRecommendLiveVideoEnterLineLeft, itemRecommendLiveVideoEnterLineRight,
          itemRecommendLiveVideoEnterLottie, itemRecommendLiveVideoFollow,
          itemRecommendLiveVideoPlayerContainer, itemRecommendLiveVideoUserName,
          itemRecommendUserRecReason);
    }
    // Resolves the stored id to a name such as package:id/item_recommend_live_video_cover, so the
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
