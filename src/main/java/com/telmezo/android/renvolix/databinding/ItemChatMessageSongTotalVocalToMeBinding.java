/*
 * Ties the layout item_chat_message_song_total_vocal_to_me to typed references for ten of its
 * views. inflate creates the tree and passes its root to bind. bind finds each view by id under
 * that root and builds the binding through the private constructor only when all ten are present;
 * otherwise it throws, naming the first absent id. Compared with the from-me song binding it has
 * songTotalVocalGoToDetailL and no resend or resending fields, so code handling both must not
 * assume the same field set.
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

public final class ItemChatMessageSongTotalVocalToMeBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a view located beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView songTotalVocalAvatarL;

  @NonNull
  public final ImageView songTotalVocalAvatarLOfficial;

  @NonNull
  public final ConstraintLayout songTotalVocalContainerL;

  @NonNull
  public final RoundCornerImageView songTotalVocalCoverL;

  @NonNull
  public final TextView songTotalVocalGoToDetailL;

  @NonNull
  public final TextView songTotalVocalGuideL;

  @NonNull
  public final TextView songTotalVocalNameL;

  @NonNull
  public final ImageView songTotalVocalPlayStateL;

  @NonNull
  public final View songTotalVocalSplitLineL;

  @NonNull
  public final TextView songTotalVocalUserL;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ItemChatMessageSongTotalVocalToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView songTotalVocalAvatarL, @NonNull ImageView songTotalVocalAvatarLOfficial,
      @NonNull ConstraintLayout songTotalVocalContainerL,
      @NonNull RoundCornerImageView songTotalVocalCoverL,
      @NonNull TextView songTotalVocalGoToDetailL, @NonNull TextView songTotalVocalGuideL,
      @NonNull TextView songTotalVocalNameL, @NonNull ImageView songTotalVocalPlayStateL,
      @NonNull View songTotalVocalSplitLineL, @NonNull TextView songTotalVocalUserL) {
    this.rootView = rootView;
    this.songTotalVocalAvatarL = songTotalVocalAvatarL;
    this.songTotalVocalAvatarLOfficial = songTotalVocalAvatarLOfficial;
    this.songTotalVocalContainerL = songTotalVocalContainerL;
    this.songTotalVocalCoverL = songTotalVocalCoverL;
    this.songTotalVocalGoToDetailL = songTotalVocalGoToDetailL;
    this.songTotalVocalGuideL = songTotalVocalGuideL;
    this.songTotalVocalNameL = songTotalVocalNameL;
    this.songTotalVocalPlayStateL = songTotalVocalPlayStateL;
    this.songTotalVocalSplitLineL = songTotalVocalSplitLineL;
    this.songTotalVocalUserL = songTotalVocalUserL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attach; the root then gets no
   * layout params from a parent.
   */
  @NonNull
  public static ItemChatMessageSongTotalVocalToMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSongTotalVocalToMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for root; attaching is left to the
    // branch below, which keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.item_chat_message_song_total_vocal_to_me, parent, false);
    if (attachToParent) {
      // Throws on a null parent, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSongTotalVocalToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order: with songTotalVocalGuideL and songTotalVocalUserL both absent,
    // the break happens at song_total_vocal_guide_l and the later lookups never run.
    missingId: {
      // id is reassigned before each lookup so the throw below can report the exact view that
      // failed.
      id = R.id.song_total_vocal_avatar_l;
      AvatarView songTotalVocalAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalAvatarL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_avatar_l_official;
      ImageView songTotalVocalAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_container_l;
      ConstraintLayout songTotalVocalContainerL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalContainerL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_cover_l;
      RoundCornerImageView songTotalVocalCoverL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalCoverL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_go_to_detail_l;
      TextView songTotalVocalGoToDetailL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalGoToDetailL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_guide_l;
      TextView songTotalVocalGuideL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalGuideL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_name_l;
      TextView songTotalVocalNameL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalNameL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_play_state_l;
      ImageView songTotalVocalPlayStateL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalPlayStateL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_split_line_l;
      View songTotalVocalSplitLineL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalSplitLineL == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_user_l;
      TextView songTotalVocalUserL = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalUserL == null) {
        break missingId;
      }

      // All ten views were found; the FrameLayout cast still throws ClassCastException if the
      // layout's root has another type.
      return new ItemChatMessageSongTotalVocalToMeBinding((FrameLayout) rootView,
          songTotalVocalAvatarL, songTotalVocalAvatarLOfficial, songTotalVocalContainerL,
          songTotalVocalCoverL, songTotalVocalGoToDetailL, songTotalVocalGuideL, songTotalVocalNameL,
          songTotalVocalPlayStateL, songTotalVocalSplitLineL, songTotalVocalUserL);
    }
    // getResourceName yields package:type/entry, which makes the message point to the view in the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
