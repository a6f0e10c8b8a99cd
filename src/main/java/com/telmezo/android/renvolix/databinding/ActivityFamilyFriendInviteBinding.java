/*
 * Gives typed access to the activity_family_friend_invite layout: a LinearLayout root holding an
 * EmptyView, a RecyclerView, a SmartRefreshLayout, a status bar View and a back ImageView. inflate
 * inflates the layout and calls bind. bind finds these five children by id in field order and
 * throws a NullPointerException naming the first id that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFamilyFriendInviteBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root that is not a LinearLayout fails with a
   * ClassCastException only after all five children were found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as SmartRefreshLayout, so the view under refresh_layout must be of that class or the
   * assignment in bind throws a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Only copies references that bind has already checked; it is private, so no instance can hold a
   * null view.
   */
  private ActivityFamilyFriendInviteBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches with addView below, so bind always receives the inflated root and
    // not the parent; attaching with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_family_friend_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyFriendInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Worked case: with refresh_layout missing, empty_view and recyclerview are found, then the
    // block is left with id set to R.id.refresh_layout, and status_bar_view and toolbar_back are
    // never looked up.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null views.
      return new ActivityFamilyFriendInviteBinding((LinearLayout) rootView, emptyView, recyclerview,
          refreshLayout, statusBarView, toolbarBack);
    }
    // id holds the id whose lookup failed; getResourceName turns it into package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
