/*
 * Turns the item_teach_sing_recommend_song_home layout into a binding whose final fields point at
 * its ConstraintLayout root and five children. inflate creates the view tree and passes its root
 * to bind. bind resolves the children one id at a time and either returns a complete binding or
 * throws. The order of the lookups decides which missing id is reported when several are absent.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemTeachSingRecommendSongHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView songHomeMvBackground;

  @NonNull
  public final RoundCornerImageView songHomeMvBackgroundCover;

  @NonNull
  public final ImageView songHomeMvFreeLimitedIcon;

  @NonNull
  public final TextView songHomeMvName;

  @NonNull
  public final TextView songHomeMvPlayCount;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemTeachSingRecommendSongHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView songHomeMvBackground,
      @NonNull RoundCornerImageView songHomeMvBackgroundCover,
      @NonNull ImageView songHomeMvFreeLimitedIcon, @NonNull TextView songHomeMvName,
      @NonNull TextView songHomeMvPlayCount) {
    this.rootView = rootView;
    this.songHomeMvBackground = songHomeMvBackground;
    this.songHomeMvBackgroundCover = songHomeMvBackgroundCover;
    this.songHomeMvFreeLimitedIcon = songHomeMvFreeLimitedIcon;
    this.songHomeMvName = songHomeMvName;
    this.songHomeMvPlayCount = songHomeMvPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachSingRecommendSongHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachSingRecommendSongHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value instead of parent, so bind always
    // receives the layout's own top view; attachment is then done by addView when the flag is set.
    View root = inflater.inflate(R.layout.item_teach_sing_recommend_song_home, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachSingRecommendSongHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.song_home_mv_background;
      RoundCornerImageView songHomeMvBackground = ViewBindings.findChildViewById(rootView, id);
      if (songHomeMvBackground == null) {
        break missingId;
      }

      id = R.id.song_home_mv_background_cover;
      RoundCornerImageView songHomeMvBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (songHomeMvBackgroundCover == null) {
        break missingId;
      }

      id = R.id.song_home_mv_free_limited_icon;
      ImageView songHomeMvFreeLimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (songHomeMvFreeLimitedIcon == null) {
        break missingId;
      }

      id = R.id.song_home_mv_name;
      TextView songHomeMvName = ViewBindings.findChildViewById(rootView, id);
      if (songHomeMvName == null) {
        break missingId;
      }

      id = R.id.song_home_mv_play_count;
      TextView songHomeMvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (songHomeMvPlayCount == null) {
        break missingId;
      }

      // Every local here is non-null; the cast to ConstraintLayout throws ClassCastException if
      // the layout's top element is of another type.
      return new ItemTeachSingRecommendSongHomeBinding((ConstraintLayout) rootView,
          songHomeMvBackground, songHomeMvBackgroundCover, songHomeMvFreeLimitedIcon,
          songHomeMvName, songHomeMvPlayCount);
    }
    // Example: if songHomeMvName is found but songHomeMvPlayCount is not, id is
    // R.id.song_home_mv_play_count, and getResourceName turns it into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
