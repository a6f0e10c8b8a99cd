/*
 * Handles quitting while the room is loading: logs the click as "loading_quit", exits the room
 * with code 6, and only for the owner posts the room id to the event bus.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import app.eventbus.EventBusHelper as AppEventBus
import kotlinx.coroutines.CoroutineScope

internal class ExitRoomOnLoadingQuit(private val fragment: LiveRoomFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LiveRoomLog.logClickQuit("loading_quit")
        fragment.model.exitRoom(6)
        if (fragment.model.isOwner()) {
            //EventBus
            AppEventBus.post(RoomIdHolder(fragment.roomId))
        }
    }

}
