/*
 * Gives typed, final references to the fragment_choose_song_tab layout: a FrameLayout root with a
 * NoScrollEmptyView, a MessageSwipeRecyclerView and a SmartRefreshLayout. bind checks the three
 * children in a fixed order and throws on the first one absent, so both inflate methods either
 * return a complete binding or fail.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MessageSwipeRecyclerView;
import com.telmezo.android.renvolix.widget.NoScrollEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentChooseSongTabBinding implements ViewBinding {
  /**
   * Not searched for by ID. bind casts the root it receives, which must therefore be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoScrollEmptyView commonEmptyView;

  @NonNull
  public final MessageSwipeRecyclerView commonRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentChooseSongTabBinding(@NonNull FrameLayout rootView,
      @NonNull NoScrollEmptyView commonEmptyView, @NonNull MessageSwipeRecyclerView commonRv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commonEmptyView = commonEmptyView;
    this.commonRv = commonRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSongTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is not attached and gets no layout params from its own
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSongTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout params but never for attaching. The attach
    // happens through addView before bind runs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_song_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSongTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.common_empty_view;
      NoScrollEmptyView commonEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.common_rv;
      MessageSwipeRecyclerView commonRv = ViewBindings.findChildViewById(rootView, id);
      if (commonRv == null) {
        break missingId;
      }

      // The chat song list layout uses the same ID name, but each bind searches only below its own
      // root, so the two do not clash.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentChooseSongTabBinding((FrameLayout) rootView, commonEmptyView, commonRv,
          refreshLayout);
    }
    // A layout with common_empty_view but no common_rv stops at the second check, and the message
    // names common_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
