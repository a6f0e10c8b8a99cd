/*
 * Injects a SplashActivity's dependencies once, when its context becomes available: the
 * constructor registers a listener, and that listener calls inject(). inject() casts this to
 * GeneratedComponentManagerHolder, takes its component as a SplashActivityInjector and hands it
 * this as a SplashActivity, so the concrete subclass must be SplashActivity.
 */
package com.telmezo.android.renvolix.section.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity<V extends ViewBinding> extends KaraActivity<V> {
  /**
   * Set on the first inject() so any later call, from the listener or elsewhere, does nothing.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_SplashActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector call so a re-entrant inject() during injection returns at once.
      injected = true;
      ((SplashActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSplashActivity(((SplashActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
