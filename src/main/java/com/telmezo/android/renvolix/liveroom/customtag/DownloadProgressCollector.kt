/*
 * Collects per-font download progress and forwards each non-null state to the activity's template
 * adapter; null emissions are ignored.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.data.bean.CustomTagFontUIState
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressCollector(
    private val activity: LiveRoomCoverCustomTagActivity
) : FlowCollector<CustomTagFontUIState?> {
    override suspend fun emit(value: CustomTagFontUIState?) = collectDownloadProgress(value)

    fun collectDownloadProgress(state: CustomTagFontUIState?) {
        if (state != null) {
            activity.templateAdapter.updateDownloadProgress(state)
        }
    }
}
