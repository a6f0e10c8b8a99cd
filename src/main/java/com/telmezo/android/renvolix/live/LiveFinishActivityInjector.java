/*
 * Hilt_LiveFinishActivity casts its generated component to this and injects itself.
 */
package com.telmezo.android.renvolix.live;

public interface LiveFinishActivityInjector {
  void inject(LiveFinishActivity liveFinishActivity);
}
