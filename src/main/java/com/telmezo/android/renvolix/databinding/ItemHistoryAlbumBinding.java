/*
 * Binds a layout whose RelativeLayout root contains an ImageView and a RoundCornerImageView,
 * giving callers typed access to both. inflate creates the view tree and delegates to bind, and
 * bind can also be called on a view inflated elsewhere. Either way the object exists only if both
 * children are found.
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

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemHistoryAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckedCover;

  @NonNull
  public final RoundCornerImageView sdvPhoto;

  private ItemHistoryAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckedCover, @NonNull RoundCornerImageView sdvPhoto) {
    this.rootView = rootView;
    this.ivCheckedCover = ivCheckedCover;
    this.sdvPhoto = sdvPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The manual addView below is why
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(2131559605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAlbumBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131367088;
      ImageView ivCheckedCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedCover == null) {
        break missingId;
      }

      id = 2131370847;
      RoundCornerImageView sdvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvPhoto == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another type throws ClassCastException
      // only once every child was found.
      return new ItemHistoryAlbumBinding((RelativeLayout) rootView, ivCheckedCover, sdvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
