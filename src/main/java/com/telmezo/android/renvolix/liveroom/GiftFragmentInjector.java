/*
 * Declares the injection entry point for a LiveRoomGiftFragment instance.
 */
package com.telmezo.android.renvolix.liveroom;

public interface GiftFragmentInjector {

    void inject(LiveRoomGiftFragment liveRoomGiftFragment);
}
