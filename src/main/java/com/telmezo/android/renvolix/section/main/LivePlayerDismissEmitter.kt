/*
 * Forwards a live-player dismiss event into MiniLivePlayerView's dismissFlow so its collectors
 * receive it.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import app.event.LivePlayerDismissEvent

internal suspend fun livePlayerDismissEmitter(event: LivePlayerDismissEvent) {
    MiniLivePlayerView.dismissFlow.emit(event)
}
