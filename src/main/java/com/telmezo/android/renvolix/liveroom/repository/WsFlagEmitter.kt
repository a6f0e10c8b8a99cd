/*
 * Sets the ws flag by always emitting true into wsFlagFlow.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal suspend fun LiveRoomRepository.emitWsFlag() = wsFlagFlow().emit(true)
