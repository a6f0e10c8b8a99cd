package com.telmezo.android.renvolix.liveroom.widget

import com.telmezo.android.renvolix.common.config.ConfigManager

internal object RoomUpdateTimeout : Function0<Long> {

    override fun invoke(): Long {
        // Converts seconds to milliseconds; if the value is unset, 60 s gives 60000 ms.
        return ((ConfigManager.xConfig.house?.roomUpdateTimeout ?: 60) * 1000).toLong()
    }

}

/** The live-room state refresh interval in ms (LiveRoomGuideMiniWindow's tick), as RoomUpdateTimeout reads it. */
internal fun getLiveRoomStateRefreshDuration(): Long = RoomUpdateTimeout()
