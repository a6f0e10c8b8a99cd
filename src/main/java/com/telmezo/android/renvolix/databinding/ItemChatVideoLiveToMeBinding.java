/*
 * Holds direct, typed references to the ten child views of the item_chat_video_live_to_me layout.
 * inflate produces that layout and passes the root to bind, or a caller can call bind on a root it
 * already has. bind looks the ids up one after another and builds the object only when every one
 * is present. Unlike ItemChatVideoLiveFromMeBinding, this set has no resend icon or progress bar.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatVideoLiveToMeBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; its FrameLayout type depends on the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chatVideoLiveL;

  @NonNull
  public final LottieAnimationView chatVideoLiveLAnimate;

  @NonNull
  public final View chatVideoLiveLAnimateBg;

  @NonNull
  public final View chatVideoLiveLClickHolder;

  @NonNull
  public final RoundCornerImageView chatVideoLiveLCover;

  @NonNull
  public final View chatVideoLiveLCoverBg;

  @NonNull
  public final TextView chatVideoLiveLName;

  @NonNull
  public final RoundCornerImageView chatVideoLiveLUserAvatar;

  @NonNull
  public final AvatarView videoLiveUserAvatarL;

  @NonNull
  public final ImageView videoLiveUserAvatarLOfficial;

  private ItemChatVideoLiveToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chatVideoLiveL,
      @NonNull LottieAnimationView chatVideoLiveLAnimate, @NonNull View chatVideoLiveLAnimateBg,
      @NonNull View chatVideoLiveLClickHolder, @NonNull RoundCornerImageView chatVideoLiveLCover,
      @NonNull View chatVideoLiveLCoverBg, @NonNull TextView chatVideoLiveLName,
      @NonNull RoundCornerImageView chatVideoLiveLUserAvatar,
      @NonNull AvatarView videoLiveUserAvatarL, @NonNull ImageView videoLiveUserAvatarLOfficial) {
    this.rootView = rootView;
    this.chatVideoLiveL = chatVideoLiveL;
    this.chatVideoLiveLAnimate = chatVideoLiveLAnimate;
    this.chatVideoLiveLAnimateBg = chatVideoLiveLAnimateBg;
    this.chatVideoLiveLClickHolder = chatVideoLiveLClickHolder;
    this.chatVideoLiveLCover = chatVideoLiveLCover;
    this.chatVideoLiveLCoverBg = chatVideoLiveLCoverBg;
    this.chatVideoLiveLName = chatVideoLiveLName;
    this.chatVideoLiveLUserAvatar = chatVideoLiveLUserAvatar;
    this.videoLiveUserAvatarL = videoLiveUserAvatarL;
    this.videoLiveUserAvatarLOfficial = videoLiveUserAvatarLOfficial;
  }

  /**
   * The same root instance for the object's whole life, since the field is final.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the root carries no parent-specific layout params
   * until it is added somewhere.
   */
  @NonNull
  public static ItemChatVideoLiveToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatVideoLiveToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root; attaching is
    // done by hand afterwards.
    View root = inflater.inflate(R.layout.item_chat_video_live_to_me, parent, false);
    // A true flag with a null parent fails at this addView call, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in the order below, and a missing one stops the search before any later
   * view is looked up.
   */
  @NonNull
  public static ItemChatVideoLiveToMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Example: if chat_video_live_l_animate and video_live_user_avatar_l were both absent, the
      // search breaks at the animate view and the exception names only that id.
      id = R.id.chat_video_live_l;
      ConstraintLayout chatVideoLiveL = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveL == null) {
        break missingId;
      }

      id = R.id.chat_video_live_l_animate;
      LottieAnimationView chatVideoLiveLAnimate = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveLAnimate == null) {
        break missingId;
      }

      id = R.id.chat_video_live_l_animate_bg;
      View chatVideoLiveLAnimateBg = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveLAnimateBg == null) {
        break missingId;
      }

      id = R.id.chat_video_live_l_click_holder;
      View chatVideoLiveLClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveLClickHolder == null) {
        break missingId;
      }

      id = R.id.chat_video_live_l_cover;
      RoundCornerImageView chatVideoLiveLCover = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveLCover == null) {
        break missingId;
      }

      id = R.id.chat_video_live_l_cover_bg;
      View chatVideoLiveLCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveLCoverBg == null) {
        break missingId;
      }

      id = R.id.chat_video_live_l_name;
      TextView chatVideoLiveLName = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveLName == null) {
        break missingId;
      }

      id = R.id.chat_video_live_l_user_avatar;
      RoundCornerImageView chatVideoLiveLUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveLUserAvatar == null) {
        break missingId;
      }

      id = R.id.video_live_user_avatar_l;
      AvatarView videoLiveUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveUserAvatarL == null) {
        break missingId;
      }

      id = R.id.video_live_user_avatar_l_official;
      ImageView videoLiveUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveUserAvatarLOfficial == null) {
        break missingId;
      }

      // All ten lookups returned views when control gets here; the cast to FrameLayout throws
      // ClassCastException if the root is another view type.
      return new ItemChatVideoLiveToMeBinding((FrameLayout) rootView, chatVideoLiveL,
          chatVideoLiveLAnimate, chatVideoLiveLAnimateBg, chatVideoLiveLClickHolder,
          chatVideoLiveLCover, chatVideoLiveLCoverBg, chatVideoLiveLName, chatVideoLiveLUserAvatar,
          videoLiveUserAvatarL, videoLiveUserAvatarLOfficial);
    }
    // Names the id that was being looked up when the search broke out, such as
    // package:id/chat_video_live_l_cover, so the failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
