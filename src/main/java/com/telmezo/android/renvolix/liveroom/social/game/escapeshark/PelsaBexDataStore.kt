package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import androidx.lifecycle.LiveData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.PelsaBexMessageHandler
import kotlinx.coroutines.flow.SharedFlow

/**
 * The build (join) view's data: the wait-join messages carry the players joined so far, the start
 * countdown tells the game started, and the last message is the current snapshot.
 */
class PelsaBexDataStore(private val messageHandler: PelsaBexMessageHandler) {

    fun gameDataFlow(): SharedFlow<PelsaBexData> = messageHandler.waitJoinFlow

    fun gameStartFlow(): SharedFlow<PelsaBexData> = messageHandler.countDownFlow

    fun gameDataState(): LiveData<PelsaBexData> = messageHandler.gameDataLiveData
}
