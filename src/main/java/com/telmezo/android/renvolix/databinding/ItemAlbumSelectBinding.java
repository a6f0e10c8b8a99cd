/*
 * Binds the item_album_select layout, a RelativeLayout root with two ImageViews and a
 * RoundCornerImageView, to typed fields. inflate produces the tree and delegates to bind. bind
 * looks up btn_delete, iv_gif_icon and sdv_select_photo in sequence, and builds the binding only
 * if all three exist. The first missing one is reported by resource name in a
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

public final class ItemAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivGifIcon;

  @NonNull
  public final RoundCornerImageView sdvSelectPhoto;

  private ItemAlbumSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView ivGifIcon, @NonNull RoundCornerImageView sdvSelectPhoto) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivGifIcon = ivGifIcon;
    this.sdvSelectPhoto = sdvSelectPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params. The
    // optional addView below then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSelectBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that failed. For
      // example, with btn_delete present but iv_gif_icon absent, the message names iv_gif_icon.
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_gif_icon;
      ImageView ivGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGifIcon == null) {
        break missingId;
      }

      id = R.id.sdv_select_photo;
      // sdv_select_photo is typed as RoundCornerImageView by inference. A view of another class
      // under that id would give a ClassCastException instead of the missing-view error.
      RoundCornerImageView sdvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvSelectPhoto == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only after all three lookups succeed.
      return new ItemAlbumSelectBinding((RelativeLayout) rootView, btnDelete, ivGifIcon,
          sdvSelectPhoto);
    }
    // getResourceName turns the stored numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
