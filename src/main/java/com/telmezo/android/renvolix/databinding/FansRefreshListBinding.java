/*
 * Declares the data-binding type for the fans_refresh_list layout, with final fields for its
 * EmptyView, SwipeRecyclerView and SmartRefreshLayout. Instances are produced by ViewDataBinding,
 * which inflates or binds the layout and creates the concrete subclass. Each inflate and bind
 * overload that has no component parameter fills in DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FansRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SwipeRecyclerView fansRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The three views are
   * passed in by the subclass after it has mapped the layout into slots.
   */
  protected FansRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, SwipeRecyclerView fansRv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.fansRv = fansRv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FansRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FansRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FansRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fans_refresh_list and returns the binding created for that
    // layout; the type argument only fixes the return type.
    return ViewDataBinding.<FansRefreshListBinding>inflateInternal(inflater, R.layout.fans_refresh_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FansRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FansRefreshListBinding>inflateInternal(inflater, R.layout.fans_refresh_list, null, false, component);
  }

  public static FansRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FansRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID; the cast assumes view was inflated
    // from fans_refresh_list.
    return (FansRefreshListBinding)bind(component, view, R.layout.fans_refresh_list);
  }
}
