/*
 * Loads the recordUrl of each emitted history entry into the history cover image; a null entry
 * passes a null URL to loadStaticImageWithDefaults.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.data.bean.CustomTagHistory
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector

class HistoryCoverCollector(private val activity: LiveRoomCoverCustomTagActivity) :
    FlowCollector<CustomTagHistory?> {
    private fun updateHistoryCover(data: CustomTagHistory?) {
        activity.mViewBinding.ivHistoryCover.loadStaticImageWithDefaults(data?.recordUrl)
    }

    override suspend fun emit(value: CustomTagHistory?) {
        updateHistoryCover(value)
    }
}
