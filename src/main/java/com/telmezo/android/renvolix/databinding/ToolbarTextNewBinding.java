/*
 * Abstract data-binding class for a toolbar layout with a back image, an end text, an end image, a
 * title and one more TextView, plus two bindable variables: a click listener and a
 * ToolbarViewModel. Every inflate and bind entry point ends in ViewDataBinding with one shared
 * layout id, which builds the concrete subclass that implements the setters. The getters only
 * return the protected fields those setters write. Both the end text and the end image exist as
 * separate views.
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

public abstract class ToolbarTextNewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarEnd;

  /**
   * In the implementation, this view receives the same click listener as toolbarBack and
   * toolbarEnd, but no bound content.
   */
  @NonNull
  public final ImageView toolbarEndImg;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Found by id alone in the implementation. No binding expression writes to it.
   */
  @NonNull
  public final TextView toolbarUseless;

  @Bindable
  protected View.OnClickListener mListener;

  @Bindable
  protected ToolbarViewModel mViewmodel;

  protected ToolbarTextNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageView toolbarBack, TextView toolbarEnd, ImageView toolbarEndImg,
      TextView toolbarTitle, TextView toolbarUseless) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEnd = toolbarEnd;
    this.toolbarEndImg = toolbarEndImg;
    this.toolbarTitle = toolbarTitle;
    this.toolbarUseless = toolbarUseless;
  }

  /**
   * Abstract so the implementation can mark the listener dirty and schedule a rebind when storing
   * it.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * The implementation also marks the viewmodel dirty, which makes the next pass re-read both of
   * its LiveData fields.
   */
  public abstract void setViewmodel(@Nullable ToolbarViewModel viewmodel);

  @Nullable
  public ToolbarViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ToolbarTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarTextNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must match the one used in the other inflate overload and in bind, so every
    // entry point builds the same binding class.
    return ViewDataBinding.<ToolbarTextNewBinding>inflateInternal(inflater, 2131560637, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolbarTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches to a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ToolbarTextNewBinding>inflateInternal(inflater, 2131560637, null, false, component);
  }

  public static ToolbarTextNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarTextNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework picks the concrete class from the layout id. The cast holds only for views
    // inflated from this layout.
    return (ToolbarTextNewBinding)bind(component, view, 2131560637);
  }
}
