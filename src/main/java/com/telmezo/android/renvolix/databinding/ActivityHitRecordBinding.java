/*
 * Exposes nine views of one layout as public final fields, among them an EmptyView, a Toolbar, and
 * a SwipeRecyclerView inside a SmartRefreshLayout. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the same layout resource id, taking
 * DataBindingUtil's default component when none is passed. A subclass then fills the fields
 * through the protected constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityHitRecordBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView hitRecordEdit;

  @NonNull
  public final TextView hitRecordEditInfo;

  @NonNull
  public final TextView hitRecordNum;

  @NonNull
  public final LinearLayout hitRecordNumContainer;

  @NonNull
  public final SwipeRecyclerView hitRecordRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments land in fields by position, so subclasses must pass views in this parameter order.
   * The first three go to ViewDataBinding untouched.
   */
  protected ActivityHitRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, ImageView hitRecordEdit, TextView hitRecordEditInfo,
      TextView hitRecordNum, LinearLayout hitRecordNumContainer, SwipeRecyclerView hitRecordRv,
      SmartRefreshLayout refreshLayout, View statusBarView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.hitRecordEdit = hitRecordEdit;
    this.hitRecordEditInfo = hitRecordEditInfo;
    this.hitRecordNum = hitRecordNum;
    this.hitRecordNumContainer = hitRecordNumContainer;
    this.hitRecordRv = hitRecordRv;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityHitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the Object-component overload, so the inflated view gets no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout resource id as every other overload here; changing only one would split inflate
    // from bind.
    return ViewDataBinding.<ActivityHitRecordBinding>inflateInternal(inflater, 2131558544, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHitRecordBinding>inflateInternal(inflater, 2131558544, null, false, component);
  }

  public static ActivityHitRecordBinding bind(@NonNull View view) {
    // Expects a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHitRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the library returns a binding of another type for this layout
    // id.
    return (ActivityHitRecordBinding)bind(component, view, 2131558544);
  }
}
