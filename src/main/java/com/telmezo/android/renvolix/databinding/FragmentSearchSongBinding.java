/*
 * Binds the fragment_search_song layout, a FrameLayout root with a loading EmptyView, a
 * recommendation container, a RecyclerView, a SmartRefreshLayout and a tip text inside its own
 * container. inflate creates the tree, optionally attaches it by hand, and calls bind. bind looks
 * up the six children in order inside a labelled block, breaking out on the first missing one with
 * its id kept in a local; a single throw after the block names that id, and otherwise the block
 * returns the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmezo.android.renvolix.widget.EmptyView;

/**
 * A view binding for {@code fragment_search_song.xml}
 */
public final class FragmentSearchSongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView loadView;

  /**
   * Typed as a plain View, so callers get View methods such as visibility without a cast.
   */
  @NonNull
  public final View recommendContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchSongTip;

  /**
   * Also a plain View; searchSongTip is found separately, so the text and its container are two
   * views and do not have to be the same element.
   */
  @NonNull
  public final View searchSongTipLayout;

  private FragmentSearchSongBinding(@NonNull FrameLayout rootView, @NonNull EmptyView loadView, @NonNull View recommendContainer, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchSongTip, @NonNull View searchSongTipLayout) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.recommendContainer = recommendContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchSongTip = searchSongTip;
    this.searchSongTipLayout = searchSongTipLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself comes back; attaching is done afterwards, and
    // only works with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSongBinding bind(@NonNull View rootView) {
    // Reassigned before each of the six lookups, so after a break it names the missing view.
    int id;
    // The block's last statement is a return, so execution only falls past it through a break.
    missingId: {
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      View recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The tip text and its container are the last two lookups, so they are reported only when
      // all four earlier views exist.
      id = R.id.search_song_tip;
      TextView searchSongTip = ViewBindings.findChildViewById(rootView, id);
      if (searchSongTip == null) {
        break missingId;
      }

      id = R.id.search_song_tip_layout;
      View searchSongTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchSongTipLayout == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view; the root must also be a FrameLayout
      // or the cast throws.
      return new FragmentSearchSongBinding((FrameLayout) rootView, loadView, recommendContainer, recyclerView, refreshLayout, searchSongTip, searchSongTipLayout);
    }
    // Example: if load_view and recommendContainer exist but recycler_view does not, id is
    // R.id.recycler_view here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
