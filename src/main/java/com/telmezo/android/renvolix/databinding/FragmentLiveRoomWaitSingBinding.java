/*
 * Binds the six children of the fragment_live_room_wait_sing layout (an ImageView, an EmptyView, a
 * SmartRefreshLayout, a plain View, a nested ConstraintLayout and a RecyclerView) to typed final
 * fields. The inflate methods inflate the layout and pass its root to bind, which finds the
 * children in order and throws with the name of the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLiveRoomWaitSingBinding implements ViewBinding {
  /**
   * The root cast to ConstraintLayout; no other field repeats it, and titleContainer is a separate
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final RecyclerView waitSingRecycler;

  private FragmentLiveRoomWaitSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
      @NonNull ConstraintLayout titleContainer, @NonNull RecyclerView waitSingRecycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.titleContainer = titleContainer;
    this.waitSingRecycler = waitSingRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomWaitSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomWaitSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater, so the returned view is the layout's root
    // and not the parent; the next step attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_room_wait_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomWaitSingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.wait_sing_recycler;
      RecyclerView waitSingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waitSingRecycler == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views, so each constructor argument is non-null.
      return new FragmentLiveRoomWaitSingBinding((ConstraintLayout) rootView, btnBack, emptyView,
          refreshLayout, statusBarView, titleContainer, waitSingRecycler);
    }
    // For example, a layout without the recycler is reported as
    // "com.telmezo.android.renvolix:id/wait_sing_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix joined with the resource name identifies the first absent view; views later in
    // the lookup order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
