package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager

/**
 * Holds only the fragment; per-event filtering happens inside the collector.
 */
internal class WsStateCollectJob(
    private val fragment: LiveFragment,
) {
    // Collects the websocket state flow for as long as the calling coroutine lives
    suspend operator fun invoke() {
        WebSocketManager.eventFlow.collect(WsStateCollectorA(fragment))
    }
}
