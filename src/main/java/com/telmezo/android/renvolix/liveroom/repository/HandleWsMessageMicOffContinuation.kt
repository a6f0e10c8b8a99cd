/*
 * Emits the given auto mic-off type unchanged to _lastAutoMicOffType.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.handleWsMessageMicOff11(lastMicOffType: Int) {
  _lastAutoMicOffType.emit(lastMicOffType)
}
