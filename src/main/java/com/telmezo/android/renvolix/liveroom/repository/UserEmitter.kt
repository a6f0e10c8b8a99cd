/*
 * Emits a user object into the repository's user flow for its collectors.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.User

suspend fun LiveRoomRepository.emitUser(fUser: User) {
    userFlow().emit(fUser)
}
