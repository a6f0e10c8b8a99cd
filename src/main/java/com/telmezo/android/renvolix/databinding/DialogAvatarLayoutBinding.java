/*
 * Holds typed references to the views of the dialog_avatar_layout layout: a rounded avatar image
 * and a save icon inside a ConstraintLayout root. Callers either inflate the layout through one of
 * the two inflate overloads or hand an existing root to bind. Both paths end in bind, which
 * resolves every required child by id before the private constructor stores them in final fields.
 * A failed lookup stops construction, so an instance exists only when all views were found.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView dialogAvatarImage;

  @NonNull
  public final ConstraintLayout dialogAvatarRoot;

  /**
   * Same object as rootView, exposed publicly under the root's own layout id.
   */
  @NonNull
  public final ImageView dialogAvatarSave;

  private DialogAvatarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView dialogAvatarImage, @NonNull ConstraintLayout dialogAvatarRoot,
      @NonNull ImageView dialogAvatarSave) {
    this.rootView = rootView;
    this.dialogAvatarImage = dialogAvatarImage;
    this.dialogAvatarRoot = dialogAvatarRoot;
    this.dialogAvatarSave = dialogAvatarSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent afterwards, so root stays the layout's
    // own root view, which bind needs; a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.dialog_avatar_image;
      RoundCornerImageView dialogAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatarImage == null) {
        break missingId;
      }

      // The root itself carries this id, so no lookup is needed and id is left unchanged. A root
      // of any other class fails this cast with ClassCastException.
      ConstraintLayout dialogAvatarRoot = (ConstraintLayout) rootView;

      id = R.id.dialog_avatar_save;
      ImageView dialogAvatarSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatarSave == null) {
        break missingId;
      }

      return new DialogAvatarLayoutBinding((ConstraintLayout) rootView, dialogAvatarImage,
          dialogAvatarRoot, dialogAvatarSave);
    }
    // For example, when only dialog_avatar_save is absent, id still holds that id and the message
    // ends with the resource name in package:id/dialog_avatar_save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
