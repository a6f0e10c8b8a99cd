/*
 * Collects the new room tip finish flow; each true value triggers a lounge pet entrance request.
 */
package com.telmezo.android.renvolix.liveroom

suspend fun NewRoomTipCollector(fragment: LiveRoomFragment) {
    fragment.model.newRoomTipShowFinish
        .collect(
            LoungePetEntranceEmitter(fragment)
        )
}
