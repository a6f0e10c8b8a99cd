/*
 * Forwards each websocket event to the fragment's onWSStateChanged, but only while it accepts live
 * data.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.network.WebSocketEvent
import kotlinx.coroutines.flow.FlowCollector

internal class WsStateCollectorA(
    private val fragment: LiveFragment,
) : FlowCollector<WebSocketEvent> {
    override suspend fun emit(value: WebSocketEvent) {
        // Refused events are dropped, not held for later.
        if (!fragment.shouldReceiveLiveData()) return
        fragment.onWSStateChanged(value)
    }
}
