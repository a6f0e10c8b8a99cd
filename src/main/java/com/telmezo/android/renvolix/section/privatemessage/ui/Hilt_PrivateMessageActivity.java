/*
 * Base for PrivateMessageActivity that fills the activity's dependencies once its context becomes
 * available. The constructor registers a listener, and the listener calls inject. inject then gets
 * the component held by this same instance and uses it to populate the concrete activity.
 */
package com.telmezo.android.renvolix.section.privatemessage.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PrivateMessageActivity<V extends ViewBinding> extends KaraActivity<V> {
  /**
   * Makes inject run the component at most once for each instance.
   */
  private boolean injected = false;

  Hilt_PrivateMessageActivity() {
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
      // The flag is set before injecting, so later calls do nothing, even if this one throws. The
      // cast throws ClassCastException if this object is not a PrivateMessageActivity.
      injected = true;
      ((PrivateMessageActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((PrivateMessageActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
