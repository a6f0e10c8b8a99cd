package com.telmezo.android.renvolix.liveroom.repository

/**
 * Unlike CheckUpdateRoomInfoJob, this neither waits nor reads the clock.
 */
class InnerUpdateRoomInfoContinuation(
    private val `repository`: LiveRoomRepository,
) {
  // Resumes innerUpdateRoomInfo; the time argument is a placeholder on re-entry.
  public suspend fun invokeSuspend(): Any? = repository.innerUpdateRoomInfo(0L)
}
