/*
 * Declares the data-binding class for the local playback screen: typed, non-null references to its
 * app bar, playback panels, lyric line, progress seek bar, publish and share controls, and an
 * included toolbar binding. It also declares three bindable variables: a click listener, a toolbar
 * view model and the screen's view model. Construction only passes views in, while inflate and
 * bind delegate to ViewDataBinding with R.layout.fragment_local_playback and a binding component,
 * defaulting to DataBindingUtil's default. The variable setters are abstract, so a subclass
 * decides how setting a variable leads to rebinding, while the getters just read the protected
 * fields.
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
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackViewModel;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIChorus;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIDuet;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackControl;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackMV;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayer;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackVisualizer;
import com.telmezo.android.renvolix.section.singnew.ToolbarViewModel;
import com.telmezo.android.renvolix.section.singnew.view.AIChorusEnterView;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

public abstract class FragmentLocalPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flMidiViewHolder;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutLimitShareTips;

  @NonNull
  public final AIChorusEnterView localAI;

  @NonNull
  public final SingleLineLyricView lyricView;

  @NonNull
  public final PlaybackMV playbackAnim;

  @NonNull
  public final PlaybackAIChorus playbackChorus;

  @NonNull
  public final PlaybackControl playbackControl;

  @NonNull
  public final PlaybackAIDuet playbackDuet;

  @NonNull
  public final PlaybackPlayer playbackPlayer;

  @NonNull
  public final PlaybackVisualizer playbackVisualizer;

  @NonNull
  public final TextView recordEdit;

  @NonNull
  public final TextView recordRetry;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView textPublish;

  @NonNull
  public final TextView textPublishPrivate;

  /**
   * A binding of an included layout rather than a raw view, so toolbar children are reached
   * through its own fields.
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
  public final TextView txtLimitShareTips;

  @NonNull
  public final TextView txtProgress;

  /**
   * Holds whatever the subclass stored; getListener returns it and yields null before anything is
   * stored.
   */
  @Bindable
  protected View.OnClickListener mListener;

  @Bindable
  protected ToolbarViewModel mToolbarvm;

  @Bindable
  protected LocalPlaybackViewModel mVm;

  /**
   * All views arrive already resolved; _localFieldCount goes to the superclass, which tracks that
   * many observable local fields.
   */
  protected FragmentLocalPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, LinearLayout bottomLayout, View divider1, EmptyView emptyView,
      FrameLayout flMidiViewHolder, FrameLayout layoutCover, LinearLayout layoutLimitShareTips,
      AIChorusEnterView localAI, SingleLineLyricView lyricView, PlaybackMV playbackAnim,
      PlaybackAIChorus playbackChorus, PlaybackControl playbackControl, PlaybackAIDuet playbackDuet,
      PlaybackPlayer playbackPlayer, PlaybackVisualizer playbackVisualizer, TextView recordEdit,
      TextView recordRetry, RecyclerView recyclerView, SeekBar sbProgress,
      LinearLayout scoreLayout, TextView textPublish, TextView textPublishPrivate,
      ToolbarImageNewBinding toolbar, TextView tvRecTitle, TextView txtDuration,
      TextView txtLimitShare, TextView txtLimitShareTips, TextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.bottomLayout = bottomLayout;
    this.divider1 = divider1;
    this.emptyView = emptyView;
    this.flMidiViewHolder = flMidiViewHolder;
    this.layoutCover = layoutCover;
    this.layoutLimitShareTips = layoutLimitShareTips;
    this.localAI = localAI;
    this.lyricView = lyricView;
    this.playbackAnim = playbackAnim;
    this.playbackChorus = playbackChorus;
    this.playbackControl = playbackControl;
    this.playbackDuet = playbackDuet;
    this.playbackPlayer = playbackPlayer;
    this.playbackVisualizer = playbackVisualizer;
    this.recordEdit = recordEdit;
    this.recordRetry = recordRetry;
    this.recyclerView = recyclerView;
    this.sbProgress = sbProgress;
    this.scoreLayout = scoreLayout;
    this.textPublish = textPublish;
    this.textPublishPrivate = textPublishPrivate;
    this.toolbar = toolbar;
    this.tvRecTitle = tvRecTitle;
    this.txtDuration = txtDuration;
    this.txtLimitShare = txtLimitShare;
    this.txtLimitShareTips = txtLimitShareTips;
    this.txtProgress = txtProgress;
  }

  /**
   * Abstract: the subclass stores the value and decides what rebinding follows; the signature
   * accepts null.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  /**
   * Plain read of the protected field; no rebind or pending-binding execution happens here.
   */
  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setToolbarvm(@Nullable ToolbarViewModel toolbarvm);

  @Nullable
  public ToolbarViewModel getToolbarvm() {
    return mToolbarvm;
  }

  public abstract void setVm(@Nullable LocalPlaybackViewModel vm);

  @Nullable
  public LocalPlaybackViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and builds the binding for it; the explicit type
    // argument fixes the return type without a cast here.
    return ViewDataBinding.<FragmentLocalPlaybackBinding>inflateInternal(inflater, R.layout.fragment_local_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent-generated layout params and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentLocalPlaybackBinding>inflateInternal(inflater, R.layout.fragment_local_playback, null, false, component);
  }

  public static FragmentLocalPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated hierarchy for this layout id; the superclass bind takes the
    // component first and returns a ViewDataBinding, hence the cast.
    return (FragmentLocalPlaybackBinding)bind(component, view, R.layout.fragment_local_playback);
  }
}
