/*
 * Binds the star-recommend list layout to typed fields: a back button, title, empty view,
 * RecyclerView, refresh layout and status-bar view, with the LinearLayout root. The two inflate
 * overloads feed into bind. bind checks each child in turn and only then calls the private
 * constructor, so every public field of an instance is non-null. A missing child aborts binding
 * with a NullPointerException carrying that view's resource name.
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

public final class ActivityStarRecommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView mineDesireDetailTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Private; bind is the single caller and has already ruled out nulls for every argument.
   */
  private ActivityStarRecommendListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityStarRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must attach itself, for example as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root and not the parent, and then
    // attaches by hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_star_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarRecommendListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first failed id. btn_back is
    // checked first, so with btn_back and statusBarView both missing, the error names btn_back.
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

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityStarRecommendListBinding((LinearLayout) rootView, btnBack, emptyView,
          mineDesireDetailTitle, recyclerView, refreshLayout, statusBarView);
    }
    // Only a break reaches this point; the numeric id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
