/*
 * Hilt_LiveActivity casts its generated component to this and injects itself.
 */
package com.telmezo.android.renvolix.live;

public interface LiveActivityInjector {
  void inject(LiveActivity liveActivity);
}
