/*
 * Publishes the unread apply count as given, with no clamping or change.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.unreadApplyCountEmitter(count: Int) =
    unreadApplyCountFlow().emit(count)
