/*
 * Holds typed references to the views of the fragment_sing_publish_permission layout, together
 * with a click listener and a view model as bindable variables. The layout has two clickable mode
 * containers, each with a title, a description and a select icon, plus a back icon and a root
 * LinearLayout. Every static inflate and bind method routes to ViewDataBinding with that layout
 * id. Each returns the concrete subclass, which owns the setter logic and pushes variable values
 * into the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.SingPublishPermissionViewModel;

public abstract class FragmentSingPublishPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout modePrivate;

  @NonNull
  public final ConstraintLayout modePublic;

  @NonNull
  public final TextView privateDesc;

  @NonNull
  public final ImageView privateSelect;

  @NonNull
  public final TextView privateTitle;

  @NonNull
  public final TextView publicDesc;

  @NonNull
  public final ImageView publicSelect;

  @NonNull
  public final TextView publicTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * One listener is shared by the clickable views; the subclass setter stores it here and
   * schedules a rebind, and getListener only reads it back.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * The subclass reads its private-mode state to choose which select icon to show; null is allowed
   * and is treated as not private.
   */
  @Bindable
  protected SingPublishPermissionViewModel mViewModel;

  /**
   * The subclass passes views it has already cast out of its bindings array; _localFieldCount
   * tells the base class how many observable fields it may register.
   */
  protected FragmentSingPublishPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout modePrivate, ConstraintLayout modePublic,
      TextView privateDesc, ImageView privateSelect, TextView privateTitle, TextView publicDesc,
      ImageView publicSelect, TextView publicTitle, LinearLayout rootView, ImageView toolbarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modePrivate = modePrivate;
    this.modePublic = modePublic;
    this.privateDesc = privateDesc;
    this.privateSelect = privateSelect;
    this.privateTitle = privateTitle;
    this.publicDesc = publicDesc;
    this.publicSelect = publicSelect;
    this.publicTitle = publicTitle;
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
  }

  /**
   * Abstract so the concrete binding can flag the listener as changed and request a rebind, which
   * a plain field write would skip.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable SingPublishPermissionViewModel viewModel);

  @Nullable
  public SingPublishPermissionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters and
   * the inflated view is not added to it.
   */
  @NonNull
  public static FragmentSingPublishPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSingPublishPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingPublishPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPublishPermissionBinding>inflateInternal(inflater,
        R.layout.fragment_sing_publish_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSingPublishPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPublishPermissionBinding>inflateInternal(inflater, R.layout.fragment_sing_publish_permission, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static FragmentSingPublishPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingPublishPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSingPublishPermissionBinding)bind(component, view, R.layout.fragment_sing_publish_permission);
  }
}
