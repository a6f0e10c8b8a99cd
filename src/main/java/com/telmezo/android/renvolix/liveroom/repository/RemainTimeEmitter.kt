package com.telmezo.android.renvolix.liveroom.repository

class RemainTimeEmitter(
    private val `repository`: LiveRoomRepository,
    private val remain: Long?,
) {
  /**
   * A null remain is emitted unchanged, so collectors must accept null.
   */
  public suspend fun execute() {
        repository.remainTimeFlow().emit(remain)
  }
}
