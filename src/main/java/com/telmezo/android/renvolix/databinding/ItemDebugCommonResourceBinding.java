/*
 * Binds the item_debug_common_resource layout. bind casts the root to a ConstraintLayout, then
 * finds the image, text and line views by id, and throws if any of them is absent. The inflate
 * overloads build the tree and pass its root to bind, and getRoot returns the same root that
 * clItem holds.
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

public final class ItemDebugCommonResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivResource;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final View viewLine;

  private ItemDebugCommonResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivResource,
      @NonNull TextView tvResource, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivResource = ivResource;
    this.tvResource = tvResource;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugCommonResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugCommonResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating so that the returned view is the layout root
    // and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_debug_common_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugCommonResourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs first, so a root of another type fails with ClassCastException before any child
      // lookup runs.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_resource;
      ImageView ivResource = ViewBindings.findChildViewById(rootView, id);
      if (ivResource == null) {
        break missingId;
      }

      id = R.id.tv_resource;
      TextView tvResource = ViewBindings.findChildViewById(rootView, id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemDebugCommonResourceBinding((ConstraintLayout) rootView, clItem, ivResource,
          tvResource, viewLine);
    }
    // Reached only through a break, with id set to the lookup that failed; a missing line view,
    // for example, gives a message ending in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
