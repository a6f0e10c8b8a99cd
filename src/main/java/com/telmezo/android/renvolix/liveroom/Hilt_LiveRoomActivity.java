/*
 * Base activity that injects its Hilt dependencies as soon as a context is attached. The
 * constructor registers a context-available listener, and that callback calls inject(). inject()
 * casts this to the concrete LiveRoomActivity and hands it to LiveRoomActivityInjector from the
 * generated component.
 */
package com.telmezo.android.renvolix.liveroom;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.BaseKaraActivityWithBus;

public abstract class Hilt_LiveRoomActivity<V extends ViewBinding> extends BaseKaraActivityWithBus<V> {
  private boolean injected = false;

  Hilt_LiveRoomActivity() {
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
    // The flag is set before injecting, so any later inject() call is a no-op.
    if (!injected) {
      injected = true;
      ((LiveRoomActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((LiveRoomActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
