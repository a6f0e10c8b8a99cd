/*
 * Suspends while emitting the msg_join_game_when_send_gift string resource id to the repository's
 * seatCountFlow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.R

internal class GiftErrorToastAltEmitter(private val repository: SudGameRepository) {
    suspend operator fun invoke() {
        repository.seatCountFlow.emit(R.string.msg_join_game_when_send_gift)
    }
}
