/*
 * Ties the layout item_chat_message_song_total_vocal_from_me to typed view references. The inflate
 * methods build the view tree from that layout and pass its root to bind. bind looks up eleven
 * descendant views by id and hands them, with the root, to the private constructor. bind either
 * returns a complete binding or throws, so no caller sees one with a view absent, and every field
 * is final, so a binding stays tied to the tree it was made from. The root of the layout must be a
 * FrameLayout, since bind casts it to one.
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

public final class ItemChatMessageSongTotalVocalFromMeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; the public
   * fields below are all found beneath this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView songTotalVocalAvatarR;

  @NonNull
  public final ImageView songTotalVocalAvatarROfficial;

  @NonNull
  public final ConstraintLayout songTotalVocalContainerR;

  @NonNull
  public final RoundCornerImageView songTotalVocalCoverR;

  @NonNull
  public final TextView songTotalVocalGuideR;

  @NonNull
  public final TextView songTotalVocalNameR;

  @NonNull
  public final ImageView songTotalVocalPlayStateR;

  @NonNull
  public final ImageView songTotalVocalResendR;

  @NonNull
  public final ProgressBar songTotalVocalResendingR;

  @NonNull
  public final View songTotalVocalSplitLineR;

  @NonNull
  public final TextView songTotalVocalUserR;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null before
   * calling here.
   */
  private ItemChatMessageSongTotalVocalFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView songTotalVocalAvatarR, @NonNull ImageView songTotalVocalAvatarROfficial,
      @NonNull ConstraintLayout songTotalVocalContainerR,
      @NonNull RoundCornerImageView songTotalVocalCoverR, @NonNull TextView songTotalVocalGuideR,
      @NonNull TextView songTotalVocalNameR, @NonNull ImageView songTotalVocalPlayStateR,
      @NonNull ImageView songTotalVocalResendR, @NonNull ProgressBar songTotalVocalResendingR,
      @NonNull View songTotalVocalSplitLineR, @NonNull TextView songTotalVocalUserR) {
    this.rootView = rootView;
    this.songTotalVocalAvatarR = songTotalVocalAvatarR;
    this.songTotalVocalAvatarROfficial = songTotalVocalAvatarROfficial;
    this.songTotalVocalContainerR = songTotalVocalContainerR;
    this.songTotalVocalCoverR = songTotalVocalCoverR;
    this.songTotalVocalGuideR = songTotalVocalGuideR;
    this.songTotalVocalNameR = songTotalVocalNameR;
    this.songTotalVocalPlayStateR = songTotalVocalPlayStateR;
    this.songTotalVocalResendR = songTotalVocalResendR;
    this.songTotalVocalResendingR = songTotalVocalResendingR;
    this.songTotalVocalSplitLineR = songTotalVocalSplitLineR;
    this.songTotalVocalUserR = songTotalVocalUserR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params; when
   * the view will live in a known parent, the three-argument form keeps them.
   */
  @NonNull
  public static ItemChatMessageSongTotalVocalFromMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSongTotalVocalFromMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only supplies layout params, and
    // the add is done by hand below so that root stays the inflated layout's own root, which
    // inflate would otherwise replace with the parent.
    View root = inflater.inflate(R.layout.item_chat_message_song_total_vocal_from_me, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with attachToParent true and parent null fails here
      // before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSongTotalVocalFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The view lookups run in field order, so when several are absent the message names the
    // earliest; with both the cover and the user views gone, it reports song_total_vocal_cover_r.
    missingId: {
      // id is set before each lookup so that, at the break, it holds exactly the id whose view was
      // not found.
      id = R.id.song_total_vocal_avatar_r;
      AvatarView songTotalVocalAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalAvatarR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_avatar_r_official;
      ImageView songTotalVocalAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_container_r;
      ConstraintLayout songTotalVocalContainerR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalContainerR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_cover_r;
      RoundCornerImageView songTotalVocalCoverR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalCoverR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_guide_r;
      TextView songTotalVocalGuideR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalGuideR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_name_r;
      TextView songTotalVocalNameR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalNameR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_play_state_r;
      ImageView songTotalVocalPlayStateR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalPlayStateR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_resend_r;
      ImageView songTotalVocalResendR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalResendR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_resending_r;
      ProgressBar songTotalVocalResendingR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalResendingR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_split_line_r;
      View songTotalVocalSplitLineR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalSplitLineR == null) {
        break missingId;
      }

      id = R.id.song_total_vocal_user_r;
      TextView songTotalVocalUserR = ViewBindings.findChildViewById(rootView, id);
      if (songTotalVocalUserR == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ItemChatMessageSongTotalVocalFromMeBinding((FrameLayout) rootView,
          songTotalVocalAvatarR, songTotalVocalAvatarROfficial, songTotalVocalContainerR,
          songTotalVocalCoverR, songTotalVocalGuideR, songTotalVocalNameR,
          songTotalVocalPlayStateR, songTotalVocalResendR, songTotalVocalResendingR,
          songTotalVocalSplitLineR, songTotalVocalUserR);
    }
    // Converts the numeric id to its full resource name, package:type/entry, so the message points
    // at the view in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
