/*
 * Suspending extension that pushes the new play way type into playWayTypeFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.emitPlayWayType(newWayType: Int) = this.playWayTypeFlow().emit(newWayType)
