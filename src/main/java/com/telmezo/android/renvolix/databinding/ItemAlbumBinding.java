/*
 * Binds the item_album layout, a RelativeLayout root with two ImageViews and a
 * RoundCornerImageView, to typed fields. inflate creates the tree and hands it to bind. bind
 * resolves iv_checked_cover, iv_gif_icon and sdv_photo in that order and stops at the first one
 * that is absent. That absent id is then turned into a resource name for the thrown
 * NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckedCover;

  @NonNull
  public final ImageView ivGifIcon;

  @NonNull
  public final RoundCornerImageView sdvPhoto;

  private ItemAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheckedCover,
      @NonNull ImageView ivGifIcon, @NonNull RoundCornerImageView sdvPhoto) {
    this.rootView = rootView;
    this.ivCheckedCover = ivCheckedCover;
    this.ivGifIcon = ivGifIcon;
    this.sdvPhoto = sdvPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the view is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout params while giving
    // the caller control of attachment. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_checked_cover;
      ImageView ivCheckedCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedCover == null) {
        break missingId;
      }

      // The order of lookups decides what is reported. If both iv_gif_icon and sdv_photo are
      // absent, only iv_gif_icon is named, because the block exits at the first failure.
      id = R.id.iv_gif_icon;
      ImageView ivGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGifIcon == null) {
        break missingId;
      }

      id = R.id.sdv_photo;
      // The RoundCornerImageView type comes from generic inference, so a view of another class
      // under sdv_photo would raise ClassCastException here rather than the missing-view error.
      RoundCornerImageView sdvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvPhoto == null) {
        break missingId;
      }

      return new ItemAlbumBinding((RelativeLayout) rootView, ivCheckedCover, ivGifIcon, sdvPhoto);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
