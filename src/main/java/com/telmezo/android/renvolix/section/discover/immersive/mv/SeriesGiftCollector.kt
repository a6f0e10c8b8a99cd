/*
 * Forwards each SeriesGiftInfo emitted by a collected flow to the fragment's showSeriesProgress,
 * one value at a time as it arrives.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import kotlinx.coroutines.flow.FlowCollector

class SeriesGiftCollector(
    private val fragment: ImmersiveMvFragment
) : FlowCollector<SeriesGiftInfo> {
    override suspend fun emit(value: SeriesGiftInfo) {
        fragment.showSeriesProgress(value)
    }
}
