/*
 * Binds the create_ktv_room_view layout. inflate builds the view tree, then bind finds the text
 * view and the image view under a LinearLayout root. bind wraps all three views in a holder with
 * final fields, so callers reach the children through fields rather than repeated id lookups.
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

public final class CreateKtvRoomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createKtvBt;

  @NonNull
  public final ImageView ivCreateIcon;

  private CreateKtvRoomViewBinding(@NonNull LinearLayout rootView, @NonNull TextView createKtvBt,
      @NonNull ImageView ivCreateIcon) {
    this.rootView = rootView;
    this.createKtvBt = createKtvBt;
    this.ivCreateIcon = ivCreateIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateKtvRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateKtvRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a given parent only supplies layout params, and
    // attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.create_ktv_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateKtvRoomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.create_ktv_bt;
      TextView createKtvBt = ViewBindings.findChildViewById(rootView, id);
      if (createKtvBt == null) {
        break missingId;
      }

      id = R.id.iv_create_icon;
      ImageView ivCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new CreateKtvRoomViewBinding((LinearLayout) rootView, createKtvBt, ivCreateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
