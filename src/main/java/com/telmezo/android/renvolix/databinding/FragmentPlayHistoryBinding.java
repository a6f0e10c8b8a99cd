/*
 * Holds typed references to the views of one inflated play-history layout: a toolbar with back,
 * title and delete controls, a divider, a text view, a SmartRefreshLayout around a RecyclerView,
 * and an EmptyView. A concrete subclass looks up the views and passes them into the protected
 * constructor, which stores them in final fields. Every static inflate and bind overload reaches
 * ViewDataBinding with the same integer constant, so all of them produce the same layout.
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

import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract: the views are found by a subclass and passed into the constructor, so each field is
 * set once and cannot be reassigned.
 */
public abstract class FragmentPlayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final View divider;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView playHistoryAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarDelete;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The first three arguments go straight to ViewDataBinding and the rest are stored in the
   * matching fields. The order matters because several share a type, such as the two ImageViews
   * and the two TextViews, so swapped arguments would still compile.
   */
  protected FragmentPlayHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRv, View divider, EmptyView emptyView, TextView playHistoryAll,
      SmartRefreshLayout refreshLayout, Toolbar toolbar, ImageView toolbarBack,
      ImageView toolbarDelete, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRv = commonRv;
    this.divider = divider;
    this.emptyView = emptyView;
    this.playHistoryAll = playHistoryAll;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarDelete = toolbarDelete;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component from DataBindingUtil, which is null if none was ever
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root stays detached until the caller
    // adds it.
    return ViewDataBinding.<FragmentPlayHistoryBinding>inflateInternal(inflater, 2131559205, null, false, component);
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets LayoutInflater build layout params from the parent even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayHistoryBinding>inflateInternal(inflater, 2131559205, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one.
   */
  public static FragmentPlayHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns this type for the shared constant. The same
    // constant must stay in step with both inflateInternal calls.
    return (FragmentPlayHistoryBinding)bind(component, view, 2131559205);
  }
}
