/*
 * Declares the injection entry point for a LiveRoomCoverCustomTagActivity instance.
 */
package com.telmezo.android.renvolix.liveroom.customtag;

public interface CoverCustomTagActivityInjector {
  void inject(LiveRoomCoverCustomTagActivity liveRoomCoverCustomTagActivity);
}
