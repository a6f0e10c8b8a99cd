/*
 * Suspending wrapper that forwards the stored room id to exitRoomOnlyWsSync and returns its
 * result.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class ExitRoomOnlyWsSync(private val model: LiveViewModel, private val roomId: String) {
    suspend operator fun invoke() = model.exitRoomOnlyWsSync(roomId)
}
