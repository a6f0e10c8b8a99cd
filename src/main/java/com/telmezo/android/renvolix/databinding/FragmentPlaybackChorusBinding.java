/*
 * Holds typed references to a chorus list: a SmartRefreshLayout, a RecyclerViewX and an EmptyView.
 * It also holds a bindable PlaybackViewModel, which callers set through an abstract setter that
 * the concrete subclass implements. The static inflate and bind overloads all reach
 * ViewDataBinding with one shared integer constant; inflate builds a new view tree and bind wraps
 * one that already exists.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.RecyclerViewX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPlaybackChorusBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView chorusEmpty;

  @NonNull
  public final SmartRefreshLayout playbackChorusRl;

  @NonNull
  public final RecyclerViewX playbackChorusRv;

  /**
   * Starts null; getVm returns whatever the subclass's setVm last stored.
   */
  @Bindable
  protected PlaybackViewModel mVm;

  /**
   * The three views are stored once, in argument order, in the final fields.
   */
  protected FragmentPlaybackChorusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView chorusEmpty, SmartRefreshLayout playbackChorusRl,
      RecyclerViewX playbackChorusRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chorusEmpty = chorusEmpty;
    this.playbackChorusRl = playbackChorusRl;
    this.playbackChorusRv = playbackChorusRv;
  }

  public abstract void setVm(@Nullable PlaybackViewModel vm);

  @Nullable
  public PlaybackViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPlaybackChorusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaybackChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root stays detached.
    return ViewDataBinding.<FragmentPlaybackChorusBinding>inflateInternal(inflater, 2131559207, null, false, component);
  }

  @NonNull
  public static FragmentPlaybackChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaybackChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentPlaybackChorusBinding>inflateInternal(inflater, 2131559207, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static FragmentPlaybackChorusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaybackChorusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the layout matching the shared constant used in both
    // inflateInternal calls.
    return (FragmentPlaybackChorusBinding)bind(component, view, 2131559207);
  }
}
