/*
 * Declares the data-binding class for the fragment_recent_chat layout, exposing its RecyclerView,
 * empty view and SmartRefreshLayout as final fields. The static inflate and bind methods forward
 * to ViewDataBinding helpers keyed by the layout id, using the default binding component unless
 * one is passed in. Instances are built by the generated implementation subclass, which supplies
 * the views found in the inflated tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRecentChatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; the subclass
   * fills the three view fields from its mapped bindings array.
   */
  protected FragmentRecentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRv, EmptyView emptyView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRv = commonRv;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentRecentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as the default, which may be null when none
    // has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return ViewDataBinding.<FragmentRecentChatBinding>inflateInternal(inflater, R.layout.fragment_recent_chat, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentRecentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot go straight to the library inflater, so with attachToRoot true the
    // inflated tree is added to root.
    return ViewDataBinding.<FragmentRecentChatBinding>inflateInternal(inflater, R.layout.fragment_recent_chat, root, attachToRoot, bindingComponent);
  }

  public static FragmentRecentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library picks the binding class registered for fragment_recent_chat, and the cast fixes
    // the result to this type.
    return (FragmentRecentChatBinding)bind(bindingComponent, view, R.layout.fragment_recent_chat);
  }
}
