/*
 * Declares the data binding for the playback_header layout. Its public fields expose plain views,
 * custom playback widgets, an included teach-sing binding and several ViewStubProxy holders for
 * parts inflated on demand. Two bindable variables, a click listener and a PlaybackViewModel, feed
 * the layout's expressions. The class is abstract: the static inflate and bind methods obtain the
 * concrete instance for R.layout.playback_header from the data binding library, resolved against
 * the default binding component unless one is passed. Callers set the variables through
 * setListener and setVm after obtaining the binding, and read them back with the getters.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIChorus;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIDuet;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackControl;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackLyricWidget;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackMV;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayer;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackVisualizer;
import com.telmezo.android.renvolix.section.playback.quickgift.PlaybackGift;
import com.telmezo.android.renvolix.widget.danmaku.DanmakuView;

public abstract class PlaybackHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSing;

  @NonNull
  public final View controlFooterView;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final FrameLayout flMidi;

  @NonNull
  public final View footerBgView;

  @NonNull
  public final View layoutProgress;

  @NonNull
  public final PlaybackMV playbackAnim;

  @NonNull
  public final FrameLayout playbackBookNeedBuyPlaceholder;

  @NonNull
  public final ImageView playbackBtnRotationScreen;

  @NonNull
  public final PlaybackAIChorus playbackChorus;

  @NonNull
  public final PlaybackControl playbackControl;

  @NonNull
  public final PlaybackAIDuet playbackDuet;

  @NonNull
  public final PlaybackGift playbackGift;

  @NonNull
  public final PlaybackLyricWidget playbackLyric;

  @NonNull
  public final PlaybackPlayer playbackPlayer;

  @NonNull
  public final PlaybackVisualizer playbackVisualizer;

  @NonNull
  public final SeekBar progressBar;

  /**
   * A ViewStubProxy wraps a ViewStub whose views exist only after it is inflated, so check
   * isInflated or inflate it before reaching its root or binding.
   */
  @NonNull
  public final ViewStubProxy stubQuickSendGiftButton;

  /**
   * Binding of an included layout, which gives typed access to that layout's views through its own
   * fields.
   */
  @NonNull
  public final ItemTeachSingMvPlayFreeUseWidgetBinding teachSingWidget;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final ViewStubProxy viewStubEnterAnim;

  @NonNull
  public final ViewStubProxy viewStubMvHashTag;

  @NonNull
  public final ViewStubProxy viewStubPlayTagLayout;

  @NonNull
  public final ViewStubProxy viewStubReward;

  @NonNull
  public final ViewStubProxy viewStubSeriesGiftLayer;

  @NonNull
  public final ViewStubProxy viewStubVideoInfo;

  /**
   * Backing field for the listener variable; getListener reads it here, while the concrete
   * setListener implementation writes it.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Backing field for the view-model variable; getVm reads it, while the concrete setVm
   * implementation writes it.
   */
  @Bindable
  protected PlaybackViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; every other
   * argument is stored unchanged in the matching field.
   */
  protected PlaybackHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSing, View controlFooterView, FrameLayout coverContainer,
      DanmakuView danmakuView, FrameLayout flMidi, View footerBgView, View layoutProgress,
      PlaybackMV playbackAnim, FrameLayout playbackBookNeedBuyPlaceholder,
      ImageView playbackBtnRotationScreen, PlaybackAIChorus playbackChorus,
      PlaybackControl playbackControl, PlaybackAIDuet playbackDuet, PlaybackGift playbackGift,
      PlaybackLyricWidget playbackLyric, PlaybackPlayer playbackPlayer,
      PlaybackVisualizer playbackVisualizer, SeekBar progressBar,
      ViewStubProxy stubQuickSendGiftButton,
      ItemTeachSingMvPlayFreeUseWidgetBinding teachSingWidget, TextView textDuration,
      TextView textProgress, ViewStubProxy viewStubEnterAnim, ViewStubProxy viewStubMvHashTag,
      ViewStubProxy viewStubPlayTagLayout, ViewStubProxy viewStubReward,
      ViewStubProxy viewStubSeriesGiftLayer, ViewStubProxy viewStubVideoInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSing = btnSing;
    this.controlFooterView = controlFooterView;
    this.coverContainer = coverContainer;
    this.danmakuView = danmakuView;
    this.flMidi = flMidi;
    this.footerBgView = footerBgView;
    this.layoutProgress = layoutProgress;
    this.playbackAnim = playbackAnim;
    this.playbackBookNeedBuyPlaceholder = playbackBookNeedBuyPlaceholder;
    this.playbackBtnRotationScreen = playbackBtnRotationScreen;
    this.playbackChorus = playbackChorus;
    this.playbackControl = playbackControl;
    this.playbackDuet = playbackDuet;
    this.playbackGift = playbackGift;
    this.playbackLyric = playbackLyric;
    this.playbackPlayer = playbackPlayer;
    this.playbackVisualizer = playbackVisualizer;
    this.progressBar = progressBar;
    this.stubQuickSendGiftButton = stubQuickSendGiftButton;
    this.teachSingWidget = teachSingWidget;
    this.textDuration = textDuration;
    this.textProgress = textProgress;
    this.viewStubEnterAnim = viewStubEnterAnim;
    this.viewStubMvHashTag = viewStubMvHashTag;
    this.viewStubPlayTagLayout = viewStubPlayTagLayout;
    this.viewStubReward = viewStubReward;
    this.viewStubSeriesGiftLayer = viewStubSeriesGiftLayer;
    this.viewStubVideoInfo = viewStubVideoInfo;
  }

  /**
   * Implemented by the concrete binding that inflate or bind returns, not by this class.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Implemented by the concrete binding, like setListener.
   */
  public abstract void setVm(@Nullable PlaybackViewModel vm);

  @Nullable
  public PlaybackViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, filling in the component configured globally through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no root and no attaching, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.playback_header and returns the binding registered for
    // that layout id; root and attachToRoot behave as they do for LayoutInflater.
    return ViewDataBinding.<PlaybackHeaderBinding>inflateInternal(inflater, R.layout.playback_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaybackHeaderBinding>inflateInternal(inflater, R.layout.playback_header, null, false, component);
  }

  /**
   * Binds a view that was already inflated from playback_header, using the default component.
   */
  public static PlaybackHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up the binding for this layout id, and the cast narrows it to this
    // type; view is expected to be the root of a playback_header layout.
    return (PlaybackHeaderBinding)bind(component, view, R.layout.playback_header);
  }
}
