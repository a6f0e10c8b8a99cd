/*
 * Binds the simple_only_loading_view layout: a FrameLayout root with one required progress bar.
 * inflate creates and optionally attaches the tree, then bind resolves the single id or throws
 * naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

@SuppressWarnings("all")
public final class SimpleOnlyLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar emptyViewProgressbar;

  private SimpleOnlyLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar emptyViewProgressbar) {
    this.rootView = rootView;
    this.emptyViewProgressbar = emptyViewProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleOnlyLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleOnlyLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the explicit addView below does the attaching. A true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.simple_only_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleOnlyLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This reuses the id empty_view_progressbar from simple_empty_view. Each bind searches only
      // below its own root, so the two layouts do not clash.
      id = R.id.empty_view_progressbar;
      ProgressBar emptyViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewProgressbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SimpleOnlyLoadingViewBinding((FrameLayout) rootView, emptyViewProgressbar);
    }
    // Only reached when the single lookup returned null, so the name is always that of
    // empty_view_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
