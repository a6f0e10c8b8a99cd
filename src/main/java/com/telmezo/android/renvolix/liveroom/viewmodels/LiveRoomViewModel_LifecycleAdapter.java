/*
 * Routes lifecycle events from a LifecycleOwner to one LiveRoomViewModel: callMethods maps
 * ON_START, ON_RESUME, ON_PAUSE and ON_DESTROY to the receiver's matching onLiveRoom method and
 * ignores every other event. An optional MethodCallsLogger can refuse each call.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LiveRoomViewModel_LifecycleAdapter implements GeneratedAdapter {
  final LiveRoomViewModel mReceiver;

  LiveRoomViewModel_LifecycleAdapter(LiveRoomViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny are dropped, because no receiver method here is bound to ON_ANY.
    if (onAny) {
      return;
    }
    if (event == Event.ON_START) {
      // With a logger, approveCall decides whether the method runs, returning false for a name and
      // call type it has already recorded; with no logger the call always runs.
      if (!hasLogger || logger.approveCall("onLiveRoomStart", 1)) {
        mReceiver.onLiveRoomStart();
      }
      return;
    }
    if (event == Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onLiveRoomDestroy", 1)) {
        mReceiver.onLiveRoomDestroy();
      }
      return;
    }
    if (event == Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onLiveRoomResume", 1)) {
        mReceiver.onLiveRoomResume();
      }
      return;
    }
    if (event == Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onLiveRoomPause", 1)) {
        mReceiver.onLiveRoomPause();
      }
    }
  }
}
