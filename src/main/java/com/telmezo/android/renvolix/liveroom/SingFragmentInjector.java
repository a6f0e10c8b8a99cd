/*
 * Declares the injection entry point for a LiveRoomSingFragment instance.
 */
package com.telmezo.android.renvolix.liveroom;

public interface SingFragmentInjector {

    void inject(LiveRoomSingFragment liveRoomSingFragment);
}
