/*
 * Emits the given clicked boolean into hasClickedQuickSendFlow, whether it is true or false.
 */
package com.telmezo.android.renvolix.liveroom.repository

class UpdateQuickSendGiftEmitter(private val repository: LiveRoomRepository, private val clicked: Boolean) {
    suspend operator fun invoke() {
        repository.hasClickedQuickSendFlow.emit(clicked)
    }
}
