package com.telmezo.android.renvolix.liveroom

import image.ImageLoader
import image.ListenerTarget

/**
 * The room's background (bg_url of the room info) shown behind the room page; AudioLiveBgTarget
 * puts each loaded image on audioLiveBg, and a failed load keeps the one shown.
 */
internal suspend fun LiveRoomFragment.RoomInfoObserver() {
    // Suspends while the flow is active; the repository emits only non-blank urls.
    model.roomRepository.backgroundUrlFlow().collect { bgUrl ->
        val context = context ?: return@collect
        if (bgUrl.isBlank() || view == null) return@collect
        ImageLoader.loadImageWithTarget(context, bgUrl, ListenerTarget.createDefault(AudioLiveBgTarget(this)))
    }
}
