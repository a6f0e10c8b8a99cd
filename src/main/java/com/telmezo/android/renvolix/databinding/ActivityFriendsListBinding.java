/*
 * Abstract data-binding type for the friends list layout, exposing an EmptyView, a Toolbar, a
 * RecyclerView, a SmartRefreshLayout and a status-bar view. A concrete subclass supplies the
 * binding logic. All inflate and bind overloads route through ViewDataBinding, keyed on
 * R.layout.activity_friends_list, and the default component is substituted when none is given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFriendsListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final Toolbar friendsList;

  @NonNull
  public final RecyclerView friendsListRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  /**
   * The five views arrive already resolved from the layout. The local field count goes to
   * ViewDataBinding for tracking observable fields.
   */
  protected ActivityFriendsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, Toolbar friendsList, RecyclerView friendsListRv,
      SmartRefreshLayout refreshLayout, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.friendsList = friendsList;
    this.friendsListRv = friendsListRv;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload with a null parent and no attach, so the root
    // comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime creates for it. With
    // attachToRoot true, the root is added to the given parent.
    return ViewDataBinding.<ActivityFriendsListBinding>inflateInternal(inflater, R.layout.activity_friends_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendsListBinding>inflateInternal(inflater, R.layout.activity_friends_list, null, false, component);
  }

  public static ActivityFriendsListBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload below does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the runtime builds for view. The cast holds because
    // that class extends this one.
    return (ActivityFriendsListBinding)bind(component, view, R.layout.activity_friends_list);
  }
}
