/*
 * Holds a toast's string and integer, either of which may be null, and passes both unchanged to
 * showToast from a coroutine.
 */
package com.telmezo.android.renvolix.liveroom.repository

/**
 * 将 Toast 内容（字符串与整型值）发送到 Toast 流
 */
internal class ShowToastCoroutine(
    private val liveRoomRepository: LiveRoomRepository,
    private val resS: String?,
    private val resI: Int?
) {
    suspend operator fun invoke() {
        liveRoomRepository.showToast(resS, resI)
    }
}
