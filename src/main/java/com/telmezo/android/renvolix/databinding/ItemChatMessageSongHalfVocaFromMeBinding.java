/*
 * Binds the item_chat_message_song_half_voca_from_me layout to ten typed view references. inflate
 * always goes through bind, and bind checks each required id in turn, stopping at the first
 * missing one and turning its resource name into a NullPointerException. Only when all ten are
 * present does it build the binding around the root FrameLayout. Instances hold their views in
 * final fields and keep no other state.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageSongHalfVocaFromMeBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView songHalfVocalAvatarROfficial;

  @NonNull
  public final RoundCornerImageView songHalfVocalCoverR;

  @NonNull
  public final TextView songHalfVocalGuideR;

  @NonNull
  public final TextView songHalfVocalJoinR;

  @NonNull
  public final TextView songHalfVocalNameR;

  @NonNull
  public final TextView songHalfVocalNumR;

  @NonNull
  public final ConstraintLayout songHalfVocalR;

  @NonNull
  public final ImageView songHalfVocalResendR;

  @NonNull
  public final ProgressBar songHalfVocalResendingR;

  @NonNull
  public final AvatarView songHalfVocalUserAvatarR;

  private ItemChatMessageSongHalfVocaFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView songHalfVocalAvatarROfficial,
      @NonNull RoundCornerImageView songHalfVocalCoverR, @NonNull TextView songHalfVocalGuideR,
      @NonNull TextView songHalfVocalJoinR, @NonNull TextView songHalfVocalNameR,
      @NonNull TextView songHalfVocalNumR, @NonNull ConstraintLayout songHalfVocalR,
      @NonNull ImageView songHalfVocalResendR, @NonNull ProgressBar songHalfVocalResendingR,
      @NonNull AvatarView songHalfVocalUserAvatarR) {
    this.rootView = rootView;
    this.songHalfVocalAvatarROfficial = songHalfVocalAvatarROfficial;
    this.songHalfVocalCoverR = songHalfVocalCoverR;
    this.songHalfVocalGuideR = songHalfVocalGuideR;
    this.songHalfVocalJoinR = songHalfVocalJoinR;
    this.songHalfVocalNameR = songHalfVocalNameR;
    this.songHalfVocalNumR = songHalfVocalNumR;
    this.songHalfVocalR = songHalfVocalR;
    this.songHalfVocalResendR = songHalfVocalResendR;
    this.songHalfVocalResendingR = songHalfVocalResendingR;
    this.songHalfVocalUserAvatarR = songHalfVocalUserAvatarR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSongHalfVocaFromMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSongHalfVocaFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_song_half_voca_from_me, parent, false);
    // The inflater itself never attaches the view. Adding it here instead means the root handed to
    // bind is the layout's root, not the parent the inflater would otherwise return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSongHalfVocaFromMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so which id gets reported depends on that order. A layout
    // missing only song_half_vocal_join_r passes the first three checks and breaks at the fourth,
    // leaving id equal to R.id.song_half_vocal_join_r for the message below.
    missingId: {
      id = R.id.song_half_vocal_avatar_r_official;
      // The result is assigned to the declared type, so a view that exists under this id but is
      // not an ImageView causes a ClassCastException rather than a null.
      ImageView songHalfVocalAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_cover_r;
      RoundCornerImageView songHalfVocalCoverR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalCoverR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_guide_r;
      TextView songHalfVocalGuideR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalGuideR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_join_r;
      TextView songHalfVocalJoinR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalJoinR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_name_r;
      TextView songHalfVocalNameR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalNameR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_num_r;
      TextView songHalfVocalNumR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalNumR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_r;
      ConstraintLayout songHalfVocalR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_resend_r;
      ImageView songHalfVocalResendR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalResendR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_resending_r;
      ProgressBar songHalfVocalResendingR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalResendingR == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_user_avatar_r;
      AvatarView songHalfVocalUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalUserAvatarR == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws after all ten lookups have already
      // passed.
      return new ItemChatMessageSongHalfVocaFromMeBinding((FrameLayout) rootView,
          songHalfVocalAvatarROfficial, songHalfVocalCoverR, songHalfVocalGuideR, songHalfVocalJoinR,
          songHalfVocalNameR, songHalfVocalNumR, songHalfVocalR, songHalfVocalResendR,
          songHalfVocalResendingR, songHalfVocalUserAvatarR);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message names the
    // view as it appears in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
