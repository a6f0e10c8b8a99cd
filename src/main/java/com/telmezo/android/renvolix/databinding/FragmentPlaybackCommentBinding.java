/*
 * Declares the view handles and view-model slot for the playback comment layout. Its static
 * factories turn that layout into a binding, either by inflating it or by wrapping an existing
 * view. Every factory ends in ViewDataBinding's own inflate or bind routine for
 * R.layout.fragment_playback_comment. The concrete subclass that comes back supplies setVm and the
 * binding logic. The variants without a component argument pass DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPlaybackCommentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written by the subclass's setVm and read back by getVm; it stays null until a model is set.
   */
  @Bindable
  protected PlaybackViewModel mVm;

  /**
   * The views arrive already resolved from the inflated layout; the local field count tells the
   * superclass how many observable fields the subclass watches.
   */
  protected FragmentPlaybackCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, EmptyView emptyView, RecyclerView recyclerComment,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyView = emptyView;
    this.recyclerComment = recyclerComment;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable PlaybackViewModel vm);

  @Nullable
  public PlaybackViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPlaybackCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaybackCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the data binding runtime maps this layout to a subclass of this
    // type.
    return (FragmentPlaybackCommentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_playback_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaybackCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaybackCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPlaybackCommentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_playback_comment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; no new views are created.
   */
  public static FragmentPlaybackCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static FragmentPlaybackCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPlaybackCommentBinding)bind(component, view, R.layout.fragment_playback_comment);
  }
}
