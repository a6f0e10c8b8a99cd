/*
 * Re-emits the joined room, unchanged, to the repository's join-success flow for its collectors.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom

internal suspend fun LiveRoomRepository.joinSuccessRoomEmitter2(room: HttpLiveRoom) = joinSuccessRoomFlow().emit(room)
