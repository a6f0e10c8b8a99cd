/*
 * Stores the relay end time and refreshes the countdown, then sets the next gift id and the items
 * only when they differ.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.liveroom.data.RelayItem

suspend fun LiveAnimManager.updateRelayGifts(
    relayEndTime: Long?,
    nextRelayGiftId: Long?,
    items: List<RelayItem>?
) {
    pendingRelayTime = relayEndTime
    updateRelayCountdown(relayEndTime)
    nextRelayGiftId?.let { id ->
        if (nextRelayGiftIdLiveData.value != id) {
            nextRelayGiftIdLiveData.value = id
        }
    }
    val currentItems = relayItemsLiveData.value
    // Items are replaced only on a size change, so same-size lists with different content are
    // kept.
    if (currentItems?.size != items?.size) {
        when {
            // When starting from a null or empty list, a null or empty new list is not set.
            currentItems.isNullOrEmpty() -> {
                if (!items.isNullOrEmpty()) {
                    relayItemsLiveData.value = items
                }
            }

            else -> {
                relayItemsLiveData.value = items
            }
        }
    }
}
