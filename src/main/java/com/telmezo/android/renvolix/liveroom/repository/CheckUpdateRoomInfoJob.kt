/*
 * Waits one second, then triggers the repository's room info update.
 */
package com.telmezo.android.renvolix.liveroom.repository

import kotlinx.coroutines.delay

class CheckUpdateRoomInfoJob(
    private val `repository`: LiveRoomRepository,
) {
  public suspend fun execute() {
        delay(1000)
        // The time is read after the delay, not before.
        repository.innerUpdateRoomInfo(System.currentTimeMillis())
  }
}
