/*
 * Hands the player list captured at construction to the repository's matchPlayersFlow as a single
 * emission.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer

class UpdateMatchPlayersContinuation(private val repository: LiveRoomRepository, private val finalPlayers: List<LiveMGMatchPlayer>) {
    suspend fun emitMatchPlayers() {
        repository.matchPlayersFlow.emit(finalPlayers)
    }
}
