package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository

/**
 * Gives holders of this interface the TrafficBoxRepository instance.
 */
interface LiveRoomProvider {
    val liveRoom: TrafficBoxRepository
}
