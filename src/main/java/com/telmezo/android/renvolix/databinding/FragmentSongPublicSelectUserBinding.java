/*
 * Holds typed references to the three child views of the fragment_song_public_select_user layout,
 * rooted in a FrameLayout. bind finds them in the order load_view, refresh_layout, users_rv. The
 * inflate methods create the layout and delegate to bind, which throws a NullPointerException
 * naming the first of these ids that is absent.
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

public final class FragmentSongPublicSelectUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView usersRv;

  private FragmentSongPublicSelectUserBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView loadView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView usersRv) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.usersRv = usersRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongPublicSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongPublicSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating so bind always gets the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_song_public_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongPublicSelectUserBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out of the block to report the missing id.
    int id;
    missingId: {
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.users_rv;
      RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
      if (usersRv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new FragmentSongPublicSelectUserBinding((FrameLayout) rootView, loadView,
          refreshLayout, usersRv);
    }
    // id is the one whose lookup failed. For example, with load_view found and refresh_layout
    // absent, users_rv is never searched and the message names refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
