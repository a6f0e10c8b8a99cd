/*
 * Binds a chat-item layout with a ConstraintLayout root and exposes five required descendants,
 * namely a rounded cover image, two image views, a progress bar and an avatar, as typed final
 * fields. Both inflate overloads build the hierarchy and end in bind, which callers can also use
 * on a view they already hold. bind resolves the children one at a time and creates the binding
 * only when every one was found, so no field is ever null. getRoot returns the root given to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatVideoFromMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView chatVideoRCover;

  @NonNull
  public final ImageView imageResendR;

  @NonNull
  public final ProgressBar imageResending;

  @NonNull
  public final ImageView videoChatPlay;

  @NonNull
  public final AvatarView videoUserAvatarR;

  /**
   * Private; bind calls it only after all five lookups have returned non-null views.
   */
  private ItemChatVideoFromMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView chatVideoRCover, @NonNull ImageView imageResendR,
      @NonNull ProgressBar imageResending, @NonNull ImageView videoChatPlay,
      @NonNull AvatarView videoUserAvatarR) {
    this.rootView = rootView;
    this.chatVideoRCover = chatVideoRCover;
    this.imageResendR = imageResendR;
    this.imageResending = imageResending;
    this.videoChatPlay = videoChatPlay;
    this.videoUserAvatarR = videoUserAvatarR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatVideoFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout params are not fitted to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatVideoFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout-param creation; the addView below does the attaching
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_video_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatVideoFromMeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break skips the constructor call, so control reaches the code after it
    // only after a failed lookup.
    missingId: {
      id = R.id.chat_video_r_cover;
      RoundCornerImageView chatVideoRCover = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoRCover == null) {
        break missingId;
      }

      id = R.id.image_resend_r;
      ImageView imageResendR = ViewBindings.findChildViewById(rootView, id);
      if (imageResendR == null) {
        break missingId;
      }

      id = R.id.image_resending;
      // Assigned as a ProgressBar; a view of another class with this ID throws ClassCastException
      // instead of being reported as missing.
      ProgressBar imageResending = ViewBindings.findChildViewById(rootView, id);
      if (imageResending == null) {
        break missingId;
      }

      id = R.id.video_chat_play;
      ImageView videoChatPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoChatPlay == null) {
        break missingId;
      }

      // For example, if only video_user_avatar_r is absent, the four earlier lookups succeed, id
      // ends as R.id.video_user_avatar_r, and the exception names that ID.
      id = R.id.video_user_avatar_r;
      AvatarView videoUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (videoUserAvatarR == null) {
        break missingId;
      }

      // The root is not looked up; it is cast, so it must be a ConstraintLayout.
      return new ItemChatVideoFromMeBinding((ConstraintLayout) rootView, chatVideoRCover,
          imageResendR, imageResending, videoChatPlay, videoUserAvatarR);
    }
    // getResourceName turns the failing ID into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
