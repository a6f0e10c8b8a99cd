/*
 * Base activity that injects the concrete LiveInfoActivity through its generated component. Its
 * constructor registers a context-available listener, so injection is deferred until a context
 * becomes available instead of running in the constructor.
 */
package com.telmezo.android.renvolix.live;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveInfoActivity<V extends ViewBinding> extends KaraActivity<V> {
  private boolean injected = false;

  Hilt_LiveInfoActivity() {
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
    // The flag ensures only the first inject() call reaches the component.
    if (!injected) {
      injected = true;
      ((LiveInfoActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((LiveInfoActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
