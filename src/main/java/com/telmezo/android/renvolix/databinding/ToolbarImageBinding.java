/*
 * Declares the data-binding contract for the toolbar_image layout: four toolbar views plus two
 * bindable variables, a click listener and a ToolbarViewModel. The setters are abstract and are
 * implemented by ToolbarImageBindingImpl, which turns variable changes into view updates. Every
 * inflate and bind overload passes the toolbar_image layout id to ViewDataBinding, and the
 * non-deprecated ones supply DataBindingUtil's default component.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.ToolbarViewModel;

public abstract class ToolbarImageBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEnd;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Used by the bindings as the end icon's click handler; set it through setListener so that a
   * rebind is scheduled.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Source of the title and end-image LiveData; replacing it through setViewmodel makes the next
   * binding pass re-read and re-observe both.
   */
  @Bindable
  protected ToolbarViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl passes 2, one
   * for the title LiveData and one for the end-image LiveData.
   */
  protected ToolbarImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageView toolbarBack, ImageView toolbarEnd, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEnd = toolbarEnd;
    this.toolbarTitle = toolbarTitle;
  }

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public ToolbarViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable ToolbarViewModel viewmodel);

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with a non-null root and true the inflated
    // toolbar is added to it.
    return ViewDataBinding.<ToolbarImageBinding>inflateInternal(inflater, R.layout.toolbar_image, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarImageBinding>inflateInternal(inflater, R.layout.toolbar_image, null, false, component);
  }

  public static ToolbarImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarImageBinding)bind(component, view, R.layout.toolbar_image);
  }
}
