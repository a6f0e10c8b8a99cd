/*
 * Binds the visit-history layout under a LinearLayout root: a RecyclerView inside a
 * SmartRefreshLayout, an EmptyView, a row of selection views and a FrameLayout toolbar, ten
 * required child views in all. inflate builds the view tree and hands its root to bind. bind finds
 * each view by ID in a set order and constructs the binding only if none is missing. The first
 * absent view stops binding with a NullPointerException naming its resource, so a constructed
 * instance never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityKtvVisitHistoryBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Project widget type. The view with ID empty_view must be assignable to it, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final LinearLayout historySelectContainer;

  @NonNull
  public final ImageView historySelectStatus;

  @NonNull
  public final TextView historySelectTv;

  @NonNull
  public final TextView historyToolbarTitle;

  /**
   * Third-party refresh container, bound like any other required child, so the layout must declare
   * it with ID refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Called only from bind once every view has been found. It stores the references without further
   * checks.
   */
  private ActivityKtvVisitHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView historyRecyclerView,
      @NonNull LinearLayout historySelectContainer, @NonNull ImageView historySelectStatus,
      @NonNull TextView historySelectTv, @NonNull TextView historyToolbarTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.historyRecyclerView = historyRecyclerView;
    this.historySelectContainer = historySelectContainer;
    this.historySelectStatus = historySelectStatus;
    this.historySelectTv = historySelectTv;
    this.historyToolbarTitle = historyToolbarTitle;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is created detached with no parent LayoutParams, so the caller must attach getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityKtvVisitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKtvVisitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams generated by the parent
    // while still returning the root view itself, which bind needs. Attaching is a separate
    // addView step.
    View root = inflater.inflate(R.layout.activity_ktv_visit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKtvVisitHistoryBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each break below leaves this block with id set to the failing ID and lands on the error
    // path. Only the return inside the block exits normally.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Lookups run in field order. If both history_recycler_view and toolbar were absent, only
      // history_recycler_view would be reported.
      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_select_container;
      LinearLayout historySelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (historySelectContainer == null) {
        break missingId;
      }

      id = R.id.history_select_status;
      ImageView historySelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (historySelectStatus == null) {
        break missingId;
      }

      id = R.id.history_select_tv;
      TextView historySelectTv = ViewBindings.findChildViewById(rootView, id);
      if (historySelectTv == null) {
        break missingId;
      }

      id = R.id.history_toolbar_title;
      TextView historyToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbarTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // In this layout the toolbar is typed FrameLayout, so the view the XML inflates for this ID
      // must be a FrameLayout or a subclass.
      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The LinearLayout cast throws
      // ClassCastException if the layout root is of another type.
      return new ActivityKtvVisitHistoryBinding((LinearLayout) rootView, emptyView,
          historyRecyclerView, historySelectContainer, historySelectStatus, historySelectTv,
          historyToolbarTitle, refreshLayout, statusBarView, toolbar, toolbarBack);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.telmezo.android.renvolix:id/empty_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
