/*
 * Emits true once into the model's toolbarChangedFlow from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom

class ToolbarChangedEmitJob(
    private val fragment: LiveRoomFragment
) {
    suspend fun run() {
        fragment.model.toolbarChangedFlow.emit(true)
    }
}
