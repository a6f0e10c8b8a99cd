/*
 * Declares the abstract data binding for one layout, with twenty public final view fields. These
 * include a Toolbar, a SwipeRecyclerView and a SmartRefreshLayout with a custom header, a
 * ProgressBar, and several ImageView, TextView and LinearLayout controls. The static inflate and
 * bind overloads all funnel into ViewDataBinding's inflateInternal or bind with one fixed layout
 * resource id, using DataBindingUtil's default component when none is given. A concrete subclass,
 * such as the one whose constructor passes views from its bindings array, fills the fields through
 * the protected constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.widget.recyclerview.KaraRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSelectDesc;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final SwipeRecyclerView historyRv;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final Toolbar historyToolbar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar pbEmpty;

  @NonNull
  public final KaraRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectDesc;

  @NonNull
  public final TextView tvToolRight;

  /**
   * Only subclasses call this. Arguments are matched to fields by position, so a subclass must
   * pass views in exactly this parameter order. The first three arguments go to ViewDataBinding
   * unchanged.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSelectDesc, FrameLayout emptyView, SwipeRecyclerView historyRv,
      TextView historyTitle, Toolbar historyToolbar, ImageView ivDelete, ImageView ivEmpty,
      ImageView ivSelectAll, LinearLayout llDelete, LinearLayout llEmpty, ProgressBar pbEmpty,
      KaraRefreshHeader refreshHeader, SmartRefreshLayout refreshLayout,
      FrameLayout rootContainer, View statusBarView, TextView tvDelete, TextView tvEmpty,
      TextView tvSelectAll, TextView tvSelectDesc, TextView tvToolRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectDesc = clSelectDesc;
    this.emptyView = emptyView;
    this.historyRv = historyRv;
    this.historyTitle = historyTitle;
    this.historyToolbar = historyToolbar;
    this.ivDelete = ivDelete;
    this.ivEmpty = ivEmpty;
    this.ivSelectAll = ivSelectAll;
    this.llDelete = llDelete;
    this.llEmpty = llEmpty;
    this.pbEmpty = pbEmpty;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.statusBarView = statusBarView;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectDesc = tvSelectDesc;
    this.tvToolRight = tvToolRight;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the Object-component overload below, which inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers that pass a parent need not know about components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload uses this same layout resource id. Changing it in one place
    // but not the others would make inflate and bind address different layouts.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, 2131558543, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, 2131558543, null, false, component);
  }

  public static ActivityHistoryBinding bind(@NonNull View view) {
    // Unlike inflate, this expects a view tree that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library's bind returns for this layout id. The cast throws
    // ClassCastException if that binding is of another type.
    return (ActivityHistoryBinding)bind(component, view, 2131558543);
  }
}
