/*
 * Declares the abstract data binding for one layout, in which every view with an id is a public
 * final field that the protected constructor fills once from a concrete subclass. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with the same layout id, and the bind overloads
 * reach ViewDataBinding.bind with that id. Inflating and binding an already-inflated view
 * therefore yield the same type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.widget.AvatarView;

public abstract class ActivityMicSettingBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView demoAvatar;

  @NonNull
  public final TextView demoDesc;

  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final TextView demoMicLabel;

  @NonNull
  public final TextView demoName;

  @NonNull
  public final TextView demoTime;

  @NonNull
  public final ConstraintLayout infoShowLabel;

  @NonNull
  public final RelativeLayout micDisable;

  @NonNull
  public final ImageView micDisableCheckbox;

  @NonNull
  public final RelativeLayout micEnable;

  @NonNull
  public final ImageView micEnableCheckbox;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final View statusBarView;

  /**
   * Receives views the subclass has already looked up and stores them unchanged. _localFieldCount
   * goes to ViewDataBinding to size its tracking of observable fields; the subclass shown passes
   * 0.
   */
  protected ActivityMicSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView demoAvatar, TextView demoDesc, TextView demoLabel, TextView demoMicLabel,
      TextView demoName, TextView demoTime, ConstraintLayout infoShowLabel,
      RelativeLayout micDisable, ImageView micDisableCheckbox, RelativeLayout micEnable,
      ImageView micEnableCheckbox, Toolbar settingToolbar, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demoAvatar = demoAvatar;
    this.demoDesc = demoDesc;
    this.demoLabel = demoLabel;
    this.demoMicLabel = demoMicLabel;
    this.demoName = demoName;
    this.demoTime = demoTime;
    this.infoShowLabel = infoShowLabel;
    this.micDisable = micDisable;
    this.micDisableCheckbox = micDisableCheckbox;
    this.micEnable = micEnable;
    this.micEnableCheckbox = micEnableCheckbox;
    this.settingToolbar = settingToolbar;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public static ActivityMicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so callers that never
    // pass a component get the same result as passing the default themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given inflater and returns its binding; with
    // attachToRoot true and a non-null root, the new view is added to root.
    return ViewDataBinding.<ActivityMicSettingBinding>inflateInternal(inflater, 2131558586, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityMicSettingBinding>inflateInternal(inflater, 2131558586, null, false, component);
  }

  public static ActivityMicSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMicSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding for this view and layout id, so the
    // result is cast down to this type.
    return (ActivityMicSettingBinding)bind(component, view, 2131558586);
  }
}
