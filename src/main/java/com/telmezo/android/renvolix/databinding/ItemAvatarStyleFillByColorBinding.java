/*
 * Binds the item_avatar_style_fill_by_color layout, whose root is a CftFrameLayout, to typed
 * fields for a cover image and a selection view. inflate builds the tree and passes its root to
 * bind, which casts the root and looks up the two descendants by id, throwing if either is
 * missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

public final class ItemAvatarStyleFillByColorBinding implements ViewBinding {
  @NonNull
  private final CftFrameLayout rootView;

  /**
   * Refers to the same view as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CftFrameLayout flItem;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final View selectView;

  private ItemAvatarStyleFillByColorBinding(@NonNull CftFrameLayout rootView,
      @NonNull CftFrameLayout flItem, @NonNull ShapeableImageView ivCover,
      @NonNull View selectView) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.ivCover = ivCover;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public CftFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarStyleFillByColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarStyleFillByColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so bind always receives the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_avatar_style_fill_by_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarStyleFillByColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and throws ClassCastException if rootView is not a CftFrameLayout,
      // before any descendant is looked up.
      CftFrameLayout flItem = (CftFrameLayout) rootView;

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.select_view;
      // Typed only as View, so the lookup accepts whatever widget class the layout uses for this
      // id.
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new ItemAvatarStyleFillByColorBinding((CftFrameLayout) rootView, flItem, ivCover,
          selectView);
    }
    // id still holds the value set just before the failed lookup, so the message names iv_cover or
    // select_view, whichever was missing first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
