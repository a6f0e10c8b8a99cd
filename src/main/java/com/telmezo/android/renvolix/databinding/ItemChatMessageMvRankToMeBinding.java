/*
 * Binds the item_chat_message_mv_rank_to_me layout to fourteen typed, final fields, so callers can
 * reach its child views without their own lookups. Both inflate overloads inflate the layout and
 * then call bind, and bind can also be called on a view inflated elsewhere. bind finds each child
 * by resource ID and passes them all to the private constructor. Because that constructor is
 * private and bind throws on the first view it cannot find, every instance has a non-null value in
 * each field.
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

public final class ItemChatMessageMvRankToMeBinding implements ViewBinding {
  /**
   * Returned by getRoot, and declared as FrameLayout because bind casts the inflated root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CftConstraintLayout chatSongL;

  @NonNull
  public final CftConstraintLayout flBg;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView songChatHighqualityl;

  @NonNull
  public final ImageView songChatResendR;

  @NonNull
  public final ProgressBar songChatResending;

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

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvRank;

  /**
   * Private so that only bind builds instances. bind reaches this call only after every lookup has
   * succeeded, which is what lets each field be marked non-null.
   */
  private ItemChatMessageMvRankToMeBinding(@NonNull FrameLayout rootView,
      @NonNull CftConstraintLayout chatSongL, @NonNull CftConstraintLayout flBg,
      @NonNull LinearLayout llCountDown, @NonNull TextView songChatHighqualityl,
      @NonNull ImageView songChatResendR, @NonNull ProgressBar songChatResending,
      @NonNull RoundCornerImageView songCoverL, @NonNull TextView songNameL,
      @NonNull ImageView songPlayStateL, @NonNull AvatarView songUserAvatarL,
      @NonNull ImageView songUserAvatarLOfficial, @NonNull TextView songUserL,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.chatSongL = chatSongL;
    this.flBg = flBg;
    this.llCountDown = llCountDown;
    this.songChatHighqualityl = songChatHighqualityl;
    this.songChatResendR = songChatResendR;
    this.songChatResending = songChatResending;
    this.songCoverL = songCoverL;
    this.songNameL = songNameL;
    this.songPlayStateL = songPlayStateL;
    this.songUserAvatarL = songUserAvatarL;
    this.songUserAvatarLOfficial = songUserAvatarLOfficial;
    this.songUserL = songUserL;
    this.tvCountDownTime = tvCountDownTime;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageMvRankToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no LayoutParams and nothing is
    // attached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageMvRankToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent build the root's
    // LayoutParams, but the returned view stays the layout root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.item_chat_message_mv_rank_to_me, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageMvRankToMeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // The first null breaks out of this block and skips the remaining lookups. For example, if
    // chat_song_l and fl_bg are found but ll_count_down is not, control reaches the throw with id
    // equal to R.id.ll_count_down.
    missingId: {
      id = R.id.chat_song_l;
      // findChildViewById searches only below rootView, and the assignment casts its result to the
      // declared type. A view of another class under this ID therefore throws ClassCastException
      // instead of yielding null.
      CftConstraintLayout chatSongL = ViewBindings.findChildViewById(rootView, id);
      if (chatSongL == null) {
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

      id = R.id.song_chat_highqualityl;
      TextView songChatHighqualityl = ViewBindings.findChildViewById(rootView, id);
      if (songChatHighqualityl == null) {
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

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemChatMessageMvRankToMeBinding((FrameLayout) rootView, chatSongL, flBg,
          llCountDown, songChatHighqualityl, songChatResendR, songChatResending, songCoverL,
          songNameL, songPlayStateL, songUserAvatarL, songUserAvatarLOfficial, songUserL,
          tvCountDownTime, tvRank);
    }
    // Turns the numeric ID into its resource name for the message, for example one ending in
    // id/tv_rank if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
