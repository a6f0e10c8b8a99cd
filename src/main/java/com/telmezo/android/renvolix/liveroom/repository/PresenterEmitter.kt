/*
 * Publishes the given user as the room presenter through the repository's presenter flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.User

class PresenterEmitter(
    private val `repository`: LiveRoomRepository,
    private val user: User,
) {
  public suspend fun execute() {
        repository.presenterFlow().emit(user)
  }
}
