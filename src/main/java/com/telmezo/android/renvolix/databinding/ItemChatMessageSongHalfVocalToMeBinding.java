/*
 * Binds the item_chat_message_song_half_vocal_to_me layout to eight typed views. The inflate
 * overloads delegate to bind, which walks the required ids in order and either builds the binding
 * or throws a NullPointerException carrying the name of the first absent id. The root must be a
 * FrameLayout, which getRoot returns unchanged.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageSongHalfVocalToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView songHalfVocalAvatarLOfficial;

  @NonNull
  public final RoundCornerImageView songHalfVocalCoverL;

  @NonNull
  public final TextView songHalfVocalGuideL;

  @NonNull
  public final TextView songHalfVocalJoinL;

  @NonNull
  public final ConstraintLayout songHalfVocalL;

  @NonNull
  public final TextView songHalfVocalNameL;

  @NonNull
  public final TextView songHalfVocalNumL;

  @NonNull
  public final AvatarView songHalfVocalUserAvatarL;

  /**
   * Private and reached only from bind, so every field is assigned a view that bind has already
   * found.
   */
  private ItemChatMessageSongHalfVocalToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView songHalfVocalAvatarLOfficial,
      @NonNull RoundCornerImageView songHalfVocalCoverL, @NonNull TextView songHalfVocalGuideL,
      @NonNull TextView songHalfVocalJoinL, @NonNull ConstraintLayout songHalfVocalL,
      @NonNull TextView songHalfVocalNameL, @NonNull TextView songHalfVocalNumL,
      @NonNull AvatarView songHalfVocalUserAvatarL) {
    this.rootView = rootView;
    this.songHalfVocalAvatarLOfficial = songHalfVocalAvatarLOfficial;
    this.songHalfVocalCoverL = songHalfVocalCoverL;
    this.songHalfVocalGuideL = songHalfVocalGuideL;
    this.songHalfVocalJoinL = songHalfVocalJoinL;
    this.songHalfVocalL = songHalfVocalL;
    this.songHalfVocalNameL = songHalfVocalNameL;
    this.songHalfVocalNumL = songHalfVocalNumL;
    this.songHalfVocalUserAvatarL = songHalfVocalUserAvatarL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSongHalfVocalToMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no LayoutParams are derived from a container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSongHalfVocalToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachment is requested, addView below does it, so
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_message_song_half_vocal_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSongHalfVocalToMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id left at the value being tested, so the
    // code after the block knows which view was missing. With all eight present, the return inside
    // the block runs and that code is skipped.
    missingId: {
      id = R.id.song_half_vocal_avatar_l_official;
      ImageView songHalfVocalAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_cover_l;
      RoundCornerImageView songHalfVocalCoverL = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalCoverL == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_guide_l;
      TextView songHalfVocalGuideL = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalGuideL == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_join_l;
      TextView songHalfVocalJoinL = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalJoinL == null) {
        break missingId;
      }

      // song_half_vocal_l is checked fifth, so if it and an earlier id are both missing, the
      // earlier one is the one reported.
      id = R.id.song_half_vocal_l;
      ConstraintLayout songHalfVocalL = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalL == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_name_l;
      TextView songHalfVocalNameL = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalNameL == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_num_l;
      TextView songHalfVocalNumL = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalNumL == null) {
        break missingId;
      }

      id = R.id.song_half_vocal_user_avatar_l;
      AvatarView songHalfVocalUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (songHalfVocalUserAvatarL == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException even though all
      // views were found.
      return new ItemChatMessageSongHalfVocalToMeBinding((FrameLayout) rootView,
          songHalfVocalAvatarLOfficial, songHalfVocalCoverL, songHalfVocalGuideL, songHalfVocalJoinL,
          songHalfVocalL, songHalfVocalNameL, songHalfVocalNumL, songHalfVocalUserAvatarL);
    }
    // Converts the numeric id into its resource name, the package:type/entry string, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
