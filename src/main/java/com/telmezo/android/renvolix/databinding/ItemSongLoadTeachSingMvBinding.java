/*
 * Binds the item_song_load_teach_sing_mv layout into a holder of four required children plus the
 * RelativeLayout root. Inflation always goes through bind, so a layout that loses one of these ids
 * fails at creation rather than when a field is later read.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongLoadTeachSingMvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTech;

  @NonNull
  public final RoundCornerImageView songLoadTeachSingMvCover;

  @NonNull
  public final TextView songLoadTeachSingMvPlay;

  @NonNull
  public final TextView songLoadTeachSingMvTitle;

  private ItemSongLoadTeachSingMvBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTech, @NonNull RoundCornerImageView songLoadTeachSingMvCover,
      @NonNull TextView songLoadTeachSingMvPlay, @NonNull TextView songLoadTeachSingMvTitle) {
    this.rootView = rootView;
    this.layoutTech = layoutTech;
    this.songLoadTeachSingMvCover = songLoadTeachSingMvCover;
    this.songLoadTeachSingMvPlay = songLoadTeachSingMvPlay;
    this.songLoadTeachSingMvTitle = songLoadTeachSingMvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongLoadTeachSingMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongLoadTeachSingMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is left to the
    // explicit addView, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_song_load_teach_sing_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongLoadTeachSingMvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.layout_tech;
      LinearLayout layoutTech = ViewBindings.findChildViewById(rootView, id);
      if (layoutTech == null) {
        break missingId;
      }

      id = R.id.song_load_teach_sing_mv_cover;
      // The order of lookups fixes which id the error names when several are missing: layout_tech
      // is checked first, then cover, play and title.
      RoundCornerImageView songLoadTeachSingMvCover = ViewBindings.findChildViewById(rootView, id);
      if (songLoadTeachSingMvCover == null) {
        break missingId;
      }

      id = R.id.song_load_teach_sing_mv_play;
      TextView songLoadTeachSingMvPlay = ViewBindings.findChildViewById(rootView, id);
      if (songLoadTeachSingMvPlay == null) {
        break missingId;
      }

      id = R.id.song_load_teach_sing_mv_title;
      TextView songLoadTeachSingMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (songLoadTeachSingMvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens here, after all lookups, so a wrong root type surfaces
      // only once every child is present.
      return new ItemSongLoadTeachSingMvBinding((RelativeLayout) rootView, layoutTech,
          songLoadTeachSingMvCover, songLoadTeachSingMvPlay, songLoadTeachSingMvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the package-qualified resource name returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
