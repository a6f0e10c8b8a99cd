/*
 * Wraps the search-chorus layout: a FrameLayout root with an EmptyView, a RecyclerView and a
 * SmartRefreshLayout. bind resolves the three views by id in that order. It either returns a
 * binding holding all of them or throws a NullPointerException naming the first id it could not
 * find. The inflate overloads always pass the root through bind, so every public path gives either
 * a complete binding or an exception.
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
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSearchChorusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the id refresh_layout; the lookup is typed, so the element with that id must be a
   * SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSearchChorusBinding(@NonNull FrameLayout rootView, @NonNull EmptyView loadView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchChorusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. Adding it with addView afterwards
    // gives the same tree while keeping bind's input correct, but needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_chorus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchChorusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the three checks decides which id is reported; a layout missing both
      // load_view and refresh_layout names load_view.
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentSearchChorusBinding((FrameLayout) rootView, loadView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
