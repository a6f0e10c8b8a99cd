/*
 * Emits the received gift together with the size value as one pair into giftAnimationFlow on each
 * call.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive

class ParseGiftAnimationEmitter(private val repository: LiveRoomRepository, private val giftData: LiveGiftReceive, private val size: Int) {
    suspend operator fun invoke() {
        repository.giftAnimationFlow.emit(giftData to size)
    }
}
