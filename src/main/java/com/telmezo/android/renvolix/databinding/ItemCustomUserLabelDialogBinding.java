/*
 * Binds item_custom_user_label_dialog: a FrameLayout root holding an ImageView, an EditText and a
 * TextView found under the ids dialog_close, input_label and save_label. bind fetches the three
 * children in that order and fails with the first missing id's resource name. Callers read the
 * typed fields once inflate or bind returns, and those fields never change afterwards.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemCustomUserLabelDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final EditText inputLabel;

  @NonNull
  public final TextView saveLabel;

  private ItemCustomUserLabelDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogClose, @NonNull EditText inputLabel, @NonNull TextView saveLabel) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.inputLabel = inputLabel;
    this.saveLabel = saveLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomUserLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomUserLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below keeps the returned root the inflated
    // view rather than parent; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_custom_user_label_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomUserLabelDialogBinding bind(@NonNull View rootView) {
    int id;
    // If input_label is absent, dialog_close has already been found, save_label is never searched,
    // and the message names input_label.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.input_label;
      EditText inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.save_label;
      TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      return new ItemCustomUserLabelDialogBinding((FrameLayout) rootView, dialogClose, inputLabel,
          saveLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
