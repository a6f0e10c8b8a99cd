/*
 * Wraps the views of the activity_family_invite_search layout in one object. One of its fields is
 * the binding of an included search toolbar layout rather than a view. inflate creates the layout
 * and passes its root to bind. bind finds six children by id in order, wraps the toolbar include
 * through that layout's own bind, and either returns the result or throws a NullPointerException
 * naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFamilyInviteSearchBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * This is the binding of the included toolbar layout. Its views are reached through that
   * object's fields.
   */
  @NonNull
  public final SearchLayoutToolbarBinding familyInviteSearchTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * This is kept as a plain View, so any view type under R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * The constructor is private, so only bind creates instances, once every lookup has succeeded.
   */
  private ActivityFamilyInviteSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView,
      @NonNull SearchLayoutToolbarBinding familyInviteSearchTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
      @NonNull RecyclerView userRecyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.familyInviteSearchTop = familyInviteSearchTop;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.userRecyclerView = userRecyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyInviteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root fitting LayoutParams while still
    // returning the layout's own top view. Attaching happens below only if asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_family_invite_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyInviteSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This layout uses the camelCase id constant R.id.emptyView, not R.id.empty_view, so the
      // layout must declare exactly this name.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.family_invite_search_top;
      View familyInviteSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteSearchTop == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws propagates
      // unchanged, ahead of any later missing id.
      SearchLayoutToolbarBinding binding_familyInviteSearchTop = SearchLayoutToolbarBinding.bind(familyInviteSearchTop);

      // This is the camelCase constant R.id.refreshLayout, distinct from R.id.refresh_layout used
      // elsewhere.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This is reached only when every lookup and the nested bind succeeded. The cast requires a
      // ConstraintLayout root.
      return new ActivityFamilyInviteSearchBinding((ConstraintLayout) rootView, emptyView,
          binding_familyInviteSearchTop, refreshLayout, statusBarView, userRecyclerView, view);
    }
    // For example, if user_recycler_view is missing, id is R.id.user_recycler_view here, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
