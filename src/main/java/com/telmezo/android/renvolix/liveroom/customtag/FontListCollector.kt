/*
 * Hands each non-null font list collected from a flow to the owning dialog's adapter to refresh
 * the grid; null emissions leave the grid unchanged.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.data.bean.CustomTagFontUIState
import kotlinx.coroutines.flow.FlowCollector

internal class FontListCollector(private val dialog: LiveRoomCoverCustomTagTemplateDialog) :
    FlowCollector<List<CustomTagFontUIState>?> {
    override suspend fun emit(value: List<CustomTagFontUIState>?) {
        value?.let { fontList ->
            // Process font list
            dialog.adapter.refreshData(fontList)
        }
    }
}
