/*
 * Binds the third-party friend-list layout: a FrameLayout root with an empty view, a
 * SmartRefreshLayout and a RecyclerView found by ID. inflate builds
 * R.layout.fragment_third_part_friend_list and calls bind. Callers who use bind directly must pass
 * a root from that same layout, since lookups are by ID and the root is cast to FrameLayout.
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

public final class FragmentThirdPartFriendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView thirdPartFriendListRecycler;

  private FragmentThirdPartFriendListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView thirdPartFriendListRecycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.thirdPartFriendListRecycler = thirdPartFriendListRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; inflating without attaching keeps the return
    // value as the layout's root, and addView runs afterwards if attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_third_part_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartFriendListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups go emptyView, refreshLayout, then the recycler, and the first null ends the block;
    // so if only the recycler is missing, the exception names
    // R.id.third_part_friend_list_recycler.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.third_part_friend_list_recycler;
      RecyclerView thirdPartFriendListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartFriendListRecycler == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new FragmentThirdPartFriendListBinding((FrameLayout) rootView, emptyView, refreshLayout,
          thirdPartFriendListRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
