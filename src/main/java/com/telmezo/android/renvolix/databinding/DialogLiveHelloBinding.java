/*
 * Gives typed access to the dialog_live_hello layout, whose top view is a LinearLayout, through
 * four children: an avatar image, a button text, a close image and a text. inflate builds the view
 * tree and bind resolves the children by id in that order. bind builds the object only when all
 * four exist and otherwise throws an exception that names the first missing id.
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

public final class DialogLiveHelloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogLiveHelloAvatar;

  /**
   * Declared as a TextView despite its id, so only TextView and View methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView dialogLiveHelloButton;

  @NonNull
  public final ImageView dialogLiveHelloClose;

  @NonNull
  public final TextView dialogLiveHelloText;

  private DialogLiveHelloBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogLiveHelloAvatar, @NonNull TextView dialogLiveHelloButton,
      @NonNull ImageView dialogLiveHelloClose, @NonNull TextView dialogLiveHelloText) {
    this.rootView = rootView;
    this.dialogLiveHelloAvatar = dialogLiveHelloAvatar;
    this.dialogLiveHelloButton = dialogLiveHelloButton;
    this.dialogLiveHelloClose = dialogLiveHelloClose;
    this.dialogLiveHelloText = dialogLiveHelloText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the top view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_hello, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveHelloBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_live_hello_avatar;
      ImageView dialogLiveHelloAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveHelloAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_live_hello_button;
      TextView dialogLiveHelloButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveHelloButton == null) {
        break missingId;
      }

      // Example: if the avatar and button are found but this view is missing, the text lookup is
      // skipped and the exception names dialog_live_hello_close.
      id = R.id.dialog_live_hello_close;
      ImageView dialogLiveHelloClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveHelloClose == null) {
        break missingId;
      }

      id = R.id.dialog_live_hello_text;
      TextView dialogLiveHelloText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveHelloText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a LinearLayout, and it
      // runs only after all four lookups succeed.
      return new DialogLiveHelloBinding((LinearLayout) rootView, dialogLiveHelloAvatar,
          dialogLiveHelloButton, dialogLiveHelloClose, dialogLiveHelloText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
