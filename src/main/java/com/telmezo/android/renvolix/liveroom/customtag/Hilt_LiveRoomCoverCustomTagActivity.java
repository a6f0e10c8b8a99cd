/*
 * Base for LiveRoomCoverCustomTagActivity that performs its field injection once. The constructor
 * registers a listener, so inject runs as soon as the activity's context is available. inject
 * fetches this activity's component, casts it to CoverCustomTagActivityInjector and passes the
 * activity in, cast to its concrete subclass.
 */
package com.telmezo.android.renvolix.liveroom.customtag;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveRoomCoverCustomTagActivity<V extends ViewBinding> extends KaraActivity<V> {
  private boolean injected = false;

  Hilt_LiveRoomCoverCustomTagActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_LiveRoomCoverCustomTagActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every later call into a no-op, so injection never happens twice.
    if (!injected) {
      injected = true;
      ((CoverCustomTagActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((LiveRoomCoverCustomTagActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
