/*
 * Binds layout_comment_popup, rooted in a ConstraintLayout, to ten typed children: a background
 * View, five ImageViews and four TextViews, with image and text views paired by name for copy,
 * delete, reply and report. inflate builds the tree unattached and hands the root to bind. bind
 * looks up each child by ID in field order inside a labeled block. The first null lookup breaks
 * out with id still holding that ID, which becomes the resource name in the NullPointerException;
 * only a complete set yields a binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutCommentPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageReply;

  @NonNull
  public final ImageView imageReport;

  /**
   * The one ImageView without a matching TextView. It is required like the rest, so its absence
   * also fails bind.
   */
  @NonNull
  public final ImageView imageTriangle;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textReport;

  private LayoutCommentPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView imageCopy, @NonNull ImageView imageDelete, @NonNull ImageView imageReply,
      @NonNull ImageView imageReport, @NonNull ImageView imageTriangle, @NonNull TextView textCopy,
      @NonNull TextView textDelete, @NonNull TextView textReply, @NonNull TextView textReport) {
    this.rootView = rootView;
    this.background = background;
    this.imageCopy = imageCopy;
    this.imageDelete = imageDelete;
    this.imageReply = imageReply;
    this.imageReport = imageReport;
    this.imageTriangle = imageTriangle;
    this.textCopy = textCopy;
    this.textDelete = textDelete;
    this.textReply = textReply;
    this.textReport = textReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the popup's root. Attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_comment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentPopupBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failure path after it can read the ID of the lookup
    // that broke out.
    int id;
    missingId: {
      id = R.id.background;
      // Searches only the root's descendants. A view with this ID but a different class throws
      // ClassCastException on assignment instead of reaching the break.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_reply;
      ImageView imageReply = ViewBindings.findChildViewById(rootView, id);
      if (imageReply == null) {
        break missingId;
      }

      id = R.id.image_report;
      ImageView imageReport = ViewBindings.findChildViewById(rootView, id);
      if (imageReport == null) {
        break missingId;
      }

      id = R.id.image_triangle;
      ImageView imageTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imageTriangle == null) {
        break missingId;
      }

      id = R.id.text_copy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.text_report;
      TextView textReport = ViewBindings.findChildViewById(rootView, id);
      if (textReport == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new LayoutCommentPopupBinding((ConstraintLayout) rootView, background, imageCopy,
          imageDelete, imageReply, imageReport, imageTriangle, textCopy, textDelete, textReply,
          textReport);
    }
    // Converts the numeric id into its full resource name, so the message identifies the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
