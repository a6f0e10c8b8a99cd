/*
 * Collects the font list flow for the custom-tag activity and hands each non-null list to the
 * activity's template adapter; null emissions are ignored.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.data.bean.CustomTagFontUIState
import kotlinx.coroutines.flow.FlowCollector

class CustomTagFontConsumer(
    private val activity: LiveRoomCoverCustomTagActivity
) : FlowCollector<List<CustomTagFontUIState>?> {
    override suspend fun emit(value: List<CustomTagFontUIState>?) = collectFontList(value)

    fun collectFontList(list: List<CustomTagFontUIState>?) {
        if (list != null) {
            activity.templateAdapter.refreshData(list)
        }
    }
}
