/*
 * Abstract data-binding class for a toolbar layout with two TextViews, a back ImageView and an end
 * ImageView, plus two bindable variables: a click listener and a ToolbarViewModel. Every static
 * inflate and bind entry point ends in a ViewDataBinding call with the same layout id. That call
 * builds the concrete subclass, which implements the setters. The getters here only return the
 * protected fields those setters write. Callers set the variables, and the subclass pushes them to
 * the views on its next binding pass.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.section.singnew.ToolbarViewModel;

public abstract class ToolbarImageNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView hasHq;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEnd;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Written only by the subclass's setListener. Reading it through getListener does not trigger a
   * rebind.
   */
  @Bindable
  protected View.OnClickListener mListener;

  @Bindable
  protected ToolbarViewModel mViewmodel;

  protected ToolbarImageNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hasHq, Toolbar toolbar, ImageView toolbarBack, ImageView toolbarEnd,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasHq = hasHq;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEnd = toolbarEnd;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Abstract so the implementation can record which parts changed and schedule a rebind, on top of
   * storing the value.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Like setListener, the implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable ToolbarViewModel viewmodel);

  @Nullable
  public ToolbarViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ToolbarImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one. The four-argument
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must be the same one used by the other inflate overload and by bind.
    // Otherwise the returned binding would belong to a different layout.
    return ViewDataBinding.<ToolbarImageNewBinding>inflateInternal(inflater, 2131560635, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolbarImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarImageNewBinding>inflateInternal(inflater, 2131560635, null, false, component);
  }

  public static ToolbarImageNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarImageNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout. The framework chooses the
    // concrete class by the layout id passed here.
    return (ToolbarImageNewBinding)bind(component, view, 2131560635);
  }
}
