/*
 * Puts baseline values into repository flows: pitch 0, loading and mic flags false, and room,
 * song, gift, lucky bag and PK state null.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class ResetStateAction(
    private val repository: LiveRoomRepository
) {
    suspend operator fun invoke() {
        // The emits run in order, and each one suspends until its flow accepts the value.
        repository.singPitchState.emit(0)
        repository.walletLoadingFlow.emit(false)
        repository.chatMicLoadingFlow.emit(false)
        repository.liveRoomFlow.emit(null)
        repository.currentSongFlow.emit(null)
        repository.giftFlow.emit(null)
        repository.luckyBagFlow.emit(null)
        repository.micOnFlow.emit(false)
        repository.pkStateFlow.emit(null)
    }
}
