/*
 * Holds typed references to the views of the fragment_lounge_mine_list layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves five required children by id and throws an exception naming the
 * first one it cannot find. The root itself is exposed twice, through getRoot and as the public
 * rootContainer, and both refer to one RelativeLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.home.CreateKtvRoomView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.recyclerview.KaraRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLoungeMineListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CreateKtvRoomView createLiveView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final KaraRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as rootView. bind fills it by casting the root instead of looking up an id,
   * because the child search in bind skips the root view itself.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private FragmentLoungeMineListBinding(@NonNull RelativeLayout rootView,
      @NonNull CreateKtvRoomView createLiveView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull KaraRefreshHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.createLiveView = createLiveView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoungeMineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungeMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent. The call still returns the layout's own root, which bind needs, instead of
    // the parent, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_lounge_mine_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoungeMineListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id still set to the view just tried. For example, if
    // create_live_view is found but empty_view is not, the exception message ends with the
    // resource name of empty_view, in the form package:id/empty_view.
    missingId: {
      id = R.id.create_live_view;
      CreateKtvRoomView createLiveView = ViewBindings.findChildViewById(rootView, id);
      if (createLiveView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      KaraRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new FragmentLoungeMineListBinding((RelativeLayout) rootView, createLiveView, emptyView,
          recyclerView, refreshHeader, refreshLayout, rootContainer);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
