/*
 * Gives typed access to the views of the activity_call_wall layout: an EmptyView, a RecyclerView,
 * a SmartRefreshLayout and several image, frame and plain views. inflate builds the tree from the
 * layout and delegates to bind, which resolves each child by id. The first one missing stops
 * binding with an exception, so no instance is ever handed out with a view absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCallWallBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout; only getRoot exposes it, and none of the public
   * fields points to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout callWallBar;

  @NonNull
  public final ImageView callWallDescription;

  @NonNull
  public final EmptyView callWallEmptyView;

  @NonNull
  public final RecyclerView callWallList;

  @NonNull
  public final SmartRefreshLayout callWallRefreshLayout;

  /**
   * Typed as plain View, so the binding accepts any view class under status_bar_view.
   */
  @NonNull
  public final View statusBarView;

  private ActivityCallWallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout callWallBar, @NonNull ImageView callWallDescription,
      @NonNull EmptyView callWallEmptyView, @NonNull RecyclerView callWallList,
      @NonNull SmartRefreshLayout callWallRefreshLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.callWallBar = callWallBar;
    this.callWallDescription = callWallDescription;
    this.callWallEmptyView = callWallEmptyView;
    this.callWallList = callWallList;
    this.callWallRefreshLayout = callWallRefreshLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. The root is added afterwards when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityCallWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in a fixed order and throws on the first one missing. For example,
   * if call_wall_list is absent, btn_back through call_wall_empty_view have been found, id holds
   * R.id.call_wall_list, and the refresh layout and status bar view are never looked up.
   */
  @NonNull
  public static ActivityCallWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.call_wall_bar;
      FrameLayout callWallBar = ViewBindings.findChildViewById(rootView, id);
      if (callWallBar == null) {
        break missingId;
      }

      id = R.id.call_wall_description;
      ImageView callWallDescription = ViewBindings.findChildViewById(rootView, id);
      if (callWallDescription == null) {
        break missingId;
      }

      id = R.id.call_wall_empty_view;
      EmptyView callWallEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (callWallEmptyView == null) {
        break missingId;
      }

      id = R.id.call_wall_list;
      // A view of another class under this id fails with ClassCastException on assignment, because
      // findChildViewById returns its result as the requested type.
      RecyclerView callWallList = ViewBindings.findChildViewById(rootView, id);
      if (callWallList == null) {
        break missingId;
      }

      id = R.id.call_wall_refresh_layout;
      SmartRefreshLayout callWallRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (callWallRefreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view message.
      return new ActivityCallWallBinding((ConstraintLayout) rootView, btnBack, callWallBar,
          callWallDescription, callWallEmptyView, callWallList, callWallRefreshLayout,
          statusBarView);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
