/*
 * Binds the fourteen children of the item_chat_message_mv_rank_from_me layout, a FrameLayout root,
 * to typed public fields. inflate creates the view tree and passes it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind checks all fourteen ids in a fixed order. A binding exists
 * only when every one was found, and otherwise an exception names the first absent one. The fields
 * never change after construction, so one binding can be kept with its view and reused each time
 * the item is filled.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ItemChatMessageMvRankFromMeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the FrameLayout type comes from the cast in bind, so a root of another
   * type never gets this far.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CftConstraintLayout chatSongR;

  @NonNull
  public final CftConstraintLayout flBg;

  @NonNull
  public final LinearLayout llCountDown;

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

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvRank;

  /**
   * Called solely from bind once every lookup has returned a view, so no argument here is ever
   * null.
   */
  private ItemChatMessageMvRankFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull CftConstraintLayout chatSongR, @NonNull CftConstraintLayout flBg,
      @NonNull LinearLayout llCountDown, @NonNull TextView songChatHighqualityr,
      @NonNull ImageView songChatResendR, @NonNull ProgressBar songChatResending,
      @NonNull RoundCornerImageView songCoverR, @NonNull TextView songNameR,
      @NonNull ImageView songPlayStateR, @NonNull AvatarView songUserAvatarR,
      @NonNull ImageView songUserAvatarROfficial, @NonNull TextView songUserR,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.chatSongR = chatSongR;
    this.flBg = flBg;
    this.llCountDown = llCountDown;
    this.songChatHighqualityr = songChatHighqualityr;
    this.songChatResendR = songChatResendR;
    this.songChatResending = songChatResending;
    this.songCoverR = songCoverR;
    this.songNameR = songNameR;
    this.songPlayStateR = songPlayStateR;
    this.songUserAvatarR = songUserAvatarR;
    this.songUserAvatarROfficial = songUserAvatarROfficial;
    this.songUserR = songUserR;
    this.tvCountDownTime = tvCountDownTime;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageMvRankFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps whatever layout params the inflater gives a parentless
    // view, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageMvRankFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed over only so the root's layout params are made for it; attachToRoot stays
    // false and attaching is done by hand, so attachToParent true with a null parent cannot be
    // used.
    View root = inflater.inflate(R.layout.item_chat_message_mv_rank_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so the same id checks apply whether the tree was
    // just built or came from elsewhere.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView, mixing custom widgets such as
   * CftConstraintLayout, RoundCornerImageView and AvatarView with a ProgressBar and plain views.
   * Any id missing from the layout ends the method with an exception rather than a partial
   * binding.
   */
  @NonNull
  public static ItemChatMessageMvRankFromMeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Checks run in the order written: if both chat_song_r and tv_rank were absent, id would
      // hold chat_song_r when the break happens, and only that one would be reported.
      id = R.id.chat_song_r;
      CftConstraintLayout chatSongR = ViewBindings.findChildViewById(rootView, id);
      if (chatSongR == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      CftConstraintLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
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

      // The ProgressBar and the ImageView above are looked up like any other child; being required
      // means the layout must contain both even if one is hidden at a time.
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

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups; the cast throws ClassCastException if rootView is
      // not a FrameLayout.
      return new ItemChatMessageMvRankFromMeBinding((FrameLayout) rootView, chatSongR, flBg,
          llCountDown, songChatHighqualityr, songChatResendR, songChatResending, songCoverR,
          songNameR, songPlayStateR, songUserAvatarR, songUserAvatarROfficial, songUserR,
          tvCountDownTime, tvRank);
    }
    // Turns the kept numeric id into its full resource name so the message can be matched to the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by that name, for example one
    // ending in ":id/tv_rank" when only the rank text is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
