/*
 * Binds a list item whose LinearLayout root holds a ShapeableImageView and a plain ImageView.
 * inflate builds the tree and passes the root to bind. bind looks up each id beneath the root in
 * turn and throws a NullPointerException with the resource name of the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class ItemKtvActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivActivity;

  @NonNull
  public final ImageView ivSelect;

  private ItemKtvActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivActivity, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ktv_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_activity;
      ShapeableImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root of another type passes the id checks and
      // then fails with ClassCastException.
      return new ItemKtvActivityBinding((LinearLayout) rootView, ivActivity, ivSelect);
    }
    // id holds the lookup that failed: iv_activity if the first one was missing, otherwise
    // iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
