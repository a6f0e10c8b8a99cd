/*
 * Declares the injection entry point for a LiveRoomFollowFragment instance.
 */
package com.telmezo.android.renvolix.liveroom;

public interface FollowFragmentInjector {

    void inject(LiveRoomFollowFragment liveRoomFollowFragment);
}
