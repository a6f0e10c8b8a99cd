/*
 * Connects the fragment_personal_chorus layout to typed fields. The two-argument inflate builds
 * the view tree with no parent, and the three-argument inflate can also add it to a parent; both
 * then pass the tree to bind. bind looks up each required child by id and returns a holder whose
 * public final fields expose the empty, loading, list and refresh views. If any required child is
 * absent, bind throws instead of returning a partly filled holder.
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

public final class FragmentPersonalChorusBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. The field root below holds the same object,
   * since both come from the same cast of the view passed to bind.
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

  private FragmentPersonalChorusBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPersonalChorusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the new root gets no layout parameters from a container,
    // and the caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so the inflater never attaches the view itself and the parent only supplies
    // layout parameters. Attaching is done by the explicit addView, which throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_personal_chorus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalChorusBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and breaks out of the labelled
    // block, id still holds the view that was not found. The order of the checks decides which id
    // is reported when several are absent.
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

      // If the top element of the layout is not a FrameLayout, this cast throws ClassCastException
      // rather than producing the missing-view message.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentPersonalChorusBinding((FrameLayout) rootView, emptyView, loading,
          loadingLayout, recyclerView, refreshLayout, root);
    }
    // Converts the numeric id into its resource name, so a missing list is reported by a name
    // ending in id/recycler_view rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
