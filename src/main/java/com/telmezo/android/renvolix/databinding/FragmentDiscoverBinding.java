/*
 * Declares the data-binding holder for the fragment_discover layout and exposes five of its views
 * as public final fields. The bind and inflate overloads that take no component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads delegate to
 * ViewDataBinding's static helpers with R.layout.fragment_discover and cast the returned
 * ViewDataBinding back to this type.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {

  @NonNull
  public final MagicIndicator discoverMagicIndicator;

  @NonNull
  public final ViewPager2 discoverViewpager;

  @NonNull
  public final View statusBarView;

  /**
   * A ViewStubProxy rather than a plain view, because a ViewStub is replaced by its layout only
   * when inflated; the proxy keeps the stub and, after inflation, the inflated view and its
   * binding.
   */
  @NonNull
  public final ViewStubProxy stubDiscoverUploadManager;

  @NonNull
  public final View viewDivider;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentDiscoverBindingImpl passes 0.
   */
  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator discoverMagicIndicator, ViewPager2 discoverViewpager, View statusBarView,
      ViewStubProxy stubDiscoverUploadManager, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverMagicIndicator = discoverMagicIndicator;
    this.discoverViewpager = discoverViewpager;
    this.statusBarView = statusBarView;
    this.stubDiscoverUploadManager = stubDiscoverUploadManager;
    this.viewDivider = viewDivider;
  }

  public static FragmentDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attachToRoot leave the inflated view detached from any container.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDiscoverBinding)inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, component);
  }
}
