/*
 * Turns the item_song_detail_multi_recommend_family layout into a typed holder: a ConstraintLayout
 * with two rounded images, a background and a background cover, plus description, label and name
 * text views. inflate builds the tree and hands the root to bind. bind resolves the five children
 * in field order and throws at the first missing ID, so a returned binding has no null fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongDetailMultiRecommendFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The rounded image class from the app's widget package. The layout must use it or a subclass
   * for this ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView songDetailRecommendBg;

  /**
   * A second view of the same class as songDetailRecommendBg, under its own ID; the two are
   * distinguished only by ID.
   */
  @NonNull
  public final RoundCornerImageView songDetailRecommendBgCover;

  @NonNull
  public final TextView songDetailRecommendDesc;

  @NonNull
  public final TextView songDetailRecommendLabel;

  @NonNull
  public final TextView songDetailRecommendName;

  /**
   * The three TextView parameters are adjacent, in the order desc, label, name. Swapping two of
   * them in bind would still compile but would put the wrong views in the fields.
   */
  private ItemSongDetailMultiRecommendFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView songDetailRecommendBg,
      @NonNull RoundCornerImageView songDetailRecommendBgCover,
      @NonNull TextView songDetailRecommendDesc, @NonNull TextView songDetailRecommendLabel,
      @NonNull TextView songDetailRecommendName) {
    this.rootView = rootView;
    this.songDetailRecommendBg = songDetailRecommendBg;
    this.songDetailRecommendBgCover = songDetailRecommendBgCover;
    this.songDetailRecommendDesc = songDetailRecommendDesc;
    this.songDetailRecommendLabel = songDetailRecommendLabel;
    this.songDetailRecommendName = songDetailRecommendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDetailMultiRecommendFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_song_detail_multi_recommend_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendFamilyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.song_detail_recommend_bg;
      RoundCornerImageView songDetailRecommendBg = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendBg == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_bg_cover;
      // The bg_cover lookup runs only after bg succeeds, so if both are missing, the error names
      // only song_detail_recommend_bg.
      RoundCornerImageView songDetailRecommendBgCover = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendBgCover == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_desc;
      TextView songDetailRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendDesc == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_label;
      TextView songDetailRecommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendLabel == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_name;
      TextView songDetailRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after the five lookups, so a missing child is
      // reported before a root of the wrong type.
      return new ItemSongDetailMultiRecommendFamilyBinding((ConstraintLayout) rootView,
          songDetailRecommendBg, songDetailRecommendBgCover, songDetailRecommendDesc,
          songDetailRecommendLabel, songDetailRecommendName);
    }
    // getResourceName turns the int into package:type/name text. For example, a missing label
    // yields a message ending in id/song_detail_recommend_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
