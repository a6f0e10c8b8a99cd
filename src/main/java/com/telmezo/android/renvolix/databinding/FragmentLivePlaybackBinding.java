/*
 * Declares the view fields and bindable variables for the fragment_live_playback data-binding
 * layout as an abstract ViewDataBinding. Every factory method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. They use
 * DataBindingUtil's default component unless a component is passed to a deprecated overload. The
 * three setters are abstract, so storing vm, toolbarvm or listener, and any view updates that
 * follow, come from a concrete subclass; the getters here only read the protected fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveplayback.LivePlaybackViewModel;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackControl;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayer;
import com.telmezo.android.renvolix.section.singnew.ToolbarViewModel;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

public abstract class FragmentLivePlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final SingleLineLyricView lyricView;

  @NonNull
  public final PlaybackControl playbackControl;

  @NonNull
  public final PlaybackPlayer playbackPlayer;

  @NonNull
  public final TextView recordEdit;

  @NonNull
  public final TextView recordRetry;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView textPublish;

  @NonNull
  public final TextView textPublishPrivate;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view; its own root
   * and fields are reached through it.
   */
  @NonNull
  public final ToolbarImageNewBinding toolbar;

  @NonNull
  public final TextView tvRecTitle;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtLimitShare;

  @NonNull
  public final TextView txtProgress;

  /**
   * Nothing in this class assigns the three bindable fields, so the getters return null until a
   * subclass setter stores a value.
   */
  @Bindable
  protected LivePlaybackViewModel mVm;

  @Bindable
  protected ToolbarViewModel mToolbarvm;

  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Protected so only subclasses construct it. _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding, and the remaining arguments are stored in declaration order.
   */
  protected FragmentLivePlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, LinearLayout bottomLayout, View divider1, EmptyView emptyView,
      FrameLayout layoutCover, SingleLineLyricView lyricView, PlaybackControl playbackControl,
      PlaybackPlayer playbackPlayer, TextView recordEdit, TextView recordRetry,
      RecyclerView recyclerView, SeekBar sbProgress, TextView textPublish,
      TextView textPublishPrivate, ToolbarImageNewBinding toolbar, TextView tvRecTitle,
      TextView txtDuration, TextView txtLimitShare, TextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bottomLayout = bottomLayout;
    this.divider1 = divider1;
    this.emptyView = emptyView;
    this.layoutCover = layoutCover;
    this.lyricView = lyricView;
    this.playbackControl = playbackControl;
    this.playbackPlayer = playbackPlayer;
    this.recordEdit = recordEdit;
    this.recordRetry = recordRetry;
    this.recyclerView = recyclerView;
    this.sbProgress = sbProgress;
    this.textPublish = textPublish;
    this.textPublishPrivate = textPublishPrivate;
    this.toolbar = toolbar;
    this.tvRecTitle = tvRecTitle;
    this.txtDuration = txtDuration;
    this.txtLimitShare = txtLimitShare;
    this.txtProgress = txtProgress;
  }

  /**
   * Abstract: the subclass implementation decides what happens with the value, and the annotation
   * permits null.
   */
  public abstract void setVm(@Nullable LivePlaybackViewModel vm);

  @Nullable
  public LivePlaybackViewModel getVm() {
    return mVm;
  }

  public abstract void setToolbarvm(@Nullable ToolbarViewModel toolbarvm);

  @Nullable
  public ToolbarViewModel getToolbarvm() {
    return mToolbarvm;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ from the deprecated ones only in supplying
    // DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLivePlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain ViewBinding classes, root and attachToRoot go straight to the library,
    // which attaches the view itself when attachToRoot is true.
    return ViewDataBinding.<FragmentLivePlaybackBinding>inflateInternal(inflater, R.layout.fragment_live_playback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and the caller must add it to a container.
    return ViewDataBinding.<FragmentLivePlaybackBinding>inflateInternal(inflater, R.layout.fragment_live_playback, null, false, component);
  }

  @Deprecated
  public static FragmentLivePlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, which is cast here to this class; the view is
    // expected to be the root of fragment_live_playback.
    return (FragmentLivePlaybackBinding)bind(component, view, R.layout.fragment_live_playback);
  }
}
