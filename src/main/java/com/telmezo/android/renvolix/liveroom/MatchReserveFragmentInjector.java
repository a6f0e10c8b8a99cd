/*
 * Declares the injection entry point for a LiveRoomMatchReserveFragment instance.
 */
package com.telmezo.android.renvolix.liveroom;

public interface MatchReserveFragmentInjector {

    void inject(LiveRoomMatchReserveFragment liveRoomMatchReserveFragment);
}
