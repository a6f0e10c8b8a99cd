/*
 * Declares the data-binding contract for the splash layout: four view fields, a bindable
 * SplashViewModel slot, and static factories. Every factory routes through ViewDataBinding with
 * R.layout.activity_splash, and the data binding runtime picks the concrete subclass from that
 * layout id. ActivitySplashBindingImpl fills the view fields from its constructor and supplies
 * setSplash.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.splash.SplashViewModel;
import com.telmezo.android.renvolix.widget.KaraCountDownView;
import com.telmezo.android.renvolix.widget.KaraSplashView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
	
  @NonNull
  public final TextView splashActivityCountDown;

  @NonNull
  public final KaraCountDownView splashActivityCountDownView;

  @NonNull
  public final KaraSplashView splashActivityImage;

  /**
   * A proxy for a ViewStub; the player views and their binding exist only after the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStubProxy stubSplashPlayer;

  /**
   * Written by the subclass's setSplash and read back by getSplash; it is null until a model is
   * set.
   */
  @Bindable
  protected SplashViewModel mSplash;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the superclass uses
   * it together with the root and the component.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView splashActivityCountDown, KaraCountDownView splashActivityCountDownView,
      KaraSplashView splashActivityImage, ViewStubProxy stubSplashPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashActivityCountDown = splashActivityCountDown;
    this.splashActivityCountDownView = splashActivityCountDownView;
    this.splashActivityImage = splashActivityImage;
    this.stubSplashPlayer = stubSplashPlayer;
  }

  public abstract void setSplash(@Nullable SplashViewModel splash);

  @Nullable
  public SplashViewModel getSplash() {
    return mSplash;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_splash, attaches it to root when attachToRoot is true, and
    // binds the result with the given component.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id maps to a subclass of this type; a view from another
    // layout gives a different binding.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
