/*
 * Forwards lifecycle events from a LifecycleOwner to one SudGameViewModel: ON_START calls its
 * onResume() and ON_STOP calls its onStop(). Every other event, and every pass with onAny set,
 * reaches no method.
 */
package com.telmezo.android.renvolix.sudgame.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SudGameViewModel_LifecycleAdapter implements GeneratedAdapter {
  /**
   * The view model that receives the forwarded calls, fixed at construction.
   */
  final SudGameViewModel mReceiver;

  SudGameViewModel_LifecycleAdapter(SudGameViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // A null logger means each matching method is called without any duplicate check.
    boolean hasLogger = logger != null;
    // No method here handles ON_ANY, so the onAny pass returns at once.
    if (onAny) {
      return;
    }
    // ON_START is routed to onResume()
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, approveCall returns false when this name and call type were already
      // recorded, which skips a repeated onResume() call.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // Same duplicate check as for onResume(), applied to onStop().
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        mReceiver.onStop();
      }
    }
  }
}
