/*
 * Declares the data-binding class for the fragment_browser layout, exposing six views, among them
 * the web view, the refresh layout and the empty view, as public final fields. The non-deprecated
 * inflate and bind overloads fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Those pass the fragment_browser layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which return an instance of a concrete subclass. Callers therefore never
 * construct this type directly.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.jsbridge.MEKWebView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentBrowserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout browserFragmentContainer;

  @NonNull
  public final FrameLayout browserFragmentInputContainer;

  @NonNull
  public final MEKWebView browserWv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout fragmentBrowserRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding. The views are stored without checks, so a subclass must pass them in the
   * order declared here.
   */
  protected FragmentBrowserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout browserFragmentContainer,
      FrameLayout browserFragmentInputContainer, MEKWebView browserWv, EmptyView emptyView,
      FrameLayout fragmentBrowserRoot, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserFragmentContainer = browserFragmentContainer;
    this.browserFragmentInputContainer = browserFragmentInputContainer;
    this.browserWv = browserWv;
    this.emptyView = emptyView;
    this.fragmentBrowserRoot = fragmentBrowserRoot;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false, as the two-argument
    // overload below shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout id, and the cast relies
    // on the result being a FragmentBrowserBinding subclass.
    return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
  }
}
