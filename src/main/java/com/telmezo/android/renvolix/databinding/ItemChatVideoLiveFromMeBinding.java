/*
 * Holds direct, typed references to the twelve child views of the item_chat_video_live_from_me
 * layout, so callers can reach them without their own lookups. Both inflate overloads inflate that
 * layout and pass the new root to bind. bind can also wrap a root that was inflated elsewhere.
 * bind resolves every id in a fixed order and calls the private constructor only after all of them
 * are found, which is what keeps each non-null field non-null. An instance keeps no other state
 * and does not change the views it references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class ItemChatVideoLiveFromMeBinding implements ViewBinding {
  /**
   * Kept out of the public fields and exposed only through getRoot, typed as FrameLayout because
   * bind casts the incoming view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView chatLiveRAnimate;

  @NonNull
  public final ConstraintLayout chatVideoLiveR;

  @NonNull
  public final View chatVideoLiveRAnimateBg;

  @NonNull
  public final View chatVideoLiveRClickHolder;

  @NonNull
  public final RoundCornerImageView chatVideoLiveRCover;

  @NonNull
  public final View chatVideoLiveRCoverBg;

  @NonNull
  public final TextView chatVideoLiveRName;

  @NonNull
  public final RoundCornerImageView chatVideoLiveRUserAvatar;

  @NonNull
  public final ImageView videoLiveChatResendR;

  @NonNull
  public final ProgressBar videoLiveChatResendingR;

  @NonNull
  public final AvatarView videoLiveUserAvatarR;

  @NonNull
  public final ImageView videoLiveUserAvatarROfficial;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null; the constructor only stores them.
   */
  private ItemChatVideoLiveFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView chatLiveRAnimate, @NonNull ConstraintLayout chatVideoLiveR,
      @NonNull View chatVideoLiveRAnimateBg, @NonNull View chatVideoLiveRClickHolder,
      @NonNull RoundCornerImageView chatVideoLiveRCover, @NonNull View chatVideoLiveRCoverBg,
      @NonNull TextView chatVideoLiveRName,
      @NonNull RoundCornerImageView chatVideoLiveRUserAvatar,
      @NonNull ImageView videoLiveChatResendR, @NonNull ProgressBar videoLiveChatResendingR,
      @NonNull AvatarView videoLiveUserAvatarR, @NonNull ImageView videoLiveUserAvatarROfficial) {
    this.rootView = rootView;
    this.chatLiveRAnimate = chatLiveRAnimate;
    this.chatVideoLiveR = chatVideoLiveR;
    this.chatVideoLiveRAnimateBg = chatVideoLiveRAnimateBg;
    this.chatVideoLiveRClickHolder = chatVideoLiveRClickHolder;
    this.chatVideoLiveRCover = chatVideoLiveRCover;
    this.chatVideoLiveRCoverBg = chatVideoLiveRCoverBg;
    this.chatVideoLiveRName = chatVideoLiveRName;
    this.chatVideoLiveRUserAvatar = chatVideoLiveRUserAvatar;
    this.videoLiveChatResendR = videoLiveChatResendR;
    this.videoLiveChatResendingR = videoLiveChatResendingR;
    this.videoLiveUserAvatarR = videoLiveUserAvatarR;
    this.videoLiveUserAvatarROfficial = videoLiveUserAvatarROfficial;
  }

  /**
   * Returns the exact view given to bind or produced by inflate, which is the one a caller adds to
   * a hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root: no parent supplies layout params and nothing is attached, so the
   * caller must add getRoot somewhere later.
   */
  @NonNull
  public static ItemChatVideoLiveFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatVideoLiveFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while the attach flag
    // here is always false; attaching by hand below means bind receives the inflated root itself
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_chat_video_live_from_me, parent, false);
    // With attachToParent true the parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the required ids, but the view itself must be a
   * FrameLayout or the cast at construction fails.
   */
  @NonNull
  public static ItemChatVideoLiveFromMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if chat_video_live_r_cover and
      // chat_video_live_r_name were both absent, the search stops at the cover and the message
      // names only the cover.
      id = R.id.chat_live_r_animate;
      LottieAnimationView chatLiveRAnimate = ViewBindings.findChildViewById(rootView, id);
      if (chatLiveRAnimate == null) {
        break missingId;
      }

      id = R.id.chat_video_live_r;
      ConstraintLayout chatVideoLiveR = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveR == null) {
        break missingId;
      }

      id = R.id.chat_video_live_r_animate_bg;
      View chatVideoLiveRAnimateBg = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveRAnimateBg == null) {
        break missingId;
      }

      id = R.id.chat_video_live_r_click_holder;
      View chatVideoLiveRClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveRClickHolder == null) {
        break missingId;
      }

      id = R.id.chat_video_live_r_cover;
      RoundCornerImageView chatVideoLiveRCover = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveRCover == null) {
        break missingId;
      }

      id = R.id.chat_video_live_r_cover_bg;
      View chatVideoLiveRCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveRCoverBg == null) {
        break missingId;
      }

      id = R.id.chat_video_live_r_name;
      TextView chatVideoLiveRName = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveRName == null) {
        break missingId;
      }

      id = R.id.chat_video_live_r_user_avatar;
      RoundCornerImageView chatVideoLiveRUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLiveRUserAvatar == null) {
        break missingId;
      }

      id = R.id.video_live_chat_resend_r;
      ImageView videoLiveChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveChatResendR == null) {
        break missingId;
      }

      id = R.id.video_live_chat_resending_r;
      ProgressBar videoLiveChatResendingR = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveChatResendingR == null) {
        break missingId;
      }

      id = R.id.video_live_user_avatar_r;
      AvatarView videoLiveUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveUserAvatarR == null) {
        break missingId;
      }

      id = R.id.video_live_user_avatar_r_official;
      ImageView videoLiveUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveUserAvatarROfficial == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemChatVideoLiveFromMeBinding((FrameLayout) rootView, chatLiveRAnimate,
          chatVideoLiveR, chatVideoLiveRAnimateBg, chatVideoLiveRClickHolder, chatVideoLiveRCover,
          chatVideoLiveRCoverBg, chatVideoLiveRName, chatVideoLiveRUserAvatar, videoLiveChatResendR,
          videoLiveChatResendingR, videoLiveUserAvatarR, videoLiveUserAvatarROfficial);
    }
    // id still holds the value from the lookup that broke out, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
