/*
 * Holds references to seven required views inside a ConstraintLayout: three cover images of
 * different widget types, two more ImageViews and two TextViews. inflate builds the tree from a
 * fixed layout resource and passes it to bind. bind searches the tree by id, casting each result
 * to the field's declared type. It either returns a binding with every field set or throws naming
 * the first child it could not find.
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
import com.telmezo.android.renvolix.section.playback.view.MvbgImageView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class RotateCd2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns a generic view that is cast to MvbgImageView on assignment, so a
   * view with this id of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final MvbgImageView imageCoverBackground;

  @NonNull
  public final ImageView imageCoverForeground;

  /**
   * Declared as RoundCornerImageView, so the view found for image_cover_thumb must be of that
   * class or bind fails on the cast.
   */
  @NonNull
  public final RoundCornerImageView imageCoverThumb;

  @NonNull
  public final ImageView ivAudition;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvSongName;

  private RotateCd2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MvbgImageView imageCoverBackground, @NonNull ImageView imageCoverForeground,
      @NonNull RoundCornerImageView imageCoverThumb, @NonNull ImageView ivAudition,
      @NonNull ImageView ivLogo, @NonNull TextView tvId, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.imageCoverBackground = imageCoverBackground;
    this.imageCoverForeground = imageCoverForeground;
    this.imageCoverThumb = imageCoverThumb;
    this.ivAudition = ivAudition;
    this.ivLogo = ivLogo;
    this.tvId = tvId;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateCd2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateCd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is always the inflated view; parent must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(2131560532, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateCd2Binding bind(@NonNull View rootView) {
    // id always holds the id being searched, so a break reports the exact child that was null;
    // with seven lookups, a missing tv_song_name is found only after the six before it succeed.
    int id;
    missingId: {
      id = R.id.image_cover_background;
      MvbgImageView imageCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverBackground == null) {
        break missingId;
      }

      id = R.id.image_cover_foreground;
      ImageView imageCoverForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverForeground == null) {
        break missingId;
      }

      id = R.id.image_cover_thumb;
      RoundCornerImageView imageCoverThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverThumb == null) {
        break missingId;
      }

      id = R.id.iv_audition;
      ImageView ivAudition = ViewBindings.findChildViewById(rootView, id);
      if (ivAudition == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all seven children are
      // resolved.
      return new RotateCd2Binding((ConstraintLayout) rootView, imageCoverBackground,
          imageCoverForeground, imageCoverThumb, ivAudition, ivLogo, tvId, tvSongName);
    }
    // The resource name, not the raw integer, goes into the message; getResourceName throws
    // Resources.NotFoundException for an unnamed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
