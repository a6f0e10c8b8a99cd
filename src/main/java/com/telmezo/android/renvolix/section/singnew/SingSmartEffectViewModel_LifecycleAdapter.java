/*
 * Forwards lifecycle events to a SingSmartEffectViewModel. Only ON_START calls its start() method;
 * the ON_ANY pass and all other events do nothing.
 */
package com.telmezo.android.renvolix.section.singnew;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * ADAPTER: Generated Lifecycle Adapter for lifecycles
 */
public class SingSmartEffectViewModel_LifecycleAdapter implements GeneratedAdapter {
  final SingSmartEffectViewModel mReceiver;

  SingSmartEffectViewModel_LifecycleAdapter(SingSmartEffectViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger the call always happens; with a logger, approveCall("start", 1) must return
      // true first.
      if (!hasLogger || logger.approveCall("start", 1)) {
        mReceiver.start();
      }
      return;
    }
  }
}
