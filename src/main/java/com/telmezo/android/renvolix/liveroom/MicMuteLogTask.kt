package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import kotlinx.coroutines.delay

/**
 * After a short delay, logs the mute status while on the chat mic.
 */
internal suspend fun LiveRoomFragment.MicMuteLogTask(curUid: String) {
    // The check runs 2000 ms later and sees the state at that time.
    delay(2000)
    if (model.isMeOnChatMic && AccountManager.isDifferentUid(curUid)) {
        // Logs only when the mic holds a Current with a non-null user uid.
        val curUserUid = (model.currentMicUserLiveData.value as? Current)?.user?.uid
        if (curUserUid != null) {
            LiveRoomLog.logMuteStatusForSing(model.isMeMute)
        }
    }
}
