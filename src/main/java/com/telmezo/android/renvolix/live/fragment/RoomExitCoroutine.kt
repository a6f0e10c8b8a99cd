/*
 * Suspend block that leaves the live room and closes the screen: with a known room id, it logs the
 * exit and exits over the websocket, then finishes the activity on the main thread.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomExitCoroutine(private val fragment: BaseAvFragment<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roomId = fragment.viewModel.roomIdData.value
        // A null room id skips both calls, but the activity still finishes.
        if (roomId != null) {
            fragment.viewModel.exitLiveLog()
            fragment.viewModel.exitRoomOnlyWs(roomId)
        }
        withContext(Dispatchers.Main) {
            fragment.requireActivity().finish()
        }
    }
}
