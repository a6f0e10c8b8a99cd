/*
 * Binds the fragment_artist_list layout, whose LinearLayout root holds an index bar, an artist
 * RecyclerView, an included toolbar, an empty-state view and a refresh layout. Both inflate
 * overloads hand the inflated root to bind. bind looks up each child in a fixed order, and the
 * toolbar's view is wrapped in its own nested binding rather than stored directly. A missing child
 * stops binding with a NullPointerException naming that id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentArtistListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexBar artistListIndex;

  @NonNull
  public final RecyclerView artistListRv;

  /**
   * Holds a nested binding for the included toolbar layout, not a view, so the toolbar's children
   * are reached through this object.
   */
  @NonNull
  public final ToolbarImageBinding artistListToolbar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentArtistListBinding(@NonNull LinearLayout rootView,
      @NonNull IndexBar artistListIndex, @NonNull RecyclerView artistListRv,
      @NonNull ToolbarImageBinding artistListToolbar, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.artistListIndex = artistListIndex;
    this.artistListRv = artistListRv;
    this.artistListToolbar = artistListToolbar;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first null lookup in this sequence is the one reported, since each failure breaks out
      // immediately.
      id = R.id.artist_list_index;
      IndexBar artistListIndex = ViewBindings.findChildViewById(rootView, id);
      if (artistListIndex == null) {
        break missingId;
      }

      id = R.id.artist_list_rv;
      RecyclerView artistListRv = ViewBindings.findChildViewById(rootView, id);
      if (artistListRv == null) {
        break missingId;
      }

      id = R.id.artist_list_toolbar;
      View artistListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (artistListToolbar == null) {
        break missingId;
      }
      // The included view is passed to ToolbarImageBinding.bind, and only the resulting binding is
      // kept. Any exception thrown inside that call propagates straight out of this method and
      // does not reach the missing-id message below.
      ToolbarImageBinding binding_artistListToolbar = ToolbarImageBinding.bind(artistListToolbar);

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

      // Every reference is non-null here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentArtistListBinding((LinearLayout) rootView, artistListIndex, artistListRv,
          binding_artistListToolbar, emptyView, refreshLayout);
    }
    // For example, if artist_list_index is missing, the very first break leaves id at
    // R.id.artist_list_index. The message then names it in the form package:id/artist_list_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
