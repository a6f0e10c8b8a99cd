/*
 * Asks the model to exit the room, then finishes the host activity.
 */
package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExitRoomCoroutine(private val fragment: LiveRoomFragment) {

    suspend fun exitRoom() {
        this.fragment.model.exitRoom(9)
        // Finishing the activity is UI work, so it switches to the main dispatcher.
        withContext(Dispatchers.Main) {
            FinishActivityAction(fragment).finishActivity()
        }
    }
}
