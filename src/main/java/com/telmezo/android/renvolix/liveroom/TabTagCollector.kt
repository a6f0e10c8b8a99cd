/*
 * Updates the tip on one gift tab's title whenever a tab index is emitted, using that tab's entry
 * from the view model's result response. A tab tag text takes priority over a tab tag, and with
 * neither the tip is cleared. A null index is ignored, and a tab with no title view is skipped.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.widget.TipPagerTitleView
import kotlinx.coroutines.flow.FlowCollector

internal class TabTagCollector(private val fragment: LiveRoomGiftFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        updateTabTip(value)
    }

    private suspend fun updateTabTip(integer: Int?) {
        if (integer != null) {
            val data = fragment.viewModel.resultResponse.value?.get(integer)
            if (!data?.tabTagText.isNullOrBlank()) {
                // The tab tip text is only kept while some gift of the tab still carries a right tag
                val existsRightTag = data?.items?.any { !it.rightTag?.text.isNullOrBlank() } ?: false
                val view = fragment.navigatorTitleViewList.getOrNull(integer) as TipPagerTitleView?
                view?.showTopTipText(if (existsRightTag)  data?.tabTagText!! else "")
                // Clearing the text means the next update for this tab falls through to the tab
                // tag or empty branch.
                if (!existsRightTag) {
                    data?.tabTagText = null
                }
            } else if (!data?.tabTag.isNullOrBlank()) {
                val view = fragment.navigatorTitleViewList.getOrNull(integer) as TipPagerTitleView?
                view?.showTopTipText("", data?.tabTag)
            } else {
                val view = fragment.navigatorTitleViewList.getOrNull(integer) as TipPagerTitleView?
                view?.showTopTipText("")
            }
        }
    }

}
