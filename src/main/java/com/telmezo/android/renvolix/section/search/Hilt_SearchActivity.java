/*
 * Base for SearchActivity that fills the activity's dependencies once, as soon as its context
 * becomes available. The constructor registers a listener that calls inject. inject asks the
 * component held by this instance to populate the concrete SearchActivity.
 */
package com.telmezo.android.renvolix.section.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.BaseKaraActivityWithBus;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchActivity<V extends ViewBinding> extends BaseKaraActivityWithBus<V> {
  /**
   * Stays true after the first inject, so any repeat calls do nothing.
   */
  private boolean injected = false;

  Hilt_SearchActivity() {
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
      // The flag is flipped first, so a throwing injection is not retried. The casts fail if this
      // is not a SearchActivity.
      injected = true;
      ((SearchActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((SearchActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
