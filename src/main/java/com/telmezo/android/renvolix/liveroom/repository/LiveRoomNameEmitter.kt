/*
 * Emits the room name into liveRoomNameFlow only when SocialSession.isTruthOrDareEnabled is true.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession

suspend inline fun LiveRoomRepository.emitLiveRoomName(liveRoom: LiveRoom?) {
    // A null room still emits null here.
    if (SocialSession.isTruthOrDareEnabled) {
        liveRoomNameFlow().emit(liveRoom?.name)
    }
}
