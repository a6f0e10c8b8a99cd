/*
 * Collects the fragment view model's avatar mall panel flow into a new AvatarMallPanelListener.
 */
package com.telmezo.android.renvolix.section.playback

class AvatarMallPanelCollector(private val fragment: PlaybackFragment) {
    suspend fun collect() {
        fragment.viewModel.showAvatarMallPanel.collect(AvatarMallPanelListener(fragment))
    }
}
