/*
 * Suspends while collecting showAvatarAwardGiftReceive, handing each value to a new
 * AvatarAwardGiftEmitter.
 */
package com.telmezo.android.renvolix.liveroom

suspend fun AvatarAwardGiftCollector(fragment: LiveRoomFragment) {
    fragment.model.showAvatarAwardGiftReceive
        .collect {
            AvatarAwardGiftEmitter(fragment).emit(it)
        }
}
