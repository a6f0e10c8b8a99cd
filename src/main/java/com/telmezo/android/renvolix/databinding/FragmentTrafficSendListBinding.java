/*
 * Holds direct references to the views of a list screen laid out in a FrameLayout: an EmptyView, a
 * SmartRefreshLayout, a RecyclerView, a title TextView and a plain View. Both inflate overloads
 * lead into bind, and bind is also the entry point for a root that was inflated elsewhere. bind
 * resolves all five ids before constructing anything, so a holder either has every field set or is
 * never created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public final class FragmentTrafficSendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView trafficSendListRv;

  @NonNull
  public final TextView trafficSendListTitle;

  /**
   * Bound as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View trafficSendListTop;

  private FragmentTrafficSendListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView trafficSendListRv, @NonNull TextView trafficSendListTitle,
      @NonNull View trafficSendListTop) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.trafficSendListRv = trafficSendListRv;
    this.trafficSendListTitle = trafficSendListTitle;
    this.trafficSendListTop = trafficSendListTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficSendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root for that
    // parent, and the add is done just below only when asked; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_traffic_send_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficSendListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks out here and skips
    // the constructor, leaving id set to that view's id for the error.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The result is cast to SmartRefreshLayout on assignment, so a view of another type under
      // this id throws ClassCastException rather than taking the missing-id path.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.traffic_send_list_rv;
      RecyclerView trafficSendListRv = ViewBindings.findChildViewById(rootView, id);
      if (trafficSendListRv == null) {
        break missingId;
      }

      id = R.id.traffic_send_list_title;
      TextView trafficSendListTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficSendListTitle == null) {
        break missingId;
      }

      id = R.id.traffic_send_list_top;
      View trafficSendListTop = ViewBindings.findChildViewById(rootView, id);
      if (trafficSendListTop == null) {
        break missingId;
      }

      return new FragmentTrafficSendListBinding((FrameLayout) rootView, emptyView, refreshLayout,
          trafficSendListRv, trafficSendListTitle, trafficSendListTop);
    }
    // The id is turned back into its resource name, so the message shows the package:type/entry
    // form instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
