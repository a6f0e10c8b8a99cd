/*
 * Gives subclasses the room and live repositories, each fetched once in the initializer through a
 * Hilt entry point on App.context.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.LiveRepositoryProvider
import com.telmezo.android.renvolix.app.LiveRoomRepositoryProvider
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import dagger.hilt.android.EntryPointAccessors

open class LiveRoomBase {
    val roomRepository: LiveRoomRepository

    val liveRepository: LiveRepository

    init {
        // Superclass init runs before any subclass field initializer, so LiveRoomTimers fields can
        // already use roomRepository.
        roomRepository = EntryPointAccessors.fromApplication(App.context, LiveRoomRepositoryProvider::class.java).liveRoomRepository
        liveRepository = EntryPointAccessors.fromApplication(App.context, LiveRepositoryProvider::class.java).liveRepository
    }
}
