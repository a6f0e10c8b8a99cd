/*
 * Binds the item_playback_recommend layout, whose root is a ConstraintLayout, to seven typed view
 * references: six children found by id, plus the root itself stored both as rootView and as
 * rootPlaybackMvs. Callers either use an inflate method, which creates the tree from the layout
 * resource and passes its root to bind, or call bind directly on a tree they already have. bind
 * checks the children in a fixed order and throws on the first missing one, so a returned binding
 * never holds a null view. The generic lookup gives each result its field's type, so a view of
 * another class under one of these ids fails with ClassCastException at assignment.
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
import com.telmezo.android.renvolix.widget.SafeImageView;

public final class ItemPlaybackRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendMvFreeLimitedIcon;

  @NonNull
  public final SafeImageView recommendmvBackground;

  @NonNull
  public final ImageView recommendmvBackgroundCover;

  @NonNull
  public final RoundCornerImageView recommendmvHeader;

  @NonNull
  public final TextView recommendmvName;

  @NonNull
  public final TextView recommendmvPlayCount;

  /**
   * Refers to the same ConstraintLayout as rootView and is filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootPlaybackMvs;

  private ItemPlaybackRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendMvFreeLimitedIcon,
      @NonNull SafeImageView recommendmvBackground,
      @NonNull ImageView recommendmvBackgroundCover,
      @NonNull RoundCornerImageView recommendmvHeader, @NonNull TextView recommendmvName,
      @NonNull TextView recommendmvPlayCount, @NonNull ConstraintLayout rootPlaybackMvs) {
    this.rootView = rootView;
    this.recommendMvFreeLimitedIcon = recommendMvFreeLimitedIcon;
    this.recommendmvBackground = recommendmvBackground;
    this.recommendmvBackgroundCover = recommendmvBackgroundCover;
    this.recommendmvHeader = recommendmvHeader;
    this.recommendmvName = recommendmvName;
    this.recommendmvPlayCount = recommendmvPlayCount;
    this.rootPlaybackMvs = rootPlaybackMvs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching, so the root has no layout params until
   * it is added to a container.
   */
  @NonNull
  public static ItemPlaybackRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so layout attributes on the root resolve against it; the
   * root is added by hand afterwards, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ItemPlaybackRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackRecommendBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recommend_mv_free_limited_icon;
      ImageView recommendMvFreeLimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendMvFreeLimitedIcon == null) {
        break missingId;
      }

      id = R.id.recommendmv_background;
      SafeImageView recommendmvBackground = ViewBindings.findChildViewById(rootView, id);
      if (recommendmvBackground == null) {
        break missingId;
      }

      id = R.id.recommendmv_background_cover;
      ImageView recommendmvBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (recommendmvBackgroundCover == null) {
        break missingId;
      }

      id = R.id.recommendmv_header;
      RoundCornerImageView recommendmvHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendmvHeader == null) {
        break missingId;
      }

      id = R.id.recommendmv_name;
      TextView recommendmvName = ViewBindings.findChildViewById(rootView, id);
      if (recommendmvName == null) {
        break missingId;
      }

      id = R.id.recommendmv_play_count;
      TextView recommendmvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendmvPlayCount == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, because findChildViewById searches only the views
      // beneath rootView; the cast runs after all six checks, so a missing child is reported
      // before any ClassCastException from a wrong root type.
      ConstraintLayout rootPlaybackMvs = (ConstraintLayout) rootView;

      return new ItemPlaybackRecommendBinding((ConstraintLayout) rootView,
          recommendMvFreeLimitedIcon, recommendmvBackground, recommendmvBackgroundCover,
          recommendmvHeader, recommendmvName, recommendmvPlayCount, rootPlaybackMvs);
    }
    // With recommendmv_header absent, id is R.id.recommendmv_header here, and getResourceName
    // yields a package:id/recommendmv_header string that becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
