/*
 * Binds the item_avatar_album layout into typed fields: a RelativeLayout root and five required
 * children, among them a RoundCornerImageView and a TextView. Both inflate overloads end in bind,
 * which checks each child ID in turn. It throws NullPointerException naming the first one not
 * found; otherwise it casts the root and returns the filled binding. Fields are final and set only
 * by the private constructor, so a binding always refers to one fixed view tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAvatarAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckedCover;

  @NonNull
  public final ImageView ivGifIcon;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final RoundCornerImageView sdvPhoto;

  @NonNull
  public final TextView tvProfileCover;

  private ItemAvatarAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckedCover, @NonNull ImageView ivGifIcon, @NonNull ImageView ivLabel,
      @NonNull RoundCornerImageView sdvPhoto, @NonNull TextView tvProfileCover) {
    this.rootView = rootView;
    this.ivCheckedCover = ivCheckedCover;
    this.ivGifIcon = ivGifIcon;
    this.ivLabel = ivLabel;
    this.sdvPhoto = sdvPhoto;
    this.tvProfileCover = tvProfileCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately rather than inflated with attachment. Attaching
    // inside inflate would return the parent instead of the item root that bind expects.
    View root = inflater.inflate(R.layout.item_avatar_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id at the failing view. With
    // ivCheckedCover and ivGifIcon present but ivLabel missing, the message names ivLabel and
    // sdvPhoto is never searched.
    missingId: {
      id = R.id.ivCheckedCover;
      ImageView ivCheckedCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedCover == null) {
        break missingId;
      }

      id = R.id.ivGifIcon;
      ImageView ivGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGifIcon == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.sdvPhoto;
      RoundCornerImageView sdvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvPhoto == null) {
        break missingId;
      }

      id = R.id.tvProfileCover;
      TextView tvProfileCover = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCover == null) {
        break missingId;
      }

      return new ItemAvatarAlbumBinding((RelativeLayout) rootView, ivCheckedCover, ivGifIcon,
          ivLabel, sdvPhoto, tvProfileCover);
    }
    // Reached only through a break; getResourceName gives the readable resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
