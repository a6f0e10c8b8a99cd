/*
 * Abstract data-binding class for a toolbar made of an EditText, an ImageView and a TextView, plus
 * a bindable SearchMainViewModel. Concrete subclasses supply setViewModel. This class stores the
 * views and routes every inflate and bind call to ViewDataBinding with one fixed layout resource.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.section.search.SearchMainViewModel;

public abstract class SearchLayoutToolbarBinding extends ViewDataBinding {
  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final TextView textCancel;

  @Bindable
  protected SearchMainViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed fields
   * with it.
   */
  protected SearchLayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editSearch, ImageView imageClear, TextView textCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.textCancel = textCancel;
  }

  /**
   * Abstract here; getViewModel reflects only what the implementation stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable SearchMainViewModel viewModel);

  @Nullable
  public SearchMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Matches the four-argument form with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SearchLayoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, typed here as this class.
    return ViewDataBinding.<SearchLayoutToolbarBinding>inflateInternal(inflater, 2131560533, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchLayoutToolbarBinding>inflateInternal(inflater, 2131560533, null, false, component);
  }

  @Deprecated
  public static SearchLayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view using the same layout resource as inflate and casts the result
    // to this type.
    return (SearchLayoutToolbarBinding)bind(component, view, 2131560533);
  }
}
