/*
 * Binds the views of the activity_selected_mine_mv_recommend layout to final fields. Either
 * inflate overload inflates that layout and passes its root to bind. bind looks up nine ids in a
 * fixed order and calls the private constructor only when every one is found. A missing id stops
 * the lookup there and raises a NullPointerException naming it. The root must also be a
 * ConstraintLayout for the final cast to succeed.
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

public final class ActivitySelectedMineMvRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView mineMvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivitySelectedMineMvRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull EmptyView emptyView, @NonNull TextView hintText,
      @NonNull RecyclerView mineMvList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.emptyView = emptyView;
    this.hintText = hintText;
    this.mineMvList = mineMvList;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedMineMvRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedMineMvRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root itself. When attachToParent is
    // true, the parent must then be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_selected_mine_mv_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedMineMvRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it set to the missing view's id. For
    // example, if empty_view is absent, confirm_btn passes, the second check breaks, and the
    // message names empty_view.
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

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.mine_mv_list;
      // Only the list view itself is bound here; its adapter and items are not part of this
      // binding.
      RecyclerView mineMvList = ViewBindings.findChildViewById(rootView, id);
      if (mineMvList == null) {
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

      // The cast runs only after all nine lookups succeed.
      return new ActivitySelectedMineMvRecommendBinding((ConstraintLayout) rootView, confirmBtn,
          emptyView, hintText, mineMvList, refreshLayout, statusBarView, toolbar, toolbarBack,
          toolbarTitle);
    }
    // Reached only through a break; it converts the stored id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
