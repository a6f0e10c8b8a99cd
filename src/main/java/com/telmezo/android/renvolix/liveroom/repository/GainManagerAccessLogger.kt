/*
 * Logs an incoming Response2 websocket message together with the repository's familyAuthority
 * value, which is read fresh on each call.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

class GainManagerAccessLogger(private val repository: LiveRoomRepository) {
    suspend operator fun invoke(contract: WebSocketMessage.Response2) {
        LiveRoomLog.logFamAuthority(contract, repository.familyAuthority)
    }
}
