/*
 * Connects the fragment_personal_mine_moment layout to typed fields. Unlike the FrameLayout-rooted
 * bindings, its root is a ConstraintLayout, and it has no separate root field. inflate creates the
 * tree and may add it to a parent, then bind resolves the empty view, loading views, momentRv and
 * the refresh layout. bind either returns a holder with all of them set or throws an exception
 * that names the absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPersonalMineMomentBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot. This is the only reference the holder keeps to the
   * top of the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View loading;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView momentRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentPersonalMineMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull View loading, @NonNull FrameLayout loadingLayout,
      @NonNull RecyclerView momentRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.momentRv = momentRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalMineMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container, so the caller is responsible for attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalMineMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only lends layout parameters. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_mine_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalMineMomentBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so that a null lookup breaking out of the labelled block leaves
    // behind the exact id to report.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The list here is found under the id momentRv, not recycler_view, so layouts that share
      // this binding's lookups must use that id.
      id = R.id.momentRv;
      RecyclerView momentRv = ViewBindings.findChildViewById(rootView, id);
      if (momentRv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout's top element has
      // another type. This happens after all child lookups have already succeeded.
      return new FragmentPersonalMineMomentBinding((ConstraintLayout) rootView, emptyView, loading,
          loadingLayout, momentRv, refreshLayout);
    }
    // Converts the failing id to its resource name. For example, a missing loading container
    // produces a message ending in id/loadingLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
