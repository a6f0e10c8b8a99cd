/*
 * Runs the inherited handler, then posts the type and status to the event bus as a
 * TrackStatusChangedEvent.
 */
package com.telmezo.android.renvolix.live.fragment

import app.eventbus.EventBusHelper
import app.event.TrackStatusChangedEvent
import app.fu.config.ProcessorType
import com.telmezo.android.renvolix.media.PokePlayerVideoListener

class VideoTrackStatusListener : PokePlayerVideoListener {
    override fun onTrackStatusChanged(
        type: ProcessorType?,
        status: Int,
    ) {
        super.onTrackStatusChanged(type, status)
        // A null type throws here, after the inherited handler has already run.
        EventBusHelper.post(TrackStatusChangedEvent(type!!, status))
    }
}
