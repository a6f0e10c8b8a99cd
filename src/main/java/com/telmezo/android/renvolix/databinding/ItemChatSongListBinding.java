/*
 * Binds a chat-item layout with a ConstraintLayout root and exposes six required descendants,
 * namely a rounded cover image, an image view, a LinearLayout and three text views, as typed final
 * fields. The inflate overloads create the view hierarchy and always pass it on to bind, while
 * existing views go to bind directly. bind checks each child in turn and constructs the binding
 * only when all are present. A returned binding therefore never holds null, and getRoot returns
 * the root that bind was given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView songCover;

  @NonNull
  public final TextView songHqmusicTag;

  @NonNull
  public final ImageView songPlayState;

  @NonNull
  public final LinearLayout songPublicState;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView songUser;

  /**
   * Private, so instances come only from bind, which has already ruled out null for every
   * argument.
   */
  private ItemChatSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView songCover, @NonNull TextView songHqmusicTag,
      @NonNull ImageView songPlayState, @NonNull LinearLayout songPublicState,
      @NonNull TextView songTitle, @NonNull TextView songUser) {
    this.rootView = rootView;
    this.songCover = songCover;
    this.songHqmusicTag = songHqmusicTag;
    this.songPlayState = songPlayState;
    this.songPublicState = songPublicState;
    this.songTitle = songTitle;
    this.songUser = songUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout-param creation only; actual attachment is the addView call below,
    // which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSongListBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Any break leaves the labeled block before the return, so the statements after it run only
    // when some lookup returned null.
    missingId: {
      id = R.id.song_cover;
      RoundCornerImageView songCover = ViewBindings.findChildViewById(rootView, id);
      if (songCover == null) {
        break missingId;
      }

      // The result is cast to TextView on assignment; a view of another class carrying
      // song_hqmusic_tag throws ClassCastException rather than taking the missing-view path.
      id = R.id.song_hqmusic_tag;
      TextView songHqmusicTag = ViewBindings.findChildViewById(rootView, id);
      if (songHqmusicTag == null) {
        break missingId;
      }

      id = R.id.song_play_state;
      ImageView songPlayState = ViewBindings.findChildViewById(rootView, id);
      if (songPlayState == null) {
        break missingId;
      }

      id = R.id.song_public_state;
      LinearLayout songPublicState = ViewBindings.findChildViewById(rootView, id);
      if (songPublicState == null) {
        break missingId;
      }

      // For example, if song_title is missing, cover, tag, play state and public state resolve, id
      // is set to R.id.song_title, and song_user is never searched.
      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.song_user;
      TextView songUser = ViewBindings.findChildViewById(rootView, id);
      if (songUser == null) {
        break missingId;
      }

      // The root is used as the binding's root directly, and it must be a ConstraintLayout for
      // this cast to succeed.
      return new ItemChatSongListBinding((ConstraintLayout) rootView, songCover, songHqmusicTag,
          songPlayState, songPublicState, songTitle, songUser);
    }
    // id still holds whichever lookup broke out, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
