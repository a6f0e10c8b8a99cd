/*
 * Binds the item_widget_song_detail_recommend_family layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate methods inflate the layout without attaching it, add it to the
 * parent only when asked, and pass the root to bind. bind stores the root itself as
 * multiRecommendFamilyContainer. It then looks up six children in a fixed order and throws, naming
 * the first missing id, if any lookup fails. The binding only holds references and never changes
 * view state.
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

public final class ItemWidgetSongDetailRecommendFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout multiRecommendFamilyContainer;

  @NonNull
  public final View songDetailRecommendFamilyBg;

  @NonNull
  public final RoundCornerImageView songDetailRecommendFamilyHeader;

  @NonNull
  public final ImageView songDetailRecommendFamilyLabel;

  @NonNull
  public final ImageView songDetailRecommendFamilyMore;

  @NonNull
  public final TextView songDetailRecommendFamilySubTitle;

  @NonNull
  public final TextView songDetailRecommendFamilyTitle;

  private ItemWidgetSongDetailRecommendFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout multiRecommendFamilyContainer,
      @NonNull View songDetailRecommendFamilyBg,
      @NonNull RoundCornerImageView songDetailRecommendFamilyHeader,
      @NonNull ImageView songDetailRecommendFamilyLabel,
      @NonNull ImageView songDetailRecommendFamilyMore,
      @NonNull TextView songDetailRecommendFamilySubTitle,
      @NonNull TextView songDetailRecommendFamilyTitle) {
    this.rootView = rootView;
    this.multiRecommendFamilyContainer = multiRecommendFamilyContainer;
    this.songDetailRecommendFamilyBg = songDetailRecommendFamilyBg;
    this.songDetailRecommendFamilyHeader = songDetailRecommendFamilyHeader;
    this.songDetailRecommendFamilyLabel = songDetailRecommendFamilyLabel;
    this.songDetailRecommendFamilyMore = songDetailRecommendFamilyMore;
    this.songDetailRecommendFamilySubTitle = songDetailRecommendFamilySubTitle;
    this.songDetailRecommendFamilyTitle = songDetailRecommendFamilyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSongDetailRecommendFamilyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSongDetailRecommendFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the value returned is the layout root and
    // not the parent. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_widget_song_detail_recommend_family, parent, false);
    // A true flag with a null parent fails on addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSongDetailRecommendFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failure jumps past the return with id holding the id that failed. For example, if
    // song_detail_recommend_family_more is absent, the bg, header and label lookups succeed, id
    // becomes that id, and the subTitle and title lookups never run. Only that one name is
    // reported.
    missingId: {
      // The root is taken by cast, not looked up, because findChildViewById searches only
      // descendants and would never match the root's own id. A root of another type throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout multiRecommendFamilyContainer = (ConstraintLayout) rootView;

      id = R.id.song_detail_recommend_family_bg;
      View songDetailRecommendFamilyBg = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendFamilyBg == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_family_header;
      RoundCornerImageView songDetailRecommendFamilyHeader = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendFamilyHeader == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_family_label;
      ImageView songDetailRecommendFamilyLabel = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendFamilyLabel == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_family_more;
      ImageView songDetailRecommendFamilyMore = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendFamilyMore == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_family_subTitle;
      TextView songDetailRecommendFamilySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendFamilySubTitle == null) {
        break missingId;
      }

      id = R.id.song_detail_recommend_family_title;
      TextView songDetailRecommendFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (songDetailRecommendFamilyTitle == null) {
        break missingId;
      }

      return new ItemWidgetSongDetailRecommendFamilyBinding((ConstraintLayout) rootView,
          multiRecommendFamilyContainer, songDetailRecommendFamilyBg, songDetailRecommendFamilyHeader,
          songDetailRecommendFamilyLabel, songDetailRecommendFamilyMore,
          songDetailRecommendFamilySubTitle, songDetailRecommendFamilyTitle);
    }
    // Reached only through a break from the block above. The message carries the full resource
    // name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
