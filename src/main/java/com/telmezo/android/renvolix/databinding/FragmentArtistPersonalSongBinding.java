/*
 * Binds the fragment_artist_personal_song layout, a FrameLayout root holding an EmptyView, a
 * SmartRefreshLayout and a RecyclerView, to typed fields. Callers use either inflate overload, or
 * call bind directly on a view they already have. bind resolves the children in the order
 * empty_view, refresh_layout, song_rv and stops at the first one that is absent. The fields are
 * final and filled once in the private constructor, so they cannot be swapped for other views
 * afterwards.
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

public final class FragmentArtistPersonalSongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView songRv;

  private FragmentArtistPersonalSongBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView songRv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.songRv = songRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistPersonalSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistPersonalSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by the addView call below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_artist_personal_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistPersonalSongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block replaces a per-view throw: every null lookup breaks to the shared code
    // after the block, with id left holding the ID that failed.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.song_rv;
      RecyclerView songRv = ViewBindings.findChildViewById(rootView, id);
      if (songRv == null) {
        break missingId;
      }

      // This return is reached only when all three lookups are non-null. The cast needs the root
      // to be a FrameLayout.
      return new FragmentArtistPersonalSongBinding((FrameLayout) rootView, emptyView, refreshLayout,
          songRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields package:type/entry, e.g. "Missing required view with ID:
    // com.telmezo.android.renvolix:id/song_rv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
