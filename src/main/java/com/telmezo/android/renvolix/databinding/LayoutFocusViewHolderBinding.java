/*
 * Holds typed references to a refresh TextView, a RecyclerViewInViewPager2 and a title TextView
 * that sit under a ConstraintLayout root inflated from layout_focus_view_holder. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. bind looks up
 * each child and returns a binding holding all three, or throws naming the first id it could not
 * find.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class LayoutFocusViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView focusViewRefresh;

  @NonNull
  public final RecyclerViewInViewPager2 focusViewRl;

  @NonNull
  public final TextView focusViewTitle;

  private LayoutFocusViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView focusViewRefresh, @NonNull RecyclerViewInViewPager2 focusViewRl,
      @NonNull TextView focusViewTitle) {
    this.rootView = rootView;
    this.focusViewRefresh = focusViewRefresh;
    this.focusViewRl = focusViewRl;
    this.focusViewTitle = focusViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters and
    // addView does the attaching; passing true with a null parent makes parent.addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_focus_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusViewHolderBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order (refresh, list, title), so when several views are missing only
    // the first in that order is reported; a view found under an id but of another type throws
    // ClassCastException at its assignment.
    missingId: {
      id = R.id.focusView_refresh;
      TextView focusViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (focusViewRefresh == null) {
        break missingId;
      }

      id = R.id.focusView_rl;
      RecyclerViewInViewPager2 focusViewRl = ViewBindings.findChildViewById(rootView, id);
      if (focusViewRl == null) {
        break missingId;
      }

      id = R.id.focusView_title;
      TextView focusViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (focusViewTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a root that is not a ConstraintLayout throws ClassCastException.
      return new LayoutFocusViewHolderBinding((ConstraintLayout) rootView, focusViewRefresh,
          focusViewRl, focusViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
