/*
 * Binds the item_chat_message_song_to_me layout to eight required typed views under a FrameLayout
 * root. bind is the single point of construction: it looks each view up by id and breaks out at
 * the first one missing, reporting it by resource name in a NullPointerException. Otherwise it
 * passes all eight to the private constructor. The inflate overloads only add inflation and
 * optional attachment in front of bind.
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

public final class ItemChatMessageSongToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chatSongL;

  @NonNull
  public final TextView songChatHighqualityl;

  @NonNull
  public final RoundCornerImageView songCoverL;

  @NonNull
  public final TextView songNameL;

  @NonNull
  public final ImageView songPlayStateL;

  @NonNull
  public final AvatarView songUserAvatarL;

  @NonNull
  public final ImageView songUserAvatarLOfficial;

  @NonNull
  public final TextView songUserL;

  /**
   * Stores the views bind found, and being private it cannot receive nulls from elsewhere.
   */
  private ItemChatMessageSongToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chatSongL, @NonNull TextView songChatHighqualityl,
      @NonNull RoundCornerImageView songCoverL, @NonNull TextView songNameL,
      @NonNull ImageView songPlayStateL, @NonNull AvatarView songUserAvatarL,
      @NonNull ImageView songUserAvatarLOfficial, @NonNull TextView songUserL) {
    this.rootView = rootView;
    this.chatSongL = chatSongL;
    this.songChatHighqualityl = songChatHighqualityl;
    this.songCoverL = songCoverL;
    this.songNameL = songNameL;
    this.songPlayStateL = songPlayStateL;
    this.songUserAvatarL = songUserAvatarL;
    this.songUserAvatarLOfficial = songUserAvatarLOfficial;
    this.songUserL = songUserL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSongToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSongToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root. When attachToParent is
    // true the root is added to parent afterwards, and a non-null parent also sets its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_chat_message_song_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSongToMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw below, and id then holds the
    // lookup that failed. For a root that is not a ViewGroup, findChildViewById returns null at
    // once, so the first check breaks and chat_song_l is named.
    missingId: {
      id = R.id.chat_song_l;
      ConstraintLayout chatSongL = ViewBindings.findChildViewById(rootView, id);
      if (chatSongL == null) {
        break missingId;
      }

      id = R.id.song_chat_highqualityl;
      // A view registered under this id with a type other than TextView fails the assignment with
      // a ClassCastException instead of being treated as missing.
      TextView songChatHighqualityl = ViewBindings.findChildViewById(rootView, id);
      if (songChatHighqualityl == null) {
        break missingId;
      }

      id = R.id.song_cover_l;
      RoundCornerImageView songCoverL = ViewBindings.findChildViewById(rootView, id);
      if (songCoverL == null) {
        break missingId;
      }

      id = R.id.song_name_l;
      TextView songNameL = ViewBindings.findChildViewById(rootView, id);
      if (songNameL == null) {
        break missingId;
      }

      id = R.id.song_play_state_l;
      ImageView songPlayStateL = ViewBindings.findChildViewById(rootView, id);
      if (songPlayStateL == null) {
        break missingId;
      }

      id = R.id.song_user_avatar_l;
      AvatarView songUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (songUserAvatarL == null) {
        break missingId;
      }

      id = R.id.song_user_avatar_l_official;
      ImageView songUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (songUserAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.song_user_l;
      TextView songUserL = ViewBindings.findChildViewById(rootView, id);
      if (songUserL == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after all eight lookups succeed, so a root of another
      // ViewGroup type fails here.
      return new ItemChatMessageSongToMeBinding((FrameLayout) rootView, chatSongL,
          songChatHighqualityl, songCoverL, songNameL, songPlayStateL, songUserAvatarL,
          songUserAvatarLOfficial, songUserL);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
