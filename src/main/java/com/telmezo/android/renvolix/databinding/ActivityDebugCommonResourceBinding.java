/*
 * Binds the activity_debug_common_resource layout: a FrameLayout root holding one RecyclerView.
 * inflate builds the tree and defers to bind. bind finds the RecyclerView by ID and builds the
 * binding, or throws with the resource name of R.id.rv_resource if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugCommonResourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvResource;

  private ActivityDebugCommonResourceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvResource) {
    this.rootView = rootView;
    this.rvResource = rvResource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugCommonResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugCommonResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the root is added with addView only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_common_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugCommonResourceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    // With a single lookup, the only ID the error path can report is R.id.rv_resource.
    missingId: {
      id = R.id.rv_resource;
      RecyclerView rvResource = ViewBindings.findChildViewById(rootView, id);
      if (rvResource == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is another
      // type.
      return new ActivityDebugCommonResourceBinding((FrameLayout) rootView, rvResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
