/*
 * Gives typed access to the views of the fragment_live_feed layout. Both inflate overloads pass
 * the inflated root to bind, which looks up five children by id in order. If any lookup fails,
 * bind throws naming that id. rootContainer is not looked up; it is the root view itself, so
 * rootContainer and getRoot return the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.home.CreateKtvRoomView;
import com.telmezo.android.renvolix.section.ktv.home.SongKtvTagContainerView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLiveFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CreateKtvRoomView createLiveView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView liveFeedRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the same object as rootView, since bind casts the root into it rather than searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SongKtvTagContainerView tagContainerView;

  private FragmentLiveFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreateKtvRoomView createLiveView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView liveFeedRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull SongKtvTagContainerView tagContainerView) {
    this.rootView = rootView;
    this.createLiveView = createLiveView;
    this.emptyView = emptyView;
    this.liveFeedRecyclerView = liveFeedRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.tagContainerView = tagContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached, so it gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so that bind sees the inflated root
    // itself. A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_live_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFeedBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.createLiveView;
      CreateKtvRoomView createLiveView = ViewBindings.findChildViewById(rootView, id);
      if (createLiveView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.liveFeedRecyclerView;
      RecyclerView liveFeedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast happens between the refresh_layout and tagContainerView lookups. If the root is
      // not a ConstraintLayout, a ClassCastException is thrown here even when tagContainerView is
      // also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tagContainerView;
      SongKtvTagContainerView tagContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tagContainerView == null) {
        break missingId;
      }

      // rootView and rootContainer are passed as the same object, cast twice.
      return new FragmentLiveFeedBinding((ConstraintLayout) rootView, createLiveView, emptyView,
          liveFeedRecyclerView, refreshLayout, rootContainer, tagContainerView);
    }
    // id holds the id of the lookup that failed. The cast above never changes id, so a missing
    // tagContainerView is reported as tagContainerView, not refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
