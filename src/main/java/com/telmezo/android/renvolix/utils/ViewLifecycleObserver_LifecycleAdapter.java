/*
 * Forwards lifecycle events to a ViewLifecycleObserver: onResume on ON_RESUME and onPause on
 * ON_PAUSE. When a MethodCallsLogger is supplied, each call runs only if the logger's approveCall
 * permits that method name. The onAny pass and all other events are ignored.
 */
package com.telmezo.android.renvolix.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final ViewLifecycleObserver mReceiver;

  ViewLifecycleObserver_LifecycleAdapter(ViewLifecycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The receiver has no handler for the onAny pass, so that pass returns at once before any
    // event checks.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
    }
  }
}
