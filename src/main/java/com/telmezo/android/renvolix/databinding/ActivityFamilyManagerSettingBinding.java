/*
 * Holds the views of the activity_family_manager_setting layout: a ConstraintLayout root and eight
 * children, including a RecyclerView, a SmartRefreshLayout and an EmptyView. The inflate overloads
 * delegate to bind, which finds each child by id in a fixed order. It constructs the binding only
 * when all eight exist; otherwise it throws with the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFamilyManagerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A plain RecyclerView, not a SwipeRecyclerView, so only RecyclerView methods are available on
   * this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvAddManager;

  @NonNull
  public final TextView tvAdminNum;

  /**
   * Private; bind supplies every argument only after its null checks, so each field is non-null as
   * annotated.
   */
  private ActivityFamilyManagerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ImageView ivBack, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull TextView tvAddManager, @NonNull TextView tvAdminNum) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvAddManager = tvAddManager;
    this.tvAdminNum = tvAdminNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyManagerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyManagerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching separately keeps the inflated root itself as
    // the value passed to bind. When attaching, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_family_manager_setting, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException if any of the eight ids is absent below rootView, and with
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityFamilyManagerSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // With several ids absent, the earliest in this sequence is reported, for example emptyView
      // ahead of tv_admin_num.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_add_manager;
      TextView tvAddManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManager == null) {
        break missingId;
      }

      id = R.id.tv_admin_num;
      TextView tvAdminNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminNum == null) {
        break missingId;
      }

      return new ActivityFamilyManagerSettingBinding((ConstraintLayout) rootView, emptyView, ivBack,
          llTitle, recyclerView, refreshLayout, statusBarView, tvAddManager, tvAdminNum);
    }
    // id is the one whose lookup just returned null; getResourceName gives its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
