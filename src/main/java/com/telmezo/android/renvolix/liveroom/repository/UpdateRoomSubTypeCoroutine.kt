/*
 * Posts a room sub type, then emits it and, on a change, logs and emits an old-to-new pair.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.utils.isFlagOne
import com.telmezo.android.renvolix.utils.toPair

internal suspend fun LiveRoomRepository.updateRoomSubType(newRoomSubType: Int) {
    postRoomSubType(newRoomSubType)

    val isNewMode = SocialSession.isNewModeActive()
    // Outside new mode, values where isFlagOne holds stop after posting.
    if (!isNewMode && newRoomSubType.isFlagOne()) return

    val oldV = roomSubType.value
    if (oldV != null && oldV != newRoomSubType) {
        LiveRoomLog.logRoomSubTypeSwitch("$oldV", "$newRoomSubType")
        emitRoomSubTypeChange(oldV.toPair(newRoomSubType))
    }

    // Emits when oldV is null or differs, so a repeated value emits nothing.
    if (oldV == null || oldV != newRoomSubType) {
        emitRoomSubType(newRoomSubType)
    }
}
