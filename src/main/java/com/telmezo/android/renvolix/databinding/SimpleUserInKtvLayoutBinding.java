/*
 * Holds typed references to the views of simple_user_in_ktv_layout: an ImageFilterView, two
 * TextViews and the ConstraintLayout root. The inflate overloads build the view tree and hand it
 * to bind. bind looks up each required child by id and fails with the resource name of the first
 * one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class SimpleUserInKtvLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView. The root also serves as the simpleUserInKtvRoot view, so no lookup is
   * made for it.
   */
  @NonNull
  public final ConstraintLayout simpleUserInKtvRoot;

  @NonNull
  public final TextView tag;

  private SimpleUserInKtvLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView image, @NonNull TextView name,
      @NonNull ConstraintLayout simpleUserInKtvRoot, @NonNull TextView tag) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.simpleUserInKtvRoot = simpleUserInKtvRoot;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleUserInKtvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleUserInKtvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_user_in_ktv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleUserInKtvLayoutBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view before failing.
    int id;
    // Each failed lookup stores its id and breaks out of this block, which skips the return and
    // falls to the throw below. Lookups run in field order, so if both image and tag are absent
    // the message names image.
    missingId: {
      ImageFilterView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after image and name
      // have already been found.
      ConstraintLayout simpleUserInKtvRoot = (ConstraintLayout) rootView;

      TextView tag = ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        id = R.id.tag;
        break missingId;
      }

      return new SimpleUserInKtvLayoutBinding((ConstraintLayout) rootView, image, name,
          simpleUserInKtvRoot, tag);
    }
    // getResourceName turns the int id into a "package:id/name" string, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
