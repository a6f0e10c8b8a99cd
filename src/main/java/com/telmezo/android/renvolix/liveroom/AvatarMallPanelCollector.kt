/*
 * Suspends while collecting the model's avatar mall panel flow, handing each value to
 * AvatarGiftCollector.
 */
package com.telmezo.android.renvolix.liveroom

internal class AvatarMallPanelCollector(private val fragment: LiveRoomFragment) {

    suspend fun collectAvatarMallPanel() {
        fragment.model.showAvatarMallPanel.collect(AvatarGiftCollector(fragment))
    }
}
