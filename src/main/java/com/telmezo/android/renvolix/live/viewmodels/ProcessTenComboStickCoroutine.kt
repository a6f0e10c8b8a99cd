/*
 * Shows a room effect for its remaining time by posting its type and suspending, then clears the
 * timing fields and posts 0.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.postValueIfChanged
import kotlinx.coroutines.delay

suspend fun LiveAnimManager.processTenComboStick(room: LiveInfo) {
    // A positive duration wins, so 5 gives 5000 ms; otherwise an end time of 30 with upTime 20
    // gives 10000 ms.
    val durationMillis = room.roomEffectDuration?.takeIf { it > 0 }?.let { it * 1000 }
        ?: room.roomEffectEndTime?.let {
            val nowTime = viewModel.liveInfo?.upTime ?: 0L
            if (it > nowTime) ((it - nowTime) * 1000) else 0L
        } ?: 0L

    // With expired or absent timing, nothing is posted.
    if (durationMillis <= 0L) {
        return
    }
    roomEffectTypeLiveData.postValue(room.roomEffectType)
    viewModel.liveInfo?.roomEffectType = room.roomEffectType
    delay(durationMillis)
    viewModel.liveInfo?.roomEffectEndTime = 0L
    viewModel.liveInfo?.roomEffectDuration = 0L
    roomEffectTypeLiveData.postValueIfChanged(0)
}
