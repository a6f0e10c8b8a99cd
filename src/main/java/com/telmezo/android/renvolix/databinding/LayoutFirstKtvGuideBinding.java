/*
 * Binds the layout_first_ktv_guide layout: a ConstraintLayout root with two ImageViews, a
 * FrameLayout, a Button and a TextView, all found by ID. inflate builds the tree, adds it to a
 * parent if asked, and passes the root to bind. bind checks the five IDs in declaration order and
 * throws with the resource name of the first one absent; otherwise it returns a holder whose
 * references never change.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutFirstKtvGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogFirstKtvClose;

  @NonNull
  public final FrameLayout dialogFirstKtvContainer;

  @NonNull
  public final ImageView dialogFirstKtvCoverIv;

  @NonNull
  public final Button dialogFirstKtvEnterBtn;

  @NonNull
  public final TextView dialogFirstKtvTitle;

  /**
   * Private, so bind is the only way an instance is made, and each argument has already been
   * checked as non-null.
   */
  private LayoutFirstKtvGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogFirstKtvClose, @NonNull FrameLayout dialogFirstKtvContainer,
      @NonNull ImageView dialogFirstKtvCoverIv, @NonNull Button dialogFirstKtvEnterBtn,
      @NonNull TextView dialogFirstKtvTitle) {
    this.rootView = rootView;
    this.dialogFirstKtvClose = dialogFirstKtvClose;
    this.dialogFirstKtvContainer = dialogFirstKtvContainer;
    this.dialogFirstKtvCoverIv = dialogFirstKtvCoverIv;
    this.dialogFirstKtvEnterBtn = dialogFirstKtvEnterBtn;
    this.dialogFirstKtvTitle = dialogFirstKtvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstKtvGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent and nothing attached, so the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstKtvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams for the root here. Attachment is a separate step,
    // so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.layout_first_ktv_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstKtvGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The check order decides the message: with both the close and title IDs missing,
      // dialog_first_ktv_close is named.
      id = R.id.dialog_first_ktv_close;
      ImageView dialogFirstKtvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstKtvClose == null) {
        break missingId;
      }

      id = R.id.dialog_first_ktv_container;
      FrameLayout dialogFirstKtvContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstKtvContainer == null) {
        break missingId;
      }

      id = R.id.dialog_first_ktv_cover_iv;
      ImageView dialogFirstKtvCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstKtvCoverIv == null) {
        break missingId;
      }

      id = R.id.dialog_first_ktv_enter_btn;
      // Typed as Button, so a view of another class under this ID fails with ClassCastException at
      // the assignment.
      Button dialogFirstKtvEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstKtvEnterBtn == null) {
        break missingId;
      }

      id = R.id.dialog_first_ktv_title;
      TextView dialogFirstKtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirstKtvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root itself must be a
      // ConstraintLayout for this cast.
      return new LayoutFirstKtvGuideBinding((ConstraintLayout) rootView, dialogFirstKtvClose,
          dialogFirstKtvContainer, dialogFirstKtvCoverIv, dialogFirstKtvEnterBtn,
          dialogFirstKtvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
