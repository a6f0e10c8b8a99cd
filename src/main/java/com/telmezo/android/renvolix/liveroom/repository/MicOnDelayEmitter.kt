/*
 * Publishes the startSing flag, as given, to the mic-on flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.micOnDelayEmitter(startSing: Boolean) = micOnFlow().emit(startSing)
