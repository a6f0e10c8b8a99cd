/*
 * Receives sing-record events from a flow and logs each one. It asks the song detail fragment to
 * check its score star view only when the state is START; every other state is ignored.
 */
package com.telmezo.android.renvolix.section.song

import com.telmezo.android.renvolix.data.bean.SingRecordEvent
import com.telmezo.android.renvolix.data.bean.SingRecordState
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class SingRecordEventCollector(private val fragment: SongDetailFragment) : FlowCollector<SingRecordEvent> {
    override suspend fun emit(value: SingRecordEvent) {
        Logger2.tag("score_p").log("collect")
        when (value.state) {
            SingRecordState.START -> fragment.checkShowScoreStarView()
            else -> {}
        }
    }
}
