/*
 * Holds direct references to the 17 child views of the item_call_wall_in_detail layout, whose root
 * is a LinearLayout. inflate builds the tree from that resource, attaches it to a parent if asked,
 * and passes the root to bind; bind can also be called on an existing tree. bind looks up each
 * child by id in a fixed order and throws, naming the first id it did not find. Otherwise it hands
 * every view to the private constructor, which stores them in final fields.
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

public final class ItemCallWallInDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callWallActivity;

  @NonNull
  public final ConstraintLayout callWallContentBg;

  @NonNull
  public final TextView callWallDate;

  @NonNull
  public final TextView callWallGiftCount;

  @NonNull
  public final ImageView callWallGiftIv;

  @NonNull
  public final TextView callWallGiftTv;

  @NonNull
  public final ImageView callWallGiftUpIv;

  @NonNull
  public final TextView callWallGiftUpTv;

  @NonNull
  public final RoundCornerImageView callWallGiftUser0;

  @NonNull
  public final RoundCornerImageView callWallGiftUser1;

  @NonNull
  public final RoundCornerImageView callWallGiftUser2;

  @NonNull
  public final TextView callWallNoGiftUser;

  @NonNull
  public final ImageView callWallRankIcon;

  @NonNull
  public final TextView callWallShowStr;

  @NonNull
  public final TextView callWallSongArtist;

  @NonNull
  public final TextView callWallSongName;

  @NonNull
  public final RoundCornerImageView callWallUserAvatar;

  /**
   * Reachable only through bind, which has already null-checked every view, so all public fields
   * are non-null from construction onward.
   */
  private ItemCallWallInDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callWallActivity, @NonNull ConstraintLayout callWallContentBg,
      @NonNull TextView callWallDate, @NonNull TextView callWallGiftCount,
      @NonNull ImageView callWallGiftIv, @NonNull TextView callWallGiftTv,
      @NonNull ImageView callWallGiftUpIv, @NonNull TextView callWallGiftUpTv,
      @NonNull RoundCornerImageView callWallGiftUser0,
      @NonNull RoundCornerImageView callWallGiftUser1,
      @NonNull RoundCornerImageView callWallGiftUser2, @NonNull TextView callWallNoGiftUser,
      @NonNull ImageView callWallRankIcon, @NonNull TextView callWallShowStr,
      @NonNull TextView callWallSongArtist, @NonNull TextView callWallSongName,
      @NonNull RoundCornerImageView callWallUserAvatar) {
    this.rootView = rootView;
    this.callWallActivity = callWallActivity;
    this.callWallContentBg = callWallContentBg;
    this.callWallDate = callWallDate;
    this.callWallGiftCount = callWallGiftCount;
    this.callWallGiftIv = callWallGiftIv;
    this.callWallGiftTv = callWallGiftTv;
    this.callWallGiftUpIv = callWallGiftUpIv;
    this.callWallGiftUpTv = callWallGiftUpTv;
    this.callWallGiftUser0 = callWallGiftUser0;
    this.callWallGiftUser1 = callWallGiftUser1;
    this.callWallGiftUser2 = callWallGiftUser2;
    this.callWallNoGiftUser = callWallNoGiftUser;
    this.callWallRankIcon = callWallRankIcon;
    this.callWallShowStr = callWallShowStr;
    this.callWallSongArtist = callWallSongArtist;
    this.callWallSongName = callWallSongName;
    this.callWallUserAvatar = callWallUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallWallInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the inflater gets no container to derive the root's layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallWallInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call so the inflater returns the layout's own root; when
    // attaching is requested, addView below does it instead.
    View root = inflater.inflate(R.layout.item_call_wall_in_detail, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemCallWallInDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the lookup that failed; falling out of the block
    // is the only way to reach the throw.
    missingId: {
      id = R.id.call_wall_activity;
      TextView callWallActivity = ViewBindings.findChildViewById(rootView, id);
      if (callWallActivity == null) {
        break missingId;
      }

      id = R.id.call_wall_content_bg;
      // The result is assigned to a ConstraintLayout local, so a view of another class with this
      // id fails with ClassCastException here instead of at the null check.
      ConstraintLayout callWallContentBg = ViewBindings.findChildViewById(rootView, id);
      if (callWallContentBg == null) {
        break missingId;
      }

      id = R.id.call_wall_date;
      TextView callWallDate = ViewBindings.findChildViewById(rootView, id);
      if (callWallDate == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_count;
      TextView callWallGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftCount == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_iv;
      ImageView callWallGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftIv == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_tv;
      TextView callWallGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftTv == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_up_iv;
      ImageView callWallGiftUpIv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftUpIv == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_up_tv;
      TextView callWallGiftUpTv = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftUpTv == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_user0;
      // Requires the view with this id to be the app's RoundCornerImageView, and the same holds
      // for the other two gift user slots and the avatar.
      RoundCornerImageView callWallGiftUser0 = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftUser0 == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_user1;
      RoundCornerImageView callWallGiftUser1 = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftUser1 == null) {
        break missingId;
      }

      id = R.id.call_wall_gift_user2;
      RoundCornerImageView callWallGiftUser2 = ViewBindings.findChildViewById(rootView, id);
      if (callWallGiftUser2 == null) {
        break missingId;
      }

      id = R.id.call_wall_no_gift_user;
      TextView callWallNoGiftUser = ViewBindings.findChildViewById(rootView, id);
      if (callWallNoGiftUser == null) {
        break missingId;
      }

      id = R.id.call_wall_rank_icon;
      ImageView callWallRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (callWallRankIcon == null) {
        break missingId;
      }

      id = R.id.call_wall_show_str;
      TextView callWallShowStr = ViewBindings.findChildViewById(rootView, id);
      if (callWallShowStr == null) {
        break missingId;
      }

      id = R.id.call_wall_song_artist;
      TextView callWallSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (callWallSongArtist == null) {
        break missingId;
      }

      id = R.id.call_wall_song_name;
      TextView callWallSongName = ViewBindings.findChildViewById(rootView, id);
      if (callWallSongName == null) {
        break missingId;
      }

      id = R.id.call_wall_user_avatar;
      RoundCornerImageView callWallUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callWallUserAvatar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here after all lookups have passed.
      return new ItemCallWallInDetailBinding((LinearLayout) rootView, callWallActivity,
          callWallContentBg, callWallDate, callWallGiftCount, callWallGiftIv, callWallGiftTv,
          callWallGiftUpIv, callWallGiftUpTv, callWallGiftUser0, callWallGiftUser1, callWallGiftUser2,
          callWallNoGiftUser, callWallRankIcon, callWallShowStr, callWallSongArtist, callWallSongName,
          callWallUserAvatar);
    }
    // id holds the id of the first missing view in lookup order. If only call_wall_gift_user1 were
    // absent, the message would end with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that a binding exists only when all 17
    // views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
