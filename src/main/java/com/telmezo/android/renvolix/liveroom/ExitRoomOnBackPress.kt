/*
 * On back press, exits the room with code 8, and for the room owner only also posts the room id to
 * the event bus.
 */
package com.telmezo.android.renvolix.liveroom

import app.eventbus.EventBusHelper as AppEventBus
import kotlinx.coroutines.CoroutineScope

internal class ExitRoomOnBackPress(private val fragment: LiveRoomFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.model.exitRoom(8)
        if (fragment.model.isOwner()) {
            //EventBus
            AppEventBus.post(RoomIdHolder(fragment.roomId))
        }
    }

}
