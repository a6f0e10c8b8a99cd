/*
 * Holds direct references to the views of the playlist collection layout, without any data
 * binding. inflate builds the view tree and passes its root to bind. bind looks up each required
 * child by id and either returns a binding holding all four or throws, naming the first id not
 * found. A binding does not change once built, and getRoot returns the frame the layout starts
 * with.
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
import com.telmezo.android.renvolix.widget.recyclerview.KaraRefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the view {@code R.layout.fragment_playlist_collection}
 */
public final class FragmentPlaylistCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final KaraRefreshFooter playListFooter;

  @NonNull
  public final RecyclerView recyclerPlaylist;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentPlaylistCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView loadView, @NonNull KaraRefreshFooter playListFooter,
      @NonNull RecyclerView recyclerPlaylist, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.playListFooter = playListFooter;
    this.recyclerPlaylist = recyclerPlaylist;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view instead of the parent,
    // which is the view bind needs; adding it afterwards gives the same result as attaching.
    View root = inflater.inflate(R.layout.fragment_playlist_collection, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a null pointer error.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id holding the missing view's id for the
    // code after the block to report.
    missingId: {
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The field is named playListFooter, but the id it is looked up by is playlist_footer.
      id = R.id.playlist_footer;
      KaraRefreshFooter playListFooter = ViewBindings.findChildViewById(rootView, id);
      if (playListFooter == null) {
        break missingId;
      }

      id = R.id.recycler_playlist;
      RecyclerView recyclerPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlaylist == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentPlaylistCollectionBinding((FrameLayout) rootView, loadView,
          playListFooter, recyclerPlaylist, refreshLayout);
    }
    // Example: if the recycler list is absent, the lookups for load_view and playlist_footer
    // succeed, id holds recycler_playlist, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
