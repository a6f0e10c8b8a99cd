/*
 * A suspend block that emits the captured autoSeat flag and seatIndex together into the
 * repository's seatFlow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import kotlinx.coroutines.CoroutineScope

internal class ReadyToJoinEmitter(
    private val repository: SudGameRepository,
    private val autoSeat: Boolean,
    private val seatIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The order is fixed: first is autoSeat and second is seatIndex, so false and 3 give
        // (false, 3).
        val seat = (autoSeat to seatIndex)
        repository.seatFlow.emit(seat)
    }
}
