/*
 * Forwards each non-null font download progress state collected from a flow to the owning dialog's
 * template adapter, ignoring null emissions, so the grid can show progress.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.data.bean.CustomTagFontUIState
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadProgressCollectorSink(private val dialog: LiveRoomCoverCustomTagTemplateDialog) :
    FlowCollector<CustomTagFontUIState?> {
    override suspend fun emit(value: CustomTagFontUIState?) {
        value?.let { fontUIState ->
            // Process download progress
            dialog.adapter.updateDownloadProgress(fontUIState)
        }
    }
}
