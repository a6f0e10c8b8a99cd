/*
 * View binding for a FrameLayout-rooted screen with an empty-state container and a progress bar.
 * bind checks the two child ids and throws a NullPointerException naming the missing one, then
 * reuses the root as uninstallResearchContainer. The inflate overloads inflate the layout
 * unattached, add it to the parent on request, and delegate to bind.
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

public final class ActivityUninstallResearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ProgressBar emptyViewProgressbar;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout uninstallResearchContainer;

  private ActivityUninstallResearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull ProgressBar emptyViewProgressbar,
      @NonNull FrameLayout uninstallResearchContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewProgressbar = emptyViewProgressbar;
    this.uninstallResearchContainer = uninstallResearchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallResearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, with the parent
    // only supplying layout params.
    View root = inflater.inflate(2131558668, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallResearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first null, so only one id is reported even if both are
    // missing.
    missingId: {
      id = 2131364448;
      // A view of another class under this id throws ClassCastException on assignment instead of
      // taking the missing path.
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131364457;
      ProgressBar emptyViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewProgressbar == null) {
        break missingId;
      }

      // The root needs no lookup, and the cast throws ClassCastException if it is not a
      // FrameLayout.
      FrameLayout uninstallResearchContainer = (FrameLayout) rootView;

      return new ActivityUninstallResearchBinding((FrameLayout) rootView, emptyView,
          emptyViewProgressbar, uninstallResearchContainer);
    }
    // id holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
