/*
 * Binds the dialog_create_ktv_cover layout to typed references for seven child views and its
 * LinearLayout root. inflate builds the view tree and passes its root to bind, which looks each
 * view up by ID and calls the private constructor only once every lookup has succeeded. A returned
 * binding therefore has every field non-null and fixed for its lifetime. A missing view instead
 * ends bind with a NullPointerException that names the resource ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCreateKtvCoverBinding implements ViewBinding {
  /**
   * Holds the root of the inflated tree, typed as LinearLayout because bind casts the view it is
   * given; getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ktvPermissionAllUnlogin;

  @NonNull
  public final TextView selectCancel;

  @NonNull
  public final TextView selectCoverAvatarGallery;

  @NonNull
  public final View selectCoverAvatarGalleryLine;

  @NonNull
  public final TextView selectCoverCamera;

  @NonNull
  public final View selectCoverCameraLine;

  @NonNull
  public final TextView selectCoverSystemGallery;

  /**
   * Private, so every instance comes from bind after all lookups have passed; the constructor only
   * stores references and checks nothing.
   */
  private DialogCreateKtvCoverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ktvPermissionAllUnlogin, @NonNull TextView selectCancel,
      @NonNull TextView selectCoverAvatarGallery, @NonNull View selectCoverAvatarGalleryLine,
      @NonNull TextView selectCoverCamera, @NonNull View selectCoverCameraLine,
      @NonNull TextView selectCoverSystemGallery) {
    this.rootView = rootView;
    this.ktvPermissionAllUnlogin = ktvPermissionAllUnlogin;
    this.selectCancel = selectCancel;
    this.selectCoverAvatarGallery = selectCoverAvatarGallery;
    this.selectCoverAvatarGalleryLine = selectCoverAvatarGalleryLine;
    this.selectCoverCamera = selectCoverCamera;
    this.selectCoverCameraLine = selectCoverCameraLine;
    this.selectCoverSystemGallery = selectCoverSystemGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateKtvCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateKtvCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent only supplies layout parameters.
    // Attaching is done below, which keeps bind receiving the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_create_ktv_cover, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so a
      // parent is required whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateKtvCoverBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the ID of the view that was
      // not found. Lookups run in field-name order, and only the first absent view is reported.
      id = R.id.ktv_permission_all_unlogin;
      TextView ktvPermissionAllUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (ktvPermissionAllUnlogin == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      TextView selectCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectCancel == null) {
        break missingId;
      }

      id = R.id.select_cover_avatar_gallery;
      TextView selectCoverAvatarGallery = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverAvatarGallery == null) {
        break missingId;
      }

      id = R.id.select_cover_avatar_gallery_line;
      View selectCoverAvatarGalleryLine = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverAvatarGalleryLine == null) {
        break missingId;
      }

      id = R.id.select_cover_camera;
      TextView selectCoverCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverCamera == null) {
        break missingId;
      }

      id = R.id.select_cover_camera_line;
      View selectCoverCameraLine = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverCameraLine == null) {
        break missingId;
      }

      id = R.id.select_cover_system_gallery;
      TextView selectCoverSystemGallery = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverSystemGallery == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new DialogCreateKtvCoverBinding((LinearLayout) rootView, ktvPermissionAllUnlogin,
          selectCancel, selectCoverAvatarGallery, selectCoverAvatarGalleryLine, selectCoverCamera,
          selectCoverCameraLine, selectCoverSystemGallery);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing
    // select_cancel is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
