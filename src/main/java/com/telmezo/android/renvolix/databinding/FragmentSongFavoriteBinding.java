/*
 * Holds typed references to the three required children of the fragment_song_favorite layout;
 * getRoot returns its FrameLayout root. inflate inflates that layout, optionally adds it to the
 * given parent, and calls bind. bind checks empty_view, favorite_recyclerview and refreshLayout in
 * that order and throws a NullPointerException naming the first one missing.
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

public final class FragmentSongFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView favoriteRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSongFavoriteBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView favoriteRecyclerview, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.favoriteRecyclerview = favoriteRecyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the root gets no layout parameters from a
    // container and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_song_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id is the ID that failed. If empty_view is found but favorite_recyclerview is
    // not, the message names favorite_recyclerview.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favorite_recyclerview;
      RecyclerView favoriteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentSongFavoriteBinding((FrameLayout) rootView, emptyView, favoriteRecyclerview,
          refreshLayout);
    }
    // The numeric ID is resolved to its full resource name, so the message shows the layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
