/*
 * Publishes the given normal mode value on the repository's normal mode flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

class NormalModeEmitter(
    private val `repository`: LiveRoomRepository,
    private val normalMode: Int,
) {
  public suspend fun execute() {
        repository.normalModeFlow().emit(normalMode)
  }
}
