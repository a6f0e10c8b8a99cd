/*
 * Exposes typed references to the playback screen's views. These include an app bar with a
 * collapse layout, a pager, a footer scroll view, a gift image button, three frame layouts, and
 * thirteen stubs wrapped in ViewStubProxy that are only inflated later. It also holds two bindable
 * values, a PlaybackViewModel and a click listener; callers set them through abstract setters that
 * the concrete subclass implements and read them back through the getters. Every inflate and bind
 * overload reaches ViewDataBinding with the same integer constant.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPager;
import com.telmezo.android.renvolix.widget.CollapseLayout;
import com.telmezo.android.renvolix.widget.PlaybackFrameLayout;
import com.telmezo.android.renvolix.widget.PlaybackNestedScrollView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Abstract: the subclass finds the views and supplies them to the constructor.
 */
public abstract class FragmentPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapseLayout collapsingLayout;

  @NonNull
  public final FrameLayout flCommentTag;

  @NonNull
  public final PlaybackNestedScrollView footerLayout;

  @NonNull
  public final RoundCornerImageView imgGiftBtn;

  @NonNull
  public final FrameLayout landscapeVideoPlaceholder;

  @NonNull
  public final PlaybackFrameLayout playbackContainer;

  @NonNull
  public final PlaybackPager playbackPager;

  @NonNull
  public final CoordinatorLayout scrollView;

  /**
   * The proxy fields are never null, but the view behind each stays a ViewStub until it is
   * inflated; only after that can the inflated view and its binding be reached through the proxy.
   */
  @NonNull
  public final ViewStubProxy stubMvLikeHint;

  @NonNull
  public final ViewStubProxy stubPlaybackShareForwardHint;

  @NonNull
  public final ViewStubProxy stubPurchaseCountDownTip;

  @NonNull
  public final View viewHomeBg;

  @NonNull
  public final ViewStubProxy viewStubChorus;

  @NonNull
  public final ViewStubProxy viewStubChorusMe;

  @NonNull
  public final ViewStubProxy viewStubChorusOtherVideo;

  @NonNull
  public final ViewStubProxy viewStubContent;

  @NonNull
  public final ViewStubProxy viewStubHint;

  @NonNull
  public final ViewStubProxy viewStubLimitShare;

  @NonNull
  public final ViewStubProxy viewStubLimitShareMe;

  @NonNull
  public final ViewStubProxy viewStubMe;

  @NonNull
  public final ViewStubProxy viewStubOther;

  @NonNull
  public final ViewStubProxy viewStubVideoBook;

  /**
   * Backing fields for the bindable values. They start null and are written by the subclass's
   * setters.
   */
  @Bindable
  protected PlaybackViewModel mVm;

  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Arguments after the first three are stored one to one in the final fields. Thirteen of them
   * share the ViewStubProxy type, so a swapped argument would compile and quietly bind the wrong
   * stub.
   */
  protected FragmentPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapseLayout collapsingLayout, FrameLayout flCommentTag,
      PlaybackNestedScrollView footerLayout, RoundCornerImageView imgGiftBtn,
      FrameLayout landscapeVideoPlaceholder, PlaybackFrameLayout playbackContainer,
      PlaybackPager playbackPager, CoordinatorLayout scrollView, ViewStubProxy stubMvLikeHint,
      ViewStubProxy stubPlaybackShareForwardHint, ViewStubProxy stubPurchaseCountDownTip,
      View viewHomeBg, ViewStubProxy viewStubChorus, ViewStubProxy viewStubChorusMe,
      ViewStubProxy viewStubChorusOtherVideo, ViewStubProxy viewStubContent,
      ViewStubProxy viewStubHint, ViewStubProxy viewStubLimitShare,
      ViewStubProxy viewStubLimitShareMe, ViewStubProxy viewStubMe, ViewStubProxy viewStubOther,
      ViewStubProxy viewStubVideoBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingLayout = collapsingLayout;
    this.flCommentTag = flCommentTag;
    this.footerLayout = footerLayout;
    this.imgGiftBtn = imgGiftBtn;
    this.landscapeVideoPlaceholder = landscapeVideoPlaceholder;
    this.playbackContainer = playbackContainer;
    this.playbackPager = playbackPager;
    this.scrollView = scrollView;
    this.stubMvLikeHint = stubMvLikeHint;
    this.stubPlaybackShareForwardHint = stubPlaybackShareForwardHint;
    this.stubPurchaseCountDownTip = stubPurchaseCountDownTip;
    this.viewHomeBg = viewHomeBg;
    this.viewStubChorus = viewStubChorus;
    this.viewStubChorusMe = viewStubChorusMe;
    this.viewStubChorusOtherVideo = viewStubChorusOtherVideo;
    this.viewStubContent = viewStubContent;
    this.viewStubHint = viewStubHint;
    this.viewStubLimitShare = viewStubLimitShare;
    this.viewStubLimitShareMe = viewStubLimitShareMe;
    this.viewStubMe = viewStubMe;
    this.viewStubOther = viewStubOther;
    this.viewStubVideoBook = viewStubVideoBook;
  }

  /**
   * Implemented by the subclass; getVm returns whatever was last set, or null.
   */
  public abstract void setVm(@Nullable PlaybackViewModel vm);

  @Nullable
  public PlaybackViewModel getVm() {
    return mVm;
  }

  /**
   * Same pattern as setVm, applied to the click listener.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root stays detached.
    return ViewDataBinding.<FragmentPlaybackBinding>inflateInternal(inflater, 2131559206, null, false, component);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets layout params be generated from the parent even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaybackBinding>inflateInternal(inflater, 2131559206, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the matching layout instead of inflating a new one.
   */
  public static FragmentPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns this type for the shared constant, which must match
    // the two inflateInternal calls.
    return (FragmentPlaybackBinding)bind(component, view, 2131559206);
  }
}
