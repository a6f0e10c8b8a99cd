/*
 * Suspending extension that pushes a box visibility value into boxVisibleFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.emitBoxVisible(visible: Boolean) = this.boxVisibleFlow().emit(visible)
