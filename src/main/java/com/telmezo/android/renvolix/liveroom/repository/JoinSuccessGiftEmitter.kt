package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom

internal suspend fun LiveRoomRepository.joinSuccessGiftEmitter(room: HttpLiveRoom) {
    // Only the first entry is used; a null or empty list yields null.
    val bean = room.room.sendGiftTogether?.list?.getOrNull(0)
    showFireworkTogether(bean)
    // A missing isWhite is sent as false, so every join emits a value.
    whiteFlow().emit(room.room.isWhite ?: false)
    // The language tag is only published for whitelisted rooms that have one
    if (room.room.isWhite == true) {
        // Empty tags are skipped as well as null, so collectors never get "".
        if (!room.room.lgTag.isNullOrEmpty()) {
            lgTagFlow().emit(room.room.lgTag!!)
        }
    }
}
