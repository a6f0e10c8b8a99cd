/*
 * Binds the MV cover layout: a TextureView plus four ImageViews for the foreground, holder,
 * thumbnail and cover. bind looks them up in a fixed order under the root. It builds the binding
 * only when all five are found, and otherwise throws a NullPointerException naming the first
 * missing id. inflate places the layout inside the given parent and binds against the parent, so
 * getRoot returns that parent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class PlaybackMvBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageCoverForeground;

  @NonNull
  public final TextureView imageCoverMv;

  @NonNull
  public final ImageView imageCoverMvholder;

  @NonNull
  public final ImageView imageCoverThumb;

  @NonNull
  public final ImageView mvCoverView;

  private PlaybackMvBinding(@NonNull View rootView, @NonNull ImageView imageCoverForeground,
      @NonNull TextureView imageCoverMv, @NonNull ImageView imageCoverMvholder,
      @NonNull ImageView imageCoverThumb, @NonNull ImageView mvCoverView) {
    this.rootView = rootView;
    this.imageCoverForeground = imageCoverForeground;
    this.imageCoverMv = imageCoverMv;
    this.imageCoverMvholder = imageCoverMvholder;
    this.imageCoverThumb = imageCoverThumb;
    this.mvCoverView = mvCoverView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackMvBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Lookups run in declaration order. When several views are missing, only the first one is
    // reported.
    missingId: {
      id = R.id.image_cover_foreground;
      ImageView imageCoverForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverForeground == null) {
        break missingId;
      }

      id = R.id.image_cover_mv;
      // The typed assignment checks the found view's class. A view with this id that is not a
      // TextureView fails with a ClassCastException instead of the missing-id message.
      TextureView imageCoverMv = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverMv == null) {
        break missingId;
      }

      id = R.id.image_cover_mvholder;
      ImageView imageCoverMvholder = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverMvholder == null) {
        break missingId;
      }

      id = R.id.image_cover_thumb;
      ImageView imageCoverThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverThumb == null) {
        break missingId;
      }

      id = R.id.mv_cover_view;
      ImageView mvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (mvCoverView == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeeded, so every field is non-null.
      return new PlaybackMvBinding(rootView, imageCoverForeground, imageCoverMv,
          imageCoverMvholder, imageCoverThumb, mvCoverView);
    }
    // id still holds the failed lookup's id, set just before its break.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackMvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is needed because the layout is added to it and it becomes the root searched by
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. bind(parent) then finds the
    // children inside it.
    inflater.inflate(R.layout.playback_mv, parent);
    return bind(parent);
  }
}
