/*
 * Holds typed references to the four image views of the fragment_avatar_photo_share_or_save
 * layout, which has a ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * each required id under the root and hands the views to the private constructor, or throws a
 * NullPointerException naming the first id that is absent. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class FragmentAvatarPhotoShareOrSaveBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is private, so callers reach it only through
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarDownload;

  @NonNull
  public final ShapeableImageView ivAvatarPic;

  @NonNull
  public final ImageView ivAvatarShare;

  @NonNull
  public final ImageView ivClose;

  private FragmentAvatarPhotoShareOrSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarDownload, @NonNull ShapeableImageView ivAvatarPic,
      @NonNull ImageView ivAvatarShare, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAvatarDownload = ivAvatarDownload;
    this.ivAvatarPic = ivAvatarPic;
    this.ivAvatarShare = ivAvatarShare;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentAvatarPhotoShareOrSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPhotoShareOrSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_avatar_photo_share_or_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPhotoShareOrSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar_download;
      ImageView ivAvatarDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDownload == null) {
        break missingId;
      }

      id = R.id.iv_avatar_pic;
      ShapeableImageView ivAvatarPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPic == null) {
        break missingId;
      }

      id = R.id.iv_avatar_share;
      ImageView ivAvatarShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException, and only after all four lookups have succeeded.
      return new FragmentAvatarPhotoShareOrSaveBinding((ConstraintLayout) rootView,
          ivAvatarDownload, ivAvatarPic, ivAvatarShare, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
