/*
 * Reacts to room ids of closed lives by removing their entries from the view model's swipe list,
 * and reports each removal to the pager adapter on the main thread.
 */
package com.telmezo.android.renvolix.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ClosedLiveCollector(private val activity: LiveActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handleClosedLive(value)
    }

    private suspend fun handleClosedLive(roomId: String) {
        // The room currently being shown is never removed here.
        if (roomId == activity.viewModel.roomIdData.value) return
        var temp = activity.viewModel.swipeLiveList.find { it.roomId == roomId }
        while (temp != null) {
            // The index is read before removal, so notifyItemRemoved gets the position the item
            // held.
            val index = activity.viewModel.swipeLiveList.indexOf(temp)
            if (index >= 0) {
                activity.viewModel.swipeLiveList.remove(temp)
            }
            withContext(Dispatchers.Main) {
                activity.mViewBinding.livePager.adapter?.notifyItemRemoved(index)
            }
            // Searching again after each removal clears duplicate entries for the same room.
            temp = activity.viewModel.swipeLiveList.find { it.roomId == roomId }
        }
    }
}
