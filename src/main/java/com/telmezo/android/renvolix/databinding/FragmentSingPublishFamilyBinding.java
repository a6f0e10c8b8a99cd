/*
 * Declares the data-binding class for the fragment_sing_publish_family layout. It holds final
 * fields for its views and two bindable variables, a click listener and a SingPublishViewModel,
 * whose setters a concrete subclass must implement. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout's id, and bind goes to the library's bind. When
 * the caller gives no component, the default DataBindingUtil component is used. The getters return
 * whatever the subclass last stored, or null before any set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.SingPublishViewModel;
import com.telmezo.android.renvolix.section.singnew.view.FamilyPublishItemView;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentSingPublishFamilyBinding extends ViewDataBinding {
  /**
   * One of three FamilyPublishItemView views in this layout; the others are joinedFamilyContainer
   * and meFamilyContainer.
   */
  @NonNull
  public final FamilyPublishItemView allFamilyContainer;

  @NonNull
  public final ConstraintLayout familyPublicController;

  /**
   * KaraSwitch widget next to familyPublicController; this class only holds the reference.
   */
  @NonNull
  public final KaraSwitch familyPublicSwitch;

  @NonNull
  public final RecyclerView familyRecyclerView;

  @NonNull
  public final LinearLayout familySyncContainer;

  @NonNull
  public final FamilyPublishItemView joinedFamilyContainer;

  @NonNull
  public final FamilyPublishItemView meFamilyContainer;

  /**
   * Refresh container from the SmartRefreshLayout library. Its callbacks are not set here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Stored by the subclass's setListener; getListener returns it as last set.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Stored by the subclass's setViewModel; it stays null until that setter runs.
   */
  @Bindable
  protected SingPublishViewModel mViewModel;

  /**
   * Protected, so instances come from the data-binding library after inflation. The view arguments
   * arrive already resolved from the inflated tree.
   */
  protected FragmentSingPublishFamilyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FamilyPublishItemView allFamilyContainer,
      ConstraintLayout familyPublicController, KaraSwitch familyPublicSwitch,
      RecyclerView familyRecyclerView, LinearLayout familySyncContainer,
      FamilyPublishItemView joinedFamilyContainer, FamilyPublishItemView meFamilyContainer,
      SmartRefreshLayout refreshLayout, ImageView toolbarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFamilyContainer = allFamilyContainer;
    this.familyPublicController = familyPublicController;
    this.familyPublicSwitch = familyPublicSwitch;
    this.familyRecyclerView = familyRecyclerView;
    this.familySyncContainer = familySyncContainer;
    this.joinedFamilyContainer = joinedFamilyContainer;
    this.meFamilyContainer = meFamilyContainer;
    this.refreshLayout = refreshLayout;
    this.toolbarBack = toolbarBack;
  }

  /**
   * The implementation must store listener in mListener and schedule a rebind so views use the new
   * value.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable SingPublishViewModel viewModel);

  @Nullable
  public SingPublishViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSingPublishFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a view tree
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSingPublishFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingPublishFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaches the root to parent only when attachToParent is true. With false, parent may be
    // null.
    return ViewDataBinding.<FragmentSingPublishFamilyBinding>inflateInternal(inflater, R.layout.fragment_sing_publish_family, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSingPublishFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPublishFamilyBinding>inflateInternal(inflater, R.layout.fragment_sing_publish_family, null, false, component);
  }

  public static FragmentSingPublishFamilyBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingPublishFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_sing_publish_family tree, for which the
    // library creates this binding type.
    return (FragmentSingPublishFamilyBinding)bind(component, view, R.layout.fragment_sing_publish_family);
  }
}
