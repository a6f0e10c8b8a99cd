/*
 * Declares the injection entry point for a LiveRoomFragment instance.
 */
package com.telmezo.android.renvolix.liveroom;

public interface LiveRoomFragmentInjector {

    void inject(LiveRoomFragment liveRoomFragment);
}
