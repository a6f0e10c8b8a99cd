/*
 * Connects the fragment_personal_ugc layout to typed fields. Inflation goes through the
 * three-argument inflate, which can add the tree to a parent before calling bind. bind resolves
 * the empty view, loading views, refresh layout and ugcSongUploadListRecycler. The refresh layout
 * is checked before the list here, so that order decides which id is reported when both are
 * missing. The holder is returned only when all five children exist.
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

public final class FragmentPersonalUgcBinding implements ViewBinding {
  /**
   * The FrameLayout that getRoot returns. Unlike some sibling bindings, no separate root field
   * duplicates it.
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
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ugcSongUploadListRecycler;

  private FragmentPersonalUgcBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull View loading, @NonNull FrameLayout loadingLayout,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView ugcSongUploadListRecycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.ugcSongUploadListRecycler = ugcSongUploadListRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalUgcBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so it stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, addView needs a
    // non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalUgcBinding bind(@NonNull View rootView) {
    // Carries the id under search, so that when a null lookup breaks out of missingId, the code
    // after the block knows which view was absent.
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This list uses the id ugcSongUploadListRecycler rather than recycler_view or momentRv, so
      // the layout must declare exactly that id.
      id = R.id.ugcSongUploadListRecycler;
      RecyclerView ugcSongUploadListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListRecycler == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // another type.
      return new FragmentPersonalUgcBinding((FrameLayout) rootView, emptyView, loading,
          loadingLayout, refreshLayout, ugcSongUploadListRecycler);
    }
    // Converts the failing id to a resource name for the message. For example, an absent list is
    // reported with a name ending in id/ugcSongUploadListRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
