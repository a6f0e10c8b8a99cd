/*
 * Binds the activity_classification_recommend_list layout, a LinearLayout root with a back
 * ImageView, an EmptyView, a title TextView, a RecyclerView inside the field set alongside a
 * SmartRefreshLayout, and a status bar view. Both inflate overloads end in bind. bind finds the
 * six views by id in declaration order and throws on the first one it cannot find. The resulting
 * object only hands out these references and the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityClassificationRecommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EmptyView emptyView;

  /**
   * The name is used as it stands; at runtime it is simply the TextView found under
   * R.id.mine_desire_detail_title.
   */
  @NonNull
  public final TextView mineDesireDetailTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the SmartRefreshLayout found by id; bind needs that library's class to cast it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Private constructor; the public route is bind, which checks every view first.
   */
  private ActivityClassificationRecommendListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull EmptyView emptyView,
      @NonNull TextView mineDesireDetailTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.mineDesireDetailTitle = mineDesireDetailTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassificationRecommendListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so no layout params come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassificationRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated layout root; attaching is done by the addView
    // call below when requested.
    View root = inflater.inflate(R.layout.activity_classification_recommend_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassificationRecommendListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both btn_back and emptyView are absent, the block exits at btn_back, and only that id is
    // reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mine_desire_detail_title;
      TextView mineDesireDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // All six lookups succeeded here; the root must still be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivityClassificationRecommendListBinding((LinearLayout) rootView, btnBack,
          emptyView, mineDesireDetailTitle, recyclerView, refreshLayout, statusBarView);
    }
    // The resource name, such as a package-qualified id/recycler_view, makes the exception say
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
