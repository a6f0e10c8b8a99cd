package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import androidx.lifecycle.LiveData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.PelsaBexMessageHandler
import kotlinx.coroutines.flow.SharedFlow

/**
 * The in-game view's data, by the game messages of a running round.
 */
class PelsaBexGameViewModel(private val messageHandler: PelsaBexMessageHandler) {

    fun currentData(): LiveData<PelsaBexData> = messageHandler.gameDataLiveData

    val gameData: LiveData<PelsaBexData> get() = messageHandler.gameDataLiveData

    /** The wait view shows each first-player selection. */
    val gameDataFlow: SharedFlow<PelsaBexData> get() = messageHandler.firstPlayerFlow

    fun resultFlow(): SharedFlow<PelsaBexData> = messageHandler.victoryFlow

    fun otherTurnFlow(): SharedFlow<PelsaBexData> = messageHandler.changePlayerFlow

    /** A play-over error leaves the game for the transition view. */
    fun transitionFlow(): SharedFlow<PelsaBexData> = messageHandler.playOverErrorFlow

    /** Pass, reduce-HP and defeated outcomes; collectors tell them apart by action. */
    fun actionFlow(): SharedFlow<PelsaBexData> = messageHandler.selectPassFlow

    fun refreshFlow(): SharedFlow<PelsaBexData> = messageHandler.selectToothFlow

    /** Each selection message carries the current angle of the board. */
    fun angleFlow(): SharedFlow<PelsaBexData> = messageHandler.selectToothFlow
}
