/*
 * Exposes the repository's current play way type, read afresh on each access, for RouterActivity's
 * navigation check.
 */
package com.telmezo.android.renvolix.section.notification

import javax.inject.Inject
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

class RouterViewModel @Inject constructor(
        var roomRepository: LiveRoomRepository,
) : ViewModelWithExceptionHandler() {
    val playWayType get() = roomRepository.currentPlayWayType()
}
