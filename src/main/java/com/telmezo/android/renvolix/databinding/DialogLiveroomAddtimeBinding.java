/*
 * Holds typed references to a small dialog layout: a confirm text button and a description text
 * under a ConstraintLayout root. inflate builds the view tree and passes it to bind, and bind can
 * also be called on a tree that already exists. bind either returns a holder with every reference
 * filled in or throws.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLiveroomAddtimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView roomleaderDesc;

  private DialogLiveroomAddtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull TextView roomleaderDesc) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.roomleaderDesc = roomleaderDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveroomAddtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveroomAddtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach stays false
    // so inflate returns the layout's own root, which is what bind needs; attaching is done by
    // hand below.
    View root = inflater.inflate(2131558888, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveroomAddtimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that was not
      // found.
      id = 2131363294;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = 2131370655;
      TextView roomleaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomleaderDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new DialogLiveroomAddtimeBinding((ConstraintLayout) rootView, buttonConfirm,
          roomleaderDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
