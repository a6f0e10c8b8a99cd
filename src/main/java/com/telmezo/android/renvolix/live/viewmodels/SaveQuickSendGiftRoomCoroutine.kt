/*
 * Records that the current room was used today in a stored string set of date:roomId entries,
 * pruning entries from other days.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.basic.utils.TimeUtils

internal fun LiveViewModel.saveQuickSendGiftRoomCoroutine() {
    // SharedPreferences sets must not be modified in place, so a copy is edited; a missing set
    // becomes empty.
    val quickSendGiftRoomSet = StoragePrefs.userLivePrefs.getStringSet("user_live_heart_gift_send_room", null)?.toMutableSet()
        ?: mutableSetOf()
    val todayStr = TimeUtils.currentDate()
    // Drop entries recorded on other days
    quickSendGiftRoomSet
        .filter { !it.contains(todayStr) }
        .takeIf { it.isNotEmpty() }
        ?.let {
            quickSendGiftRoomSet.removeAll(it.toSet())
        }
    // With no room id nothing is written, so the pruning is not saved either.
    roomIdData.value?.let {
        quickSendGiftRoomSet.add("$todayStr:$it")
        StoragePrefs.userLivePrefs.edit().apply {
            putStringSet("user_live_heart_gift_send_room", quickSendGiftRoomSet)
            apply()
        }
    }
}
