/*
 * Holds the views of the activity_family_members layout: a ConstraintLayout root and seven
 * children, among them a SwipeRecyclerView, a SmartRefreshLayout and an EmptyView. Both inflate
 * overloads pass their freshly inflated root to bind, which checks every child by id. It builds
 * the binding only if all seven are present; otherwise it throws, naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityFamilyMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Typed as LinearLayout, so the view under fl_title must be a LinearLayout or its typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvNum;

  /**
   * Private; reached only from bind once all seven lookups have succeeded.
   */
  private ActivityFamilyMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LinearLayout flTitle, @NonNull ImageView ivBack,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which is what bind
    // needs; any attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_family_members, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root inflated elsewhere, provided it is a ConstraintLayout holding all seven
   * ids.
   */
  @NonNull
  public static ActivityFamilyMembersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Order matters only for reporting: if emptyView and tvNum are both missing, emptyView is
      // the one named.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_title;
      LinearLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ActivityFamilyMembersBinding((ConstraintLayout) rootView, emptyView, flTitle,
          ivBack, recyclerView, refreshLayout, statusBarView, tvNum);
    }
    // The failing id is turned into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
