/*
 * Binds the ConstraintLayout root of image_playing_video and its three required children: an
 * MvbgImageView, a logo image and an id text. Inflating never attaches the root by itself;
 * attaching is a separate addView step. bind then resolves the children from the new root.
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

public final class ImagePlayingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvbgImageView ivImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvId;

  private ImagePlayingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvbgImageView ivImage, @NonNull ImageView ivLogo, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLogo = ivLogo;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePlayingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePlayingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets parent produce the root's LayoutParams without
    // adding the root yet.
    View root = inflater.inflate(R.layout.image_playing_video, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePlayingVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      MvbgImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ImagePlayingVideoBinding((ConstraintLayout) rootView, ivImage, ivLogo, tvId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
