/*
 * Wraps the views of the activity_family_history_msg layout in one object with a typed final field
 * for each of its seven required child views. Either inflate overload builds the layout and passes
 * its root to bind. bind looks the children up by id in a fixed order and returns the finished
 * binding, or it throws a NullPointerException that names the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityFamilyHistoryMsgBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, exposed through getRoot. bind casts the root to
   * LinearLayout, so a layout with any other top element fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityFamilyHistoryMsgBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull FrameLayout flRoot, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flRoot = flRoot;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyHistoryMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyHistoryMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching by hand
    // afterwards keeps root pointing at the layout's own top view, since inflating with attach set
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_family_history_msg, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyHistoryMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the views below rootView and skips rootView itself, so the
      // root's own id never satisfies a lookup.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // This is reached only when all seven lookups succeeded. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityFamilyHistoryMsgBinding((LinearLayout) rootView, emptyView, flRoot, flTitle,
          ivBack, recyclerview, refreshLayout, statusBarView);
    }
    // For example, if empty_view is found but fl_root is not, the break leaves id set to
    // R.id.fl_root, and getResourceName turns it into a package:id/fl_root style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
