/*
 * Declares the injection entry point for a LiveRoomActivity instance.
 */
package com.telmezo.android.renvolix.liveroom;

public interface LiveRoomActivityInjector {

    void inject(LiveRoomActivity liveRoomActivity);
}
