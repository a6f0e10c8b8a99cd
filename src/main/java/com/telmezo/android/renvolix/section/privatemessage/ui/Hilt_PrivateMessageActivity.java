package com.telmezo.android.renvolix.section.privatemessage.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import qb.c_2;
import qb.e;

/**
 * Injects the PrivateMessageActivity subclass once, when its context first becomes available.
 */
public abstract class Hilt_PrivateMessageActivity<V extends ViewBinding> extends KaraActivity<V> {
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
    // Guard keeps injection to a single pass however often inject is called.
    if (!injected) {
      injected = true;
      ((PrivateMessageActivityInjector) ((c_2) e.a(this)).generatedComponent()).inject(((PrivateMessageActivity) e.a(this)));
    }
  }
}
