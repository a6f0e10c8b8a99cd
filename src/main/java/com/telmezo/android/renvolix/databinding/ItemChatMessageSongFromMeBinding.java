/*
 * Gives typed access to the views of the item_chat_message_song_from_me layout. Both inflate
 * overloads end in bind, which looks up ten required descendants by id in a fixed order. It then
 * either hands them all to the private constructor or throws a NullPointerException naming the
 * first id not found. Every field is final, so a binding keeps the same view objects for its whole
 * life.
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

public final class ItemChatMessageSongFromMeBinding implements ViewBinding {
  /**
   * Set from bind's argument after its cast to FrameLayout, and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chatSongR;

  @NonNull
  public final TextView songChatHighqualityr;

  @NonNull
  public final ImageView songChatResendR;

  @NonNull
  public final ProgressBar songChatResending;

  @NonNull
  public final RoundCornerImageView songCoverR;

  @NonNull
  public final TextView songNameR;

  @NonNull
  public final ImageView songPlayStateR;

  @NonNull
  public final AvatarView songUserAvatarR;

  @NonNull
  public final ImageView songUserAvatarROfficial;

  @NonNull
  public final TextView songUserR;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments unchecked
   * because bind has already rejected nulls.
   */
  private ItemChatMessageSongFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chatSongR, @NonNull TextView songChatHighqualityr,
      @NonNull ImageView songChatResendR, @NonNull ProgressBar songChatResending,
      @NonNull RoundCornerImageView songCoverR, @NonNull TextView songNameR,
      @NonNull ImageView songPlayStateR, @NonNull AvatarView songUserAvatarR,
      @NonNull ImageView songUserAvatarROfficial, @NonNull TextView songUserR) {
    this.rootView = rootView;
    this.chatSongR = chatSongR;
    this.songChatHighqualityr = songChatHighqualityr;
    this.songChatResendR = songChatResendR;
    this.songChatResending = songChatResending;
    this.songCoverR = songCoverR;
    this.songNameR = songNameR;
    this.songPlayStateR = songPlayStateR;
    this.songUserAvatarR = songUserAvatarR;
    this.songUserAvatarROfficial = songUserAvatarROfficial;
    this.songUserR = songUserR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSongFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without LayoutParams built from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSongFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned View the
    // layout's own root, since LayoutInflater returns the parent instead when it attaches. A
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_chat_message_song_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSongFromMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the failed lookup and falls through to the
    // throw, so the return is reached only when all ten views exist. If song_cover_r and
    // song_name_r are both absent, the break comes at song_cover_r, so only that name is reported.
    missingId: {
      id = R.id.chat_song_r;
      // findChildViewById searches below rootView, not rootView itself, and yields null for a root
      // that is not a ViewGroup, so such a root fails here and chat_song_r is reported.
      ConstraintLayout chatSongR = ViewBindings.findChildViewById(rootView, id);
      if (chatSongR == null) {
        break missingId;
      }

      id = R.id.song_chat_highqualityr;
      TextView songChatHighqualityr = ViewBindings.findChildViewById(rootView, id);
      if (songChatHighqualityr == null) {
        break missingId;
      }

      id = R.id.song_chat_resend_r;
      ImageView songChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (songChatResendR == null) {
        break missingId;
      }

      id = R.id.song_chat_resending;
      ProgressBar songChatResending = ViewBindings.findChildViewById(rootView, id);
      if (songChatResending == null) {
        break missingId;
      }

      id = R.id.song_cover_r;
      RoundCornerImageView songCoverR = ViewBindings.findChildViewById(rootView, id);
      if (songCoverR == null) {
        break missingId;
      }

      id = R.id.song_name_r;
      TextView songNameR = ViewBindings.findChildViewById(rootView, id);
      if (songNameR == null) {
        break missingId;
      }

      id = R.id.song_play_state_r;
      ImageView songPlayStateR = ViewBindings.findChildViewById(rootView, id);
      if (songPlayStateR == null) {
        break missingId;
      }

      id = R.id.song_user_avatar_r;
      AvatarView songUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (songUserAvatarR == null) {
        break missingId;
      }

      id = R.id.song_user_avatar_r_official;
      ImageView songUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (songUserAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.song_user_r;
      TextView songUserR = ViewBindings.findChildViewById(rootView, id);
      if (songUserR == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a ViewGroup root that is not a
      // FrameLayout passes all the null checks and fails here with a ClassCastException.
      return new ItemChatMessageSongFromMeBinding((FrameLayout) rootView, chatSongR,
          songChatHighqualityr, songChatResendR, songChatResending, songCoverR, songNameR,
          songPlayStateR, songUserAvatarR, songUserAvatarROfficial, songUserR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
