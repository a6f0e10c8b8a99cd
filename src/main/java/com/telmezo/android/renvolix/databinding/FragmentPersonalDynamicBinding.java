/*
 * Connects the fragment_personal_dynamic layout to typed fields. Inflation always goes through the
 * three-argument inflate and then through bind. bind resolves the empty view, loading indicator
 * and its container, the RecyclerView and the SmartRefreshLayout, in that order. It returns an
 * immutable holder only when all five are found under the root; otherwise it throws an exception
 * that names the first missing id.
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

import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPersonalDynamicBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot. It is the same reference as the public root field,
   * because both are produced by casting the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View loading;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout root;

  private FragmentPersonalDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull View loading, @NonNull FrameLayout loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so no container supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view. When attachToParent is true, the view is
    // added afterwards with addView, which needs a non-null parent or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDynamicBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched for. Each failed lookup breaks out of the labelled
    // block with id still pointing at the missing view, and that id is used to build the error
    // below.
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

      // The layout id is recycler_view while the field is recyclerView. The lookup uses the
      // resource id and does not depend on the field name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the inflated layout's top element is not a
      // FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentPersonalDynamicBinding((FrameLayout) rootView, emptyView, loading,
          loadingLayout, recyclerView, refreshLayout, root);
    }
    // Resolves the failing id to its resource name for the NullPointerException message. For
    // example, if the refresh layout is absent, the message ends in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
