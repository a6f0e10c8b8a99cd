/*
 * Collects playback positions and posts each non-negative one to the player session three ways: as
 * raw progress, as formatted text, and as a whole-number percent of the duration.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.utils.formatPlaybackProgress
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackProgressCollector(private val activity: TVSingActivity) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // Negative positions are dropped, so nothing is posted for them.
        if (value < 0) return
        activity.playerSession.playProgress().postValue(value)
        val duration = activity.playerSession.duration()
        activity.playerSession.progressText().postValue(
            formatPlaybackProgress(
                value / 1000,
                duration / 1000
            )
        )
        // The percent is computed in floating point and then truncated: a position of 45000 with a
        // duration of 180000 gives 25, and the formatter gets 45 and 180.
        activity.playerSession.progressPercent()
            .postValue((value * 100.toDouble() / duration).toInt())
    }
}
