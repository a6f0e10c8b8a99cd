package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import androidx.lifecycle.LiveData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.PelsaBexMessageHandler
import kotlinx.coroutines.flow.SharedFlow

/**
 * The game flows the presenter switches its state views by. Each is the message handler's flow of
 * the game message whose state the view shows: waiting for players (loading), start countdown,
 * first player selection, turn change, result and play-over error (transition).
 */
class PelsaBexGameFlows(private val messageHandler: PelsaBexMessageHandler) {

    /** A play-over error ends the round and shows the transition view. */
    fun gameDataFlow(): SharedFlow<PelsaBexData> = messageHandler.playOverErrorFlow

    fun resultFlow(): SharedFlow<PelsaBexData> = messageHandler.victoryFlow

    /** The first tooth selection of a round starts the game view. */
    fun startFlow(): SharedFlow<PelsaBexData> = messageHandler.selectToothFlow

    /** A selection time-out shows the start view waiting for the next selection. */
    fun waitFlow(): SharedFlow<PelsaBexData> = messageHandler.timeOutFlow

    fun startWaitFlow(): SharedFlow<PelsaBexData> = messageHandler.countDownFlow

    fun startSelectFlow(): SharedFlow<PelsaBexData> = messageHandler.firstPlayerFlow

    fun gameLoadingFlow(): SharedFlow<PelsaBexData> = messageHandler.waitJoinFlow

    fun turnFlow(): SharedFlow<PelsaBexData> = messageHandler.changePlayerFlow

    /** A selection's outcome (pass, reduce HP, defeated) shows the round state. */
    fun roundFlow(): SharedFlow<PelsaBexData> = messageHandler.selectPassFlow

    /** The last game message, whether it came by websocket or was seeded from the room. */
    fun gameStartDataState(): LiveData<PelsaBexData> = messageHandler.gameDataLiveData

    /** Seeds the game from the room's snapshot as if it were a message, so its view shows. */
    fun setGameStartData(data: PelsaBexData) {
        messageHandler.handleGameMessage(data)
    }
}
