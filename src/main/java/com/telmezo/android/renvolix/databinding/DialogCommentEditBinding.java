/*
 * Holds typed references to the views of one dialog layout whose root is a LinearLayout: four
 * ImageViews and five TextViews. Both inflate overloads create the view tree and pass its root to
 * bind, and a caller may also pass an already inflated view to bind directly. bind looks each id
 * up below the root in a fixed order and builds the binding only when all nine are found;
 * otherwise it throws, naming the first id it could not find. Every field is final and set once by
 * the private constructor, so a binding always points into a single view tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCommentEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageReply;

  @NonNull
  public final ImageView imageReport;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textReport;

  private DialogCommentEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCopy,
      @NonNull ImageView imageDelete, @NonNull ImageView imageReply,
      @NonNull ImageView imageReport, @NonNull TextView textCancel, @NonNull TextView textCopy,
      @NonNull TextView textDelete, @NonNull TextView textReply, @NonNull TextView textReport) {
    this.rootView = rootView;
    this.imageCopy = imageCopy;
    this.imageDelete = imageDelete;
    this.imageReply = imageReply;
    this.imageReport = imageReport;
    this.textCancel = textCancel;
    this.textCopy = textCopy;
    this.textDelete = textDelete;
    this.textReply = textReply;
    this.textReport = textReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and the layout_ attributes on its XML root
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return parent instead of this layout's root and bind would search the wrong view; parent is
    // still passed so the root gets LayoutParams that fit it.
    View root = inflater.inflate(2131558785, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentEditBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left it still holds
    // the id that was missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the single error
    // path at the end.
    missingId: {
      id = R.id.image_copy;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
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

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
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

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogCommentEditBinding((LinearLayout) rootView, imageCopy, imageDelete,
          imageReply, imageReport, textCancel, textCopy, textDelete, textReply, textReport);
    }
    // For example, if image_reply is absent while image_copy and image_delete were found, id still
    // holds R.id.image_reply and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
