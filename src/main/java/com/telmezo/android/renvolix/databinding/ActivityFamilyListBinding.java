/*
 * Wraps the views of the activity_family_list layout in one object with a typed field for each of
 * six required child views. inflate creates the layout and passes its root to bind. bind resolves
 * the children by id in a fixed order, and it either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityFamilyListBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView familyListTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  /**
   * The constructor is private, so instances come only from bind, with every argument already
   * checked for null.
   */
  private ActivityFamilyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EmptyView emptyView, @NonNull TextView familyListTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.familyListTitle = familyListTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built from a container for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view. A parent only contributes
    // LayoutParams, and the manual addView below needs it non-null.
    View root = inflater.inflate(R.layout.activity_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      // This uses the id btn_back, not the iv_back constant used by other layouts here. Lookups
      // search only below rootView.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.family_list_title;
      TextView familyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyListTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This layout's list uses R.id.recycler_view, a different constant from R.id.recyclerview in
      // the history-message layout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // All six lookups succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityFamilyListBinding((LinearLayout) rootView, btnBack, emptyView,
          familyListTitle, recyclerView, refreshLayout, statusBarView);
    }
    // For example, if family_list_title is absent, the break leaves id as R.id.family_list_title,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
