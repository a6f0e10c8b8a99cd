/*
 * Acts as a flow collector that shows each chat item in the fragment's marquee view; items are
 * dropped while marqueeView is null.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import kotlinx.coroutines.flow.FlowCollector

class MarqueeFlowCollector(private val fragment: GiftEffectFragment): FlowCollector<LiveRoomChatData> {

    private suspend fun showMarquee(value: LiveRoomChatData) {
        fragment.marqueeView?.showMarqueeView(value)
    }

    override suspend fun emit(value: LiveRoomChatData) {
        showMarquee(value)
    }
}
