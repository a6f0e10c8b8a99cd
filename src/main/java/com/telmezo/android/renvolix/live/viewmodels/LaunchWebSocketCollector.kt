package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.network.websocket.getCommandStateFlowPublic
import kotlinx.coroutines.CoroutineScope

// Suspends for as long as the scope is active; the collect call never returns.
internal suspend fun LiveViewModel.launchWebSocketCollector(scope: CoroutineScope) {
    liveLog.log("high_ws")
    // Emitted command states go to a WebSocketEventCollector holding this view model.
    getCommandStateFlowPublic().collect(WebSocketEventCollector(this))
}
