/*
 * Declares the data-binding view of the family search screen: the views it holds, including a
 * nested toolbar binding, and two bindable view-model slots. Instances come from ViewDataBinding's
 * inflateInternal or bind, and the implementing subclass supplies the abstract setters. Every
 * public inflate and bind overload fills in DataBindingUtil's default component and funnels into
 * the deprecated overloads that take a component explicitly.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.family.ui.FamilySearchViewModel;
import com.telmezo.android.renvolix.section.search.SearchMainViewModel;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFamilySearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ConstraintLayout familySearchContainer;

  /**
   * This is a binding of the included toolbar layout rather than a View; the toolbar's views are
   * reached through that object's own fields.
   */
  @NonNull
  public final SearchLayoutToolbarBinding familySearchTop;

  @NonNull
  public final ConstraintLayout familySearchTopContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Assigned through setSearchVM in the subclass and read back by getSearchVM; null until a view
   * model is set.
   */
  @Bindable
  protected SearchMainViewModel mSearchVM;

  @Bindable
  protected FamilySearchViewModel mFamilySearchVM;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields this binding tracks, which
   * sizes its listener slots.
   */
  protected ActivityFamilySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRv, EmptyView emptyView, ConstraintLayout familySearchContainer,
      SearchLayoutToolbarBinding familySearchTop, ConstraintLayout familySearchTopContainer,
      SmartRefreshLayout refreshLayout, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRv = commonRv;
    this.emptyView = emptyView;
    this.familySearchContainer = familySearchContainer;
    this.familySearchTop = familySearchTop;
    this.familySearchTopContainer = familySearchTopContainer;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  public abstract void setSearchVM(@Nullable SearchMainViewModel searchVM);

  @Nullable
  public SearchMainViewModel getSearchVM() {
    return mSearchVM;
  }

  public abstract void setFamilySearchVM(@Nullable FamilySearchViewModel familySearchVM);

  @Nullable
  public FamilySearchViewModel getFamilySearchVM() {
    return mFamilySearchVM;
  }

  @NonNull
  public static ActivityFamilySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true, the
    // layout is also added to root.
    return ViewDataBinding.<ActivityFamilySearchBinding>inflateInternal(inflater, 2131558527, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFamilySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilySearchBinding>inflateInternal(inflater, 2131558527, null, false, component);
  }

  public static ActivityFamilySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind resolves the binding for this layout id and
    // returns it as a plain ViewDataBinding.
    return (ActivityFamilySearchBinding)bind(component, view, 2131558527);
  }
}
