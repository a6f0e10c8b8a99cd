/*
 * Gives typed access to the search-all layout: a FrameLayout root holding an EmptyView and a
 * RecyclerView. bind finds both by id under the root, loadView first. It builds the binding only
 * when both exist; otherwise it throws naming the first missing id. inflate creates the tree and
 * routes it through bind.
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

public final class FragmentSearchAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the id load_view, the same id FragmentSearchChorusBinding uses for its EmptyView.
   */
  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final RecyclerView searchAllRecycler;

  private FragmentSearchAllBinding(@NonNull FrameLayout rootView, @NonNull EmptyView loadView,
      @NonNull RecyclerView searchAllRecycler) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.searchAllRecycler = searchAllRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is a separate step, so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // loadView is checked first, so a layout missing both views reports load_view.
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.search_all_recycler;
      RecyclerView searchAllRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchAllRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentSearchAllBinding((FrameLayout) rootView, loadView, searchAllRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
