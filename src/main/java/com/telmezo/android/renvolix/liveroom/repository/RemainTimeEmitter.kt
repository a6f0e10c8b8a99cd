package com.telmezo.android.renvolix.liveroom.repository

class RemainTimeEmitter(
    private val `repository`: LiveRoomRepository,
    private val remain: Long?,
) {
  /**
   * A null remain is not emitted (the view model's remain time holds a Long).
   */
  public suspend fun execute() {
        repository.remainTimeFlow().emit(remain ?: return)
  }
}
