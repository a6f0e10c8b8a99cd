/*
 * Declares the data-binding contract for the search main layout: three view fields, one of them
 * the included toolbar's own binding, plus a bindable SearchMainViewModel variable named vm. The
 * class is abstract, so setVm and the rebinding logic live in a subclass, while getVm only returns
 * the stored field. Every inflate and bind overload ends in ViewDataBinding. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.search.SearchMainViewModel;

public abstract class FragmentSearchMainBinding extends ViewDataBinding {
  @NonNull
  public final SearchLayoutToolbarBinding searchTopView;

  @NonNull
  public final FrameLayout subFragmentContainer;

  @NonNull
  public final RecyclerView suggestRecycler;

  @Bindable
  protected SearchMainViewModel mVm;

  protected FragmentSearchMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchLayoutToolbarBinding searchTopView, FrameLayout subFragmentContainer,
      RecyclerView suggestRecycler) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTopView = searchTopView;
    this.subFragmentContainer = subFragmentContainer;
    this.suggestRecycler = suggestRecycler;
  }

  public abstract void setVm(@Nullable SearchMainViewModel vm);

  @Nullable
  public SearchMainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and bind.
    return ViewDataBinding.<FragmentSearchMainBinding>inflateInternal(inflater, R.layout.fragment_search_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchMainBinding>inflateInternal(inflater, R.layout.fragment_search_main, null, false, component);
  }

  public static FragmentSearchMainBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the ViewDataBinding lookup for this layout id is cast to this type.
    return (FragmentSearchMainBinding)bind(component, view, R.layout.fragment_search_main);
  }
}
