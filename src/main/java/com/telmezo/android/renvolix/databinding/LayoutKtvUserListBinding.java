/*
 * Binds a user list layout made of an empty-state view, a pull-to-refresh layout and a
 * RecyclerView, merged into a caller's container. inflate adds the layout's views straight into
 * the given parent and binds that parent, so the parent becomes the root. bind resolves the three
 * views in a fixed order and throws on the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutKtvUserListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView userListKtvRecycler;

  private LayoutKtvUserListBinding(@NonNull View rootView, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView userListKtvRecycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.userListKtvRecycler = userListKtvRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKtvUserListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so a null parent gets a clear exception
    // here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent at once, so bind must
    // search parent.
    inflater.inflate(R.layout.layout_ktv_user_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutKtvUserListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    // Lookups run empty view, refresh layout, recycler; a null stops the rest, so with the empty
    // view missing the exception names empty_view even if the other two also lack.
    missingId: {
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

      id = R.id.user_list_ktv_recycler;
      RecyclerView userListKtvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userListKtvRecycler == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so no field is ever null.
      return new LayoutKtvUserListBinding(rootView, emptyView, refreshLayout, userListKtvRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
