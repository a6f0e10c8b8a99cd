/*
 * Holds typed references to the views of the fragment_song_rank layout, rooted in a FrameLayout.
 * inflate creates the layout and calls bind, which looks up load_view, recyclerView and
 * refreshLayout in that order. bind returns the binding only when all three are present; otherwise
 * it throws a NullPointerException that names the missing id.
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

public final class FragmentSongRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSongRankBinding(@NonNull FrameLayout rootView, @NonNull EmptyView loadView,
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
  public static FragmentSongRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so it has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps bind working on the layout root in both cases;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_song_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongRankBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out of the block to report the missing id.
    int id;
    missingId: {
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // This id is read from the tech.renlefen.mgp.wrapper R class rather than this module's, the
      // same id FragmentSongListBinding uses for its list.
      id = tech.renlefen.mgp.wrapper.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentSongRankBinding((FrameLayout) rootView, loadView, recyclerView,
          refreshLayout);
    }
    // id holds the id of the failed lookup, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
