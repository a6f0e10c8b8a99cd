/*
 * Emits the level and icon together as one Pair into levelIconFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

suspend inline fun LiveRoomRepository.emitLevelIcon(level: Int, icon: String) {
    levelIconFlow().emit(Pair(level, icon))
}
