/*
 * Flow collector that forwards each emitted SeriesGiftInfo to the fragment's series progress
 * display.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesGiftInfoCollector(private val fragment: PlaybackFragment) :
    FlowCollector<SeriesGiftInfo> {
    /**
     * emit adds no suspension of its own; it calls showSeriesProgress directly on the collecting
     * coroutine.
     */
    override suspend fun emit(value: SeriesGiftInfo) = showSeriesGiftInfo(value)

    private fun showSeriesGiftInfo(info: SeriesGiftInfo) {
        fragment.showSeriesProgress(info)
    }
}
