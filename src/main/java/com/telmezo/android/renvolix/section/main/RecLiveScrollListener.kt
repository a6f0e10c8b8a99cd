/*
 * Refreshes the recommended-live list once a scroll settles. It re-enables pulling, reports the
 * fully visible item range to the adapter's controller and, if the controller asks for an update,
 * hides the view at the pull position and re-binds the first and last fully visible items.
 */
package com.telmezo.android.renvolix.section.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecLiveScrollListener(
    private val adapter: MessageRvAdapter,
    private val layoutManager: LinearLayoutManager,
    private val holder: MessageRvAdapter.RecommendLiveHolder
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.recLiveController?.setPullEnabled(true)
            val startPos = layoutManager.findFirstCompletelyVisibleItemPosition()
            val endPos = layoutManager.findLastCompletelyVisibleItemPosition()
            val pullPosition = adapter.recLiveController?.pullPosition ?: 0
            // With no controller, pullPosition is 0 and needUpdate is true, so the refresh still
            // runs against item 0.
            val needUpdate = adapter.recLiveController?.updateVisibleRange(startPos, endPos) ?: true
            if (needUpdate) {
                // The safe cast skips hiding when no view holder is laid out at that position.
                val viewHolder = holder.itemRoot.itemRecLiveList.findViewHolderForAdapterPosition(pullPosition)
                (viewHolder as? MessageRecommendLiveAdapter.RecLiveHolder)?.hideView(pullPosition)
                adapter.recLiveAdapter?.notifyItemChanged(startPos)
                adapter.recLiveAdapter?.notifyItemChanged(endPos)
            }
        }
    }
}
