/*
 * Emits newType on roomTypeFlow on every call, with no change check here.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.updateRoomType(newType: Int) {
    roomTypeFlow.emit(newType)
}
