/*
 * Declares the typed fields and factory methods for a data-bound layout holding a DragContainer, a
 * LyricView and a FrameLayout, plus a bindable SingMainViewModel variable. Every factory routes to
 * the ViewDataBinding helpers with the layout resource id. The overloads without a component
 * argument fill it from DataBindingUtil.getDefaultComponent(). The variable is set through the
 * abstract setVm, so concrete instances come from a subclass that the data binding helpers return.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.SingMainViewModel;
import com.telmezo.android.renvolix.widget.DragContainer;
import com.telmezo.basic.view.lyric.LyricView;

public abstract class LayoutRecordNormalLyricContainerBinding extends ViewDataBinding {
  @NonNull
  public final DragContainer dragContainer;

  @NonNull
  public final LyricView viewLyric;

  @NonNull
  public final FrameLayout viewLyricContainer;

  /**
   * Starts as null, so getVm returns null before any view model is set.
   */
  @Bindable
  protected SingMainViewModel mVm;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected LayoutRecordNormalLyricContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragContainer dragContainer, LyricView viewLyric,
      FrameLayout viewLyricContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragContainer = dragContainer;
    this.viewLyric = viewLyric;
    this.viewLyricContainer = viewLyricContainer;
  }

  public abstract void setVm(@Nullable SingMainViewModel vm);

  @Nullable
  public SingMainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutRecordNormalLyricContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecordNormalLyricContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRecordNormalLyricContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordNormalLyricContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordNormalLyricContainerBinding>inflateInternal(inflater, R.layout.layout_record_normal_lyric_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutRecordNormalLyricContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordNormalLyricContainerBinding>inflateInternal(inflater, R.layout.layout_record_normal_lyric_container, null, false, component);
  }

  @Deprecated
  public static LayoutRecordNormalLyricContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the helper's result to this type for the given layout id.
    return (LayoutRecordNormalLyricContainerBinding)bind(component, view, R.layout.layout_record_normal_lyric_container);
  }
}
