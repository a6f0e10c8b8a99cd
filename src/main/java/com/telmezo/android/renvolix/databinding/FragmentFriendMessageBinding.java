/*
 * Binds the fragment_friend_message layout, whose root is itself a SmartRefreshLayout, to typed
 * fields. inflate builds the tree, and bind finds the empty view and the message list below the
 * root. A missing child stops binding with a NullPointerException that names its id, and a root of
 * another type fails the cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MessageSwipeRecyclerView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFriendMessageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Holds the same object as rootView, so it can be reached both by its layout id name and through
   * getRoot.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MessageSwipeRecyclerView rvMessageList;

  private FragmentFriendMessageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MessageSwipeRecyclerView rvMessageList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvMessageList = rvMessageList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; attaching is left to
    // addView so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_friend_message, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendMessageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root serves as refreshLayout, so it needs no lookup or null check; a root of another
      // type throws ClassCastException here, before rvMessageList is searched.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvMessageList;
      MessageSwipeRecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      return new FragmentFriendMessageBinding((SmartRefreshLayout) rootView, emptyView,
          refreshLayout, rvMessageList);
    }
    // Reached only through a break, so id holds the first missing child's id, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
