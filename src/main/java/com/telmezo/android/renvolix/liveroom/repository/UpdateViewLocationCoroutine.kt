/*
 * Recomputes on-mic eligibility from repository state each time it is invoked, so the emitted
 * value reflects the mics and mode at that moment.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.utils.isEligibleForOnMic

/**
 * 根据麦位数量、最大麦位数和当前模式计算结果，并发送到 ViewLocation 流
 */
internal class UpdateViewLocationCoroutine(
    private val liveRoomRepository: LiveRoomRepository
) {
    suspend operator fun invoke() {
        // A null mic list counts as size 0.
        val isEligibleForOnMic = isEligibleForOnMic(
            liveRoomRepository.roomChatMics()?.size ?: 0,
            liveRoomRepository.maxMicCount(),
            liveRoomRepository.modeLiveData().value
        )
        liveRoomRepository.viewLocationFlow().emit(isEligibleForOnMic)
    }
}
