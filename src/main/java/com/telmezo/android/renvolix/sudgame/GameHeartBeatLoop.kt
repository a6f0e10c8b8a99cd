/*
 * Keeps a running game alive on the server: each tick posts a heartbeat for the room, game and
 * mode set by setGameInfo, then refreshes the saved recovery record through SudGameHelper.
 */
package com.telmezo.android.renvolix.sudgame

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.sudgame.bean.GameHeartBeatRequest
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestTask

class GameHeartBeatLoop : LoopRequestTask() {
    private var roomId = ""
    private var gameId = ""
    private var gameMode: String? = null

    override fun init() {
        // Ticking every 30 s keeps hangUpTime fresh, well inside the default 3-minute recovery
        // window.
        intervalMillis = 30 * 1000L
    }

    override fun isAlwaysRun(): Boolean {
        return true
    }

    override fun tick() {
        super.tick()
        val request = GameHeartBeatRequest(roomId, gameId, gameMode)
        HttpManager.instance.api.sudGameHeartBeat(request).subscribe()
        SudGameHelper.saveAbnormalExitTime(roomId, gameId)
    }

    fun setGameInfo(roomId: String, gameID: String, gameMode: String) {
        this.roomId = roomId
        this.gameId = gameID
        this.gameMode = gameMode
    }
}
