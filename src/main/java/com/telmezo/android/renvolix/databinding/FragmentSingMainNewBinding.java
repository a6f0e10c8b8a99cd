/*
 * Holds typed references to the views of the fragment_sing_main_new layout and to four bindable
 * variables: two view models, a toolbar view model and a click listener. Callers get an instance
 * from inflate or bind, which pass the layout id and a binding component to ViewDataBinding. They
 * then supply the variables through the abstract setters and read them back with the getters.
 * Views declared as ViewStubProxy are placeholders until their stub is inflated. The toolbar is
 * exposed as a nested binding rather than as plain views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.SingMainViewModel;
import com.telmezo.android.renvolix.section.singnew.SingViewModel;
import com.telmezo.android.renvolix.section.singnew.ToolbarViewModel;
import com.telmezo.android.renvolix.section.singnew.view.AlphaSingHintTextView;
import com.telmezo.android.renvolix.section.singnew.view.HeadsetReminderView;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.SongLoadView;
import com.telmezo.basic.view.EdgeTransparentView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

/**
 * Abstract because the four variable setters are left to a subclass. Every view field is final and
 * set once in the constructor, so a view reference never changes for the life of the binding.
 */
public abstract class FragmentSingMainNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adviewHolder;

  /**
   * Like every ViewStubProxy field here, this wraps a ViewStub whose content is not in the
   * hierarchy until the stub is inflated. Code that touches those views should check isInflated
   * first or inflate through getViewStub.
   */
  @NonNull
  public final ViewStubProxy groupRecordVideoModeStub;

  @NonNull
  public final ImageView ivScoreToggle;

  @NonNull
  public final SongLoadView loadView;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final ViewStubProxy mvCdStub;

  @NonNull
  public final FrameLayout newUserGuideContainer;

  @NonNull
  public final ViewStubProxy normalLyricStub;

  @NonNull
  public final TextView offPractiseBtn;

  @NonNull
  public final ProgressBar progressBarSing;

  @NonNull
  public final TextView progressTextRecordVideoAudio;

  @NonNull
  public final ViewStubProxy recordChallengeTask;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ViewStubProxy scaleLyricTextGuideStub;

  @NonNull
  public final ImageView singHqBgView;

  @NonNull
  public final ViewStubProxy singModeGuide;

  @NonNull
  public final ViewStubProxy singSkipEndHintContainerStub;

  @NonNull
  public final ViewStubProxy singUgcGuideHintGuideStub;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView textPause;

  @NonNull
  public final TextView textState;

  @NonNull
  public final KaraGradientTextView textVipmusic;

  @NonNull
  public final View titleDivider;

  /**
   * A binding of its own for an included layout, so its views are reached as toolbar.<field>
   * rather than directly on this class.
   */
  @NonNull
  public final ToolbarTextNewBinding toolbar;

  @NonNull
  public final AlphaSingHintTextView txtGuide;

  @NonNull
  public final CftFrameLayout txtLimitContainer;

  @NonNull
  public final TextView txtLoadProgress;

  @NonNull
  public final TextView txtPriorLimit;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final ViewStubProxy ugcLyricStub;

  @NonNull
  public final View vScoreToggleBg;

  @NonNull
  public final ViewStubProxy videoActivityGuideHintStub;

  @NonNull
  public final FrameLayout videoEventContainer;

  @NonNull
  public final ViewStubProxy videoRecordNewUserStub;

  @NonNull
  public final FrameLayout viewBottom;

  @NonNull
  public final HeadsetReminderView viewHeadset;

  @NonNull
  public final EdgeTransparentView viewLyricEdge;

  @NonNull
  public final ImageView viewRedDot;

  @NonNull
  public final View viewScoreBg;

  @NonNull
  public final ViewStubProxy viewStubScore;

  @NonNull
  public final ViewStubProxy viewStubSingRecordChallengeCountdown;

  @NonNull
  public final ViewStubProxy volumeGuide;

  @Bindable
  protected SingViewModel mSvm;

  @Bindable
  protected View.OnClickListener mListener;

  @Bindable
  protected ToolbarViewModel mToolbarvm;

  @Bindable
  protected SingMainViewModel mVm;

  /**
   * Takes every view already located by the caller and stores it. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragmentSingMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adIcon, TextView adviewHolder, ViewStubProxy groupRecordVideoModeStub,
      ImageView ivScoreToggle, SongLoadView loadView, FrameLayout menuContainer,
      ViewStubProxy mvCdStub, FrameLayout newUserGuideContainer, ViewStubProxy normalLyricStub,
      TextView offPractiseBtn, ProgressBar progressBarSing, TextView progressTextRecordVideoAudio,
      ViewStubProxy recordChallengeTask, RelativeLayout root,
      ViewStubProxy scaleLyricTextGuideStub, ImageView singHqBgView, ViewStubProxy singModeGuide,
      ViewStubProxy singSkipEndHintContainerStub, ViewStubProxy singUgcGuideHintGuideStub,
      View statusBarView, TextView textPause, TextView textState, KaraGradientTextView textVipmusic,
      View titleDivider, ToolbarTextNewBinding toolbar, AlphaSingHintTextView txtGuide,
      CftFrameLayout txtLimitContainer, TextView txtLoadProgress, TextView txtPriorLimit,
      TextView txtProgress, ViewStubProxy ugcLyricStub, View vScoreToggleBg,
      ViewStubProxy videoActivityGuideHintStub, FrameLayout videoEventContainer,
      ViewStubProxy videoRecordNewUserStub, FrameLayout viewBottom, HeadsetReminderView viewHeadset,
      EdgeTransparentView viewLyricEdge, ImageView viewRedDot, View viewScoreBg,
      ViewStubProxy viewStubScore, ViewStubProxy viewStubSingRecordChallengeCountdown,
      ViewStubProxy volumeGuide) {
    // Java runs the base constructor before the assignments below, so these fields are still null
    // while super executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.adIcon = adIcon;
    this.adviewHolder = adviewHolder;
    this.groupRecordVideoModeStub = groupRecordVideoModeStub;
    this.ivScoreToggle = ivScoreToggle;
    this.loadView = loadView;
    this.menuContainer = menuContainer;
    this.mvCdStub = mvCdStub;
    this.newUserGuideContainer = newUserGuideContainer;
    this.normalLyricStub = normalLyricStub;
    this.offPractiseBtn = offPractiseBtn;
    this.progressBarSing = progressBarSing;
    this.progressTextRecordVideoAudio = progressTextRecordVideoAudio;
    this.recordChallengeTask = recordChallengeTask;
    this.root = root;
    this.scaleLyricTextGuideStub = scaleLyricTextGuideStub;
    this.singHqBgView = singHqBgView;
    this.singModeGuide = singModeGuide;
    this.singSkipEndHintContainerStub = singSkipEndHintContainerStub;
    this.singUgcGuideHintGuideStub = singUgcGuideHintGuideStub;
    this.statusBarView = statusBarView;
    this.textPause = textPause;
    this.textState = textState;
    this.textVipmusic = textVipmusic;
    this.titleDivider = titleDivider;
    this.toolbar = toolbar;
    this.txtGuide = txtGuide;
    this.txtLimitContainer = txtLimitContainer;
    this.txtLoadProgress = txtLoadProgress;
    this.txtPriorLimit = txtPriorLimit;
    this.txtProgress = txtProgress;
    this.ugcLyricStub = ugcLyricStub;
    this.vScoreToggleBg = vScoreToggleBg;
    this.videoActivityGuideHintStub = videoActivityGuideHintStub;
    this.videoEventContainer = videoEventContainer;
    this.videoRecordNewUserStub = videoRecordNewUserStub;
    this.viewBottom = viewBottom;
    this.viewHeadset = viewHeadset;
    this.viewLyricEdge = viewLyricEdge;
    this.viewRedDot = viewRedDot;
    this.viewScoreBg = viewScoreBg;
    this.viewStubScore = viewStubScore;
    this.viewStubSingRecordChallengeCountdown = viewStubSingRecordChallengeCountdown;
    this.volumeGuide = volumeGuide;
  }

  /**
   * getSvm returns mSvm, so it reflects a call to this setter only if the subclass writes that
   * field; the same holds for the other three setter and getter pairs.
   */
  public abstract void setSvm(@Nullable SingViewModel svm);

  @Nullable
  public SingViewModel getSvm() {
    return mSvm;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setToolbarvm(@Nullable ToolbarViewModel toolbarvm);

  @Nullable
  public ToolbarViewModel getToolbarvm() {
    return mToolbarvm;
  }

  public abstract void setVm(@Nullable SingMainViewModel vm);

  @Nullable
  public SingMainViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent, which stays null unless the app
   * installs one with setDefaultComponent.
   */
  @NonNull
  public static FragmentSingMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSingMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_sing_main_new through DataBindingUtil. With attachToRoot
    // false, a non-null root only supplies layout parameters; with true, the new hierarchy is
    // added to root.
    return ViewDataBinding.<FragmentSingMainNewBinding>inflateInternal(inflater, R.layout.fragment_sing_main_new, root, attachToRoot, component);
  }

  /**
   * Shorthand for a detached inflate that uses the default component.
   */
  @NonNull
  public static FragmentSingMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSingMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and its root view gets no parent
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<FragmentSingMainNewBinding>inflateInternal(inflater, R.layout.fragment_sing_main_new, null, false, component);
  }

  /**
   * For a view already inflated from fragment_sing_main_new, returns its binding using the default
   * component.
   */
  public static FragmentSingMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this class; the object actually returned is the
    // concrete subclass.
    return (FragmentSingMainNewBinding)bind(component, view, R.layout.fragment_sing_main_new);
  }
}
