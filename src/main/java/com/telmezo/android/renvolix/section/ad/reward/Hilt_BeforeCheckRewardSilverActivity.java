/*
 * Base activity that injects a BeforeCheckRewardSilverActivity's dependencies once a context is
 * available. The constructor registers a listener that calls inject, and inject casts this
 * activity to a component holder. It then takes the holder's generated component as a
 * BeforeCheckRewardSilverActivityInjector and passes itself to that injector.
 */
package com.telmezo.android.renvolix.section.ad.reward;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BeforeCheckRewardSilverActivity<V extends ViewBinding> extends KaraActivity<V> {
  private boolean injected = false;
  Hilt_BeforeCheckRewardSilverActivity() {
    super();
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
    // The flag makes later calls do nothing, whether they come from the listener or a subclass.
    if (!injected) {
      injected = true;
      BeforeCheckRewardSilverActivityInjector injector = ((BeforeCheckRewardSilverActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectBeforeCheckRewardSilverActivity((BeforeCheckRewardSilverActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
