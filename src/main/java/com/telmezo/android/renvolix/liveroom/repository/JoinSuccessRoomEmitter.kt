/*
 * Suspending extension that hands the joined room to collectors of joinSuccessFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom

internal suspend fun LiveRoomRepository.emitJoinSuccessRoom(room: HttpLiveRoom) = this.joinSuccessFlow().emit(room)
