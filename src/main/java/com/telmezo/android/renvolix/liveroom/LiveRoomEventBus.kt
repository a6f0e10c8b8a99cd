package com.telmezo.android.renvolix.liveroom

import org.greenrobot.eventbus.EventBus

/** The live room's event bus (LiveRoomChatViewHelper posts its welcome events on it): the app's default EventBus. */
object LiveRoomEventBus {
    fun getDefault(): EventBus = EventBus.getDefault()
}
