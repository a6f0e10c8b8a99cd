/*
 * Inflates the item_song_detail_multi_recommend_tag_sing layout, or wraps an existing one, and
 * binds its ConstraintLayout root and seven required child views to final fields, one of them an
 * ExoPlayer PlayerView. Both inflate overloads pass the new root to bind. bind looks up the
 * children in declaration order and constructs the binding only if every one is present. The first
 * absent id stops the lookups and surfaces as a NullPointerException that names it, so a returned
 * binding has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongDetailMultiRecommendTagSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView songDetailMvPlayViewVolume;

  @NonNull
  public final RoundCornerImageView tagSingBg;

  @NonNull
  public final RoundCornerImageView tagSingBgCover;

  @NonNull
  public final TextView tagSingLabel;

  @NonNull
  public final PlayerView tagSingPlayerView;

  @NonNull
  public final RoundCornerImageView tagSingUserAvatar;

  @NonNull
  public final TextView tagSingUserName;

  private ItemSongDetailMultiRecommendTagSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView songDetailMvPlayViewVolume, @NonNull RoundCornerImageView tagSingBg,
      @NonNull RoundCornerImageView tagSingBgCover, @NonNull TextView tagSingLabel,
      @NonNull PlayerView tagSingPlayerView, @NonNull RoundCornerImageView tagSingUserAvatar,
      @NonNull TextView tagSingUserName) {
    this.rootView = rootView;
    this.songDetailMvPlayViewVolume = songDetailMvPlayViewVolume;
    this.tagSingBg = tagSingBg;
    this.tagSingBgCover = tagSingBgCover;
    this.tagSingLabel = tagSingLabel;
    this.tagSingPlayerView = tagSingPlayerView;
    this.tagSingUserAvatar = tagSingUserAvatar;
    this.tagSingUserName = tagSingUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDetailMultiRecommendTagSingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendTagSingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only on request, so root is always the
    // layout's own root and never parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_song_detail_multi_recommend_tag_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendTagSingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The field name comes from this id by dropping the underscore and capitalising the next
      // letter: songDetailMvPlayView_volume becomes songDetailMvPlayViewVolume.
      id = R.id.songDetailMvPlayView_volume;
      ImageView songDetailMvPlayViewVolume = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMvPlayViewVolume == null) {
        break missingId;
      }

      id = R.id.tagSingBg;
      RoundCornerImageView tagSingBg = ViewBindings.findChildViewById(rootView, id);
      if (tagSingBg == null) {
        break missingId;
      }

      id = R.id.tagSingBgCover;
      RoundCornerImageView tagSingBgCover = ViewBindings.findChildViewById(rootView, id);
      if (tagSingBgCover == null) {
        break missingId;
      }

      id = R.id.tagSingLabel;
      TextView tagSingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagSingLabel == null) {
        break missingId;
      }

      id = R.id.tagSingPlayerView;
      // The generic return is cast to PlayerView on assignment. A view with this id but of another
      // class therefore throws ClassCastException instead of breaking to the missing-view error.
      PlayerView tagSingPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (tagSingPlayerView == null) {
        break missingId;
      }

      id = R.id.tagSingUserAvatar;
      RoundCornerImageView tagSingUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tagSingUserAvatar == null) {
        break missingId;
      }

      id = R.id.tagSingUserName;
      TextView tagSingUserName = ViewBindings.findChildViewById(rootView, id);
      if (tagSingUserName == null) {
        break missingId;
      }

      // Only reached with all seven views found; the root cast to ConstraintLayout happens last,
      // after the children.
      return new ItemSongDetailMultiRecommendTagSingBinding((ConstraintLayout) rootView,
          songDetailMvPlayViewVolume, tagSingBg, tagSingBgCover, tagSingLabel, tagSingPlayerView,
          tagSingUserAvatar, tagSingUserName);
    }
    // id is the first id whose lookup returned null, for example
    // "com.telmezo.android.renvolix:id/tagSingPlayerView" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lacks any bound id fails at bind time
    // rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
