/*
 * Declares the typed fields for the debug params layout, a toolbar and a RecyclerView, on top of
 * the data binding base class. The static inflate and bind methods never construct the object
 * themselves. They call into ViewDataBinding with the layout id, and the base class creates the
 * concrete subclass. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to a deprecated overload that takes one.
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

public abstract class ActivityDebugParamsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecycleview;

  @NonNull
  public final Toolbar settingToolbar;

  protected ActivityDebugParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecycleview, Toolbar settingToolbar) {
    // _localFieldCount tells the base class how many observable fields it must track for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecycleview = rvRecycleview;
    this.settingToolbar = settingToolbar;
  }

  @NonNull
  public static ActivityDebugParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_debug_params and lets the base class find and build the binding
    // object for that layout, using component for any binding adapters.
    return ViewDataBinding.<ActivityDebugParamsBinding>inflateInternal(inflater, R.layout.activity_debug_params, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDebugParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugParamsBinding>inflateInternal(inflater, R.layout.activity_debug_params, null, false, component);
  }

  public static ActivityDebugParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes that this layout id maps to an
    // ActivityDebugParamsBinding subclass.
    return (ActivityDebugParamsBinding)bind(component, view, R.layout.activity_debug_params);
  }
}
