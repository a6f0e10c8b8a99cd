/*
 * Emits the room's notice text into the repository's noticeFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom

class NotifyLivedataNoticeEmitter(private val repository: LiveRoomRepository, private val room: LiveRoom) {
    suspend operator fun invoke() {
        // A null notice becomes an empty string, so collectors never receive null.
        val notice = room.notice ?: ""
        repository.noticeFlow.emit(notice)
    }
}
