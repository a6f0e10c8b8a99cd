package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

/**
 * Gives holders of this interface the LiveRoomRepository instance.
 */
interface LiveRoomRepositoryProvider {
    val liveRoomRepository: LiveRoomRepository
}
