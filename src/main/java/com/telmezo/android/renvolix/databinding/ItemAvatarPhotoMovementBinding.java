/*
 * Binds the photo movement cell from R.layout.item_avatar_photo_movement, whose root is a
 * CftConstraintLayout exposed both as the root and as flMovement. bind casts the root first, then
 * looks up a Group, a cover image, a select image and a mask view by id. It builds the binding
 * only when all four are present; otherwise it throws NullPointerException naming the first
 * missing id. inflate always finishes through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ItemAvatarPhotoMovementBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  /**
   * Same object as rootView, not looked up by id.
   */
  @NonNull
  public final CftConstraintLayout flMovement;

  /**
   * A ConstraintLayout Group; bind requires it in the same way as the visible children.
   */
  @NonNull
  public final Group groupSelected;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View maskView;

  /**
   * Only bind calls this, after the cast and all four lookups have succeeded.
   */
  private ItemAvatarPhotoMovementBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftConstraintLayout flMovement, @NonNull Group groupSelected,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivSelect, @NonNull View maskView) {
    this.rootView = rootView;
    this.flMovement = flMovement;
    this.groupSelected = groupSelected;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarPhotoMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarPhotoMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_avatar_photo_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarPhotoMovementBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong class fails with
    // ClassCastException even when every child exists.
    CftConstraintLayout flMovement = (CftConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If only maskView is missing, the three lookups before it succeed and the message names
      // maskView.
      id = R.id.groupSelected;
      Group groupSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupSelected == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The first and second arguments are both the root; the cast here repeats the one done for
      // flMovement.
      return new ItemAvatarPhotoMovementBinding((CftConstraintLayout) rootView, flMovement,
          groupSelected, ivCover, ivSelect, maskView);
    }
    // id holds the lookup that broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
