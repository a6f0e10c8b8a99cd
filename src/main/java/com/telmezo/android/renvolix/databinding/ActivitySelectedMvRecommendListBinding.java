/*
 * Binds the eight named views of the activity_selected_mv_recommend_list layout to final fields.
 * Either inflate overload inflates the layout detached, attaches it by hand if asked, and hands
 * the root to bind. bind resolves each id in order and throws a NullPointerException naming the
 * first absent one. Unlike the mine-list binding, this one has rec_mv_list and view_bottom, but no
 * status bar view or hint text.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivitySelectedMvRecommendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recMvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewBottom;

  private ActivitySelectedMvRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull EmptyView emptyView,
      @NonNull RecyclerView recMvList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.emptyView = emptyView;
    this.recMvList = recMvList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedMvRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedMvRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflated root is returned. A true attachToParent requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_selected_mv_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedMvRecommendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves the missing view's id in it. For
    // example, if rec_mv_list is absent, confirm_btn and empty_view pass, the third check breaks,
    // and the message names rec_mv_list.
    missingId: {
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rec_mv_list;
      RecyclerView recMvList = ViewBindings.findChildViewById(rootView, id);
      if (recMvList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // view_bottom is the last required id; getting past this check means all eight were found.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new ActivitySelectedMvRecommendListBinding((ConstraintLayout) rootView, confirmBtn,
          emptyView, recMvList, refreshLayout, toolbar, toolbarBack, toolbarTitle, viewBottom);
    }
    // Reached only through a break; it resolves the stored id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
