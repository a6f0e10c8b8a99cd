/*
 * Emits the captured User into the repository's userFlow whenever run is called.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.User

private class UserEmitCoroutine(
    private val repository: LiveRoomRepository,
    private val user: User
) {
    suspend fun run() {
        repository.userFlow.emit(user)
    }
}
