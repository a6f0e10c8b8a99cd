/*
 * Holds typed references to the eleven child views of the item_favorite_banner_dynamic layout,
 * whose root is a ConstraintLayout. The children include two ConstraintLayout Group helpers, a
 * LottieAnimationView with a separate background View, AvatarView and RoundCornerImageView
 * widgets, and plain text and image views. inflate creates the tree and passes it to bind. bind
 * resolves each child by id in declaration order and throws, naming the first one absent, so every
 * returned binding has all eleven fields set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemFavoriteBannerDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper that applies its visibility to the views it references,
   * so toggling it changes several children at once without touching them one by one.
   */
  @NonNull
  public final Group itemFavoriteBannerDynamicGroupSinger;

  /**
   * The views this group affects are fixed by the layout XML, not by anything in this class.
   */
  @NonNull
  public final Group itemFavoriteBannerDynamicGroupSong;

  @NonNull
  public final RoundCornerImageView itemFavoriteBannerDynamicLoungeIcon;

  /**
   * bind only finds this view; starting, stopping or choosing the animation is left to the code
   * that holds the binding.
   */
  @NonNull
  public final LottieAnimationView itemFavoriteBannerDynamicLoungeLottie;

  /**
   * Typed as plain View because nothing beyond the base class is needed for this child.
   */
  @NonNull
  public final View itemFavoriteBannerDynamicLoungeLottieBg;

  @NonNull
  public final AvatarView itemFavoriteBannerDynamicSingerAvatar;

  @NonNull
  public final TextView itemFavoriteBannerDynamicSingerName;

  @NonNull
  public final ImageView itemFavoriteBannerDynamicSingerNo;

  @NonNull
  public final TextView itemFavoriteBannerDynamicSongArtist;

  @NonNull
  public final RoundCornerImageView itemFavoriteBannerDynamicSongIcon;

  @NonNull
  public final TextView itemFavoriteBannerDynamicSongName;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, in this
   * parameter order.
   */
  private ItemFavoriteBannerDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group itemFavoriteBannerDynamicGroupSinger,
      @NonNull Group itemFavoriteBannerDynamicGroupSong,
      @NonNull RoundCornerImageView itemFavoriteBannerDynamicLoungeIcon,
      @NonNull LottieAnimationView itemFavoriteBannerDynamicLoungeLottie,
      @NonNull View itemFavoriteBannerDynamicLoungeLottieBg,
      @NonNull AvatarView itemFavoriteBannerDynamicSingerAvatar,
      @NonNull TextView itemFavoriteBannerDynamicSingerName,
      @NonNull ImageView itemFavoriteBannerDynamicSingerNo,
      @NonNull TextView itemFavoriteBannerDynamicSongArtist,
      @NonNull RoundCornerImageView itemFavoriteBannerDynamicSongIcon,
      @NonNull TextView itemFavoriteBannerDynamicSongName) {
    this.rootView = rootView;
    this.itemFavoriteBannerDynamicGroupSinger = itemFavoriteBannerDynamicGroupSinger;
    this.itemFavoriteBannerDynamicGroupSong = itemFavoriteBannerDynamicGroupSong;
    this.itemFavoriteBannerDynamicLoungeIcon = itemFavoriteBannerDynamicLoungeIcon;
    this.itemFavoriteBannerDynamicLoungeLottie = itemFavoriteBannerDynamicLoungeLottie;
    this.itemFavoriteBannerDynamicLoungeLottieBg = itemFavoriteBannerDynamicLoungeLottieBg;
    this.itemFavoriteBannerDynamicSingerAvatar = itemFavoriteBannerDynamicSingerAvatar;
    this.itemFavoriteBannerDynamicSingerName = itemFavoriteBannerDynamicSingerName;
    this.itemFavoriteBannerDynamicSingerNo = itemFavoriteBannerDynamicSingerNo;
    this.itemFavoriteBannerDynamicSongArtist = itemFavoriteBannerDynamicSongArtist;
    this.itemFavoriteBannerDynamicSongIcon = itemFavoriteBannerDynamicSongIcon;
    this.itemFavoriteBannerDynamicSongName = itemFavoriteBannerDynamicSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBannerDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params and attaches only if asked, so parent must then be
   * non-null; it always binds afterwards.
   */
  @NonNull
  public static ItemFavoriteBannerDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_banner_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBannerDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups, each guarded by a break; the block's only normal exit is the return, so
    // control reaching past it means id holds the failing lookup.
    missingId: {
      // If a layout lacked only the song name, ten lookups would succeed, id would end as
      // R.id.itemFavoriteBanner_dynamic_song_name, and that name would appear in the exception.
      id = R.id.itemFavoriteBanner_dynamic_group_singer;
      Group itemFavoriteBannerDynamicGroupSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicGroupSinger == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_group_song;
      Group itemFavoriteBannerDynamicGroupSong = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicGroupSong == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_lounge_icon;
      RoundCornerImageView itemFavoriteBannerDynamicLoungeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicLoungeIcon == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_lounge_lottie;
      // A child with this id that is not a LottieAnimationView fails with ClassCastException here,
      // not with the missing-view exception.
      LottieAnimationView itemFavoriteBannerDynamicLoungeLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicLoungeLottie == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_lounge_lottie_bg;
      // Declared as View, so this lookup accepts whatever widget the layout puts under this id.
      View itemFavoriteBannerDynamicLoungeLottieBg = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicLoungeLottieBg == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_singer_avatar;
      AvatarView itemFavoriteBannerDynamicSingerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicSingerAvatar == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_singer_name;
      TextView itemFavoriteBannerDynamicSingerName = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicSingerName == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_singer_no;
      ImageView itemFavoriteBannerDynamicSingerNo = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicSingerNo == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_song_artist;
      TextView itemFavoriteBannerDynamicSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicSongArtist == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_song_icon;
      RoundCornerImageView itemFavoriteBannerDynamicSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicSongIcon == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_dynamic_song_name;
      TextView itemFavoriteBannerDynamicSongName = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerDynamicSongName == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; argument order must match the constructor
      // exactly, because neighbouring parameters share types (two Groups, three TextViews) and a
      // swap would still compile.
      return new ItemFavoriteBannerDynamicBinding((ConstraintLayout) rootView,
          itemFavoriteBannerDynamicGroupSinger, itemFavoriteBannerDynamicGroupSong,
          itemFavoriteBannerDynamicLoungeIcon, itemFavoriteBannerDynamicLoungeLottie,
          itemFavoriteBannerDynamicLoungeLottieBg, itemFavoriteBannerDynamicSingerAvatar,
          itemFavoriteBannerDynamicSingerName, itemFavoriteBannerDynamicSingerNo,
          itemFavoriteBannerDynamicSongArtist, itemFavoriteBannerDynamicSongIcon,
          itemFavoriteBannerDynamicSongName);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
