/*
 * Publishes a sender User to the repository's fromUserFlow via suspending emit.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.User

internal suspend fun LiveRoomRepository.emitFromUser(fromUser: User) {
    fromUserFlow.emit(fromUser)
}
