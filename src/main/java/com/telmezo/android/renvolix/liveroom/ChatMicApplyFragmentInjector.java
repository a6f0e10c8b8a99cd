/*
 * Declares how a LiveRoomChatMicApplyFragment instance receives its injected dependencies.
 */
package com.telmezo.android.renvolix.liveroom;

public interface ChatMicApplyFragmentInjector {

    void inject(com.telmezo.android.renvolix.liveroom.LiveRoomChatMicApplyFragment liveRoomChatMicApplyFragment);
}
