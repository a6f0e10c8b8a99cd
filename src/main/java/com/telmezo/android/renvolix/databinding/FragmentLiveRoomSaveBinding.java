/*
 * Holds the views of the live-room save layout (a DownloadProgressView with hint and progress
 * text) together with two bindable inputs: a LiveRoomSaveViewModel and a click listener. A
 * subclass supplies the views and implements both setters, and the getters only read back the
 * protected fields. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_live_room_save, using either a given component or DataBindingUtil's default.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomSaveViewModel;
import com.telmezo.basic.view.DownloadProgressView;

public abstract class FragmentLiveRoomSaveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final DownloadProgressView progress;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtProgress;

  /**
   * Changed only through the abstract setVm and null until then.
   */
  @Bindable
  protected LiveRoomSaveViewModel mVm;

  /**
   * Stored by setListener and returned unchanged by getListener; null until set.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Stores the five views in parameter order. txtHint and txtProgress are both TextView, so
   * swapping them at a call site would still compile.
   */
  protected FragmentLiveRoomSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, DownloadProgressView progress, FrameLayout root, TextView txtHint,
      TextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.progress = progress;
    this.root = root;
    this.txtHint = txtHint;
    this.txtProgress = txtProgress;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setVm(@Nullable LiveRoomSaveViewModel vm);

  @Nullable
  public LiveRoomSaveViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. root and attachToRoot follow LayoutInflater's rules.
   */
  @NonNull
  public static FragmentLiveRoomSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveRoomSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view tree inflated from fragment_live_room_save, using the default
   * component.
   */
  public static FragmentLiveRoomSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveRoomSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveRoomSaveBinding>inflateInternal(inflater, R.layout.fragment_live_room_save, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveRoomSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveRoomSaveBinding>inflateInternal(inflater, R.layout.fragment_live_room_save, null, false, component);
  }

  @Deprecated
  public static FragmentLiveRoomSaveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveRoomSaveBinding)bind(component, view, R.layout.fragment_live_room_save);
  }
}
