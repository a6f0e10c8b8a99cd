/*
 * Emits the given visibility flag unchanged to _petVisible.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.updatePetVisible1(
    it: Boolean
) {
  _petVisible.emit(it)
}
