/*
 * Binds a FrameLayout-rooted item that contains one RecyclerView used as a grid. inflate creates
 * the layout and bind locates the RecyclerView by ID, returning a binding that holds it beside the
 * root. If the RecyclerView is missing, the constructor is skipped and a NullPointerException with
 * its resource name is thrown.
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

public final class ItemRecommendConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGridConfig;

  private ItemRecommendConfigBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGridConfig) {
    this.rootView = rootView;
    this.rvGridConfig = rvGridConfig;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and addView below attaches the root when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here can only mean rv_grid_config was not found, so id always
    // holds that ID when the exception is built.
    missingId: {
      id = R.id.rv_grid_config;
      RecyclerView rvGridConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvGridConfig == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemRecommendConfigBinding((FrameLayout) rootView, rvGridConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
