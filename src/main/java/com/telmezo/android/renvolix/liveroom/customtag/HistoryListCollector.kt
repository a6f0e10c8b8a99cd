/*
 * Feeds each emitted history list into the activity's history adapter. Once the view model reports
 * that the history request has finished, it also logs a tab-enter analytics event.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.CustomTagHistory
import kotlinx.coroutines.flow.FlowCollector

class HistoryListCollector(private val activity: LiveRoomCoverCustomTagActivity) :
    FlowCollector<List<CustomTagHistory>?> {
    private fun updateHistory(list: List<CustomTagHistory>?) {
        // A null list is shown as an empty list rather than skipped.
        activity.historyAdapter.refreshData(list ?: mutableListOf())
        if (activity.viewModel.hasRequestHistoryFinish) {
            AppLog.logEvent(
                "ktv_room",
                "cover_page_tab_enter",
                mapOf(
                    "tab_name" to "history",
                    "has_historical_content" to "${activity.historyAdapter.datas.size > 0}".replace(
                        if (activity.historyAdapter.datas.size > 0) "true" else "false",
                        if (activity.historyAdapter.datas.size > 0) "1" else "0"
                    )
                )
            )
        }
    }

    override suspend fun emit(value: List<CustomTagHistory>?) {
        updateHistory(value)
    }
}
