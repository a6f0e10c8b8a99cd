/*
 * Copies the repository's current jank items into the caller-owned logExtra map through
 * LiveRoomLog's key and value helpers, overwriting equal keys; nothing is written when view model,
 * repository or list is null.
 */
package com.telmezo.android.renvolix.liveroom.log

import com.telmezo.android.renvolix.liveroom.jank.JankItemBean

/**
 * 退房前把当前的 Jank 列表填入埋点 map。
 */
class RoomQuitJankCollector(
    private val logExtra: HashMap<String, String>
) {

    suspend fun run() {
        val currentCheckedItems: List<JankItemBean> =
            LiveRoomLog.liveRoomViewModel?.roomRepository?.getJankItems() ?: return
        for (item in currentCheckedItems) {
            logExtra[LiveRoomLog.jankKey(item)] = LiveRoomLog.jankValue(item)
        }
    }
}
