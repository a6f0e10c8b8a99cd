/*
 * Routes each global player event to the matching callback on the playback view model. These cover
 * prepare, ready, start, stop, completion, errors, mv changes, transfer and timeline readiness.
 * Event types not listed are ignored.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.media.GlobalPlayerEvent
import kotlinx.coroutines.flow.FlowCollector

class PlayerEventCollector(private val model: PlaybackViewModel) : FlowCollector<GlobalPlayerEvent> {
    override suspend fun emit(event: GlobalPlayerEvent) {
        when (event) {
            is GlobalPlayerEvent.OnPrepared -> model.onPrepared()
            is GlobalPlayerEvent.OnReady -> model.onReady()
            is GlobalPlayerEvent.OnStart -> model.onStart()
            is GlobalPlayerEvent.OnStop -> model.onStop()
            is GlobalPlayerEvent.OnCompleted -> model.onComplete()
            is GlobalPlayerEvent.OnError -> model.onError(event.e)
            is GlobalPlayerEvent.OnMvChanged -> model.onMvChanged(event.mv!!)
            is GlobalPlayerEvent.OnTransferInit -> model.onTransferInit(event.retryCount)
            is GlobalPlayerEvent.OnTransferStart -> model.onTransferStart()
            is GlobalPlayerEvent.OnTimeLineReady -> model.onTimelineReady()
            else -> Unit
        }
    }

}
