/*
 * Starts collecting the shared sing-record event flow into a collector bound to the given
 * fragment.
 */
package com.telmezo.android.renvolix.section.song

import com.telmezo.android.renvolix.data.bean.SingRecordEventHelper
import logging.Logger2

class SingRecordEventLauncher(private val fragment: SongDetailFragment) {
    suspend fun launch() {
        Logger2.tag("score_p").log("launch started")
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // launch does not return while collection runs.
        SingRecordEventHelper.singRecordEvent.collect(SingRecordEventCollector(fragment))
    }
}
