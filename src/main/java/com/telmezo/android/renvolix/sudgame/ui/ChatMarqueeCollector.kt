/*
 * Relays each live-room chat message, in arrival order, into the gift view model's showMarqueeView
 * flow.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import kotlinx.coroutines.flow.FlowCollector

internal class ChatMarqueeCollector(private val sudGameFragment: SudGameFragment) : FlowCollector<LiveRoomChatData> {
    override suspend fun emit(value: LiveRoomChatData) {
        emitChatData(value)
    }

    /**
     * The upstream chat collection waits for each emit to return before the next message is
     * handled.
     */
    private suspend fun emitChatData(data: LiveRoomChatData) {
        sudGameFragment.giftViewModel.showMarqueeView.emit(data)
    }
}
