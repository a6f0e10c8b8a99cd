/*
 * Inflates or wraps the item_teach_sing_recommend_mv layout and exposes its ConstraintLayout root
 * and five child views as final fields: two RoundCornerImageView layers, an ImageView and two
 * TextViews. Callers either inflate, which always routes through bind, or hand an existing view to
 * bind directly. bind fills the fields only when all five children exist below that view.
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

public final class ItemTeachSingRecommendMvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView mvBackground;

  @NonNull
  public final RoundCornerImageView mvBackgroundCover;

  @NonNull
  public final ImageView mvFreeLimitedIcon;

  @NonNull
  public final TextView mvName;

  @NonNull
  public final TextView mvPlayCount;

  private ItemTeachSingRecommendMvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView mvBackground,
      @NonNull RoundCornerImageView mvBackgroundCover, @NonNull ImageView mvFreeLimitedIcon,
      @NonNull TextView mvName, @NonNull TextView mvPlayCount) {
    this.rootView = rootView;
    this.mvBackground = mvBackground;
    this.mvBackgroundCover = mvBackgroundCover;
    this.mvFreeLimitedIcon = mvFreeLimitedIcon;
    this.mvName = mvName;
    this.mvPlayCount = mvPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachSingRecommendMvBinding inflate(@NonNull LayoutInflater inflater) {
    // For a view that will be added to a container later, so the root's layout_ attributes are not
    // applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachSingRecommendMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; parent still supplies the
    // LayoutParams type, and the addView below then attaches this same root.
    View root = inflater.inflate(R.layout.item_teach_sing_recommend_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the five ids, not only one just inflated here; each
   * lookup searches below rootView, not rootView itself.
   */
  @NonNull
  public static ItemTeachSingRecommendMvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mv_background;
      RoundCornerImageView mvBackground = ViewBindings.findChildViewById(rootView, id);
      if (mvBackground == null) {
        break missingId;
      }

      id = R.id.mv_background_cover;
      RoundCornerImageView mvBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (mvBackgroundCover == null) {
        break missingId;
      }

      id = R.id.mv_free_limited_icon;
      ImageView mvFreeLimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mvFreeLimitedIcon == null) {
        break missingId;
      }

      id = R.id.mv_name;
      TextView mvName = ViewBindings.findChildViewById(rootView, id);
      if (mvName == null) {
        break missingId;
      }

      id = R.id.mv_play_count;
      TextView mvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (mvPlayCount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast then requires the layout's top view
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemTeachSingRecommendMvBinding((ConstraintLayout) rootView, mvBackground,
          mvBackgroundCover, mvFreeLimitedIcon, mvName, mvPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
