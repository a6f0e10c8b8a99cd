/*
 * Declares typed fields for the common_refresh_list layout: a toolbar with a back icon and a
 * title, a SmartRefreshLayout, a RecyclerView and an EmptyView. Unlike the view-binding classes it
 * extends ViewDataBinding, so the data binding library creates the concrete object. The inflate
 * overloads go through inflateInternal with the layout id, and bind goes through
 * ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent, and CommonRefreshListBindingImpl supplies the found views
 * to the constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommonRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Fields are set from views the subclass has already located; _localFieldCount tells the base
   * class how many observable fields it watches, which CommonRefreshListBindingImpl passes as
   * zero.
   */
  protected CommonRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRv, EmptyView emptyView, SmartRefreshLayout refreshLayout, Toolbar toolbar,
      ImageView toolbarBack, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRv = commonRv;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the app-wide default binding component so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding path, attaching the root to
    // parent when attachToParent is true, and returns the binding for that layout.
    return ViewDataBinding.<CommonRefreshListBinding>inflateInternal(inflater, R.layout.common_refresh_list, parent, attachToParent, component);
  }

  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching, so the returned root is detached.
    return ViewDataBinding.<CommonRefreshListBinding>inflateInternal(inflater, R.layout.common_refresh_list, null, false, component);
  }

  public static CommonRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to create the binding for the view; the cast assumes
    // the view is the root of common_refresh_list.
    return (CommonRefreshListBinding)bind(component, view, R.layout.common_refresh_list);
  }
}
