/*
 * Suspending extension that pushes the latest chat mic request count into chatMicRequestCountFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.emitChatMicRequestCount(count: Int) = this.chatMicRequestCountFlow().emit(count)
