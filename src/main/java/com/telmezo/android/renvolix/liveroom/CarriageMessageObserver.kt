/*
 * Feeds each carriage message into the chat list until collection stops.
 */
package com.telmezo.android.renvolix.liveroom

suspend fun LiveRoomFragment.CarriageMessageObserver() {
    carriageViewModel.carriageMsgFlow.collect(ChatMessageCollector(this))
}
