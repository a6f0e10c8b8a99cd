/*
 * Declares the injection entry point for a LiveRoomDiamondFragment instance.
 */
package com.telmezo.android.renvolix.liveroom;

public interface DiamondFragmentInjector {

    void inject(LiveRoomDiamondFragment liveRoomDiamondFragment);
}
