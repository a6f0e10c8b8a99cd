/*
 * Opens the fragment's avatar gift panel on a true value, but only while the fragment is resumed
 * and the view model reports avatar resources ready; null and false are ignored.
 */
package com.telmezo.android.renvolix.section.playback

import kotlinx.coroutines.flow.FlowCollector

class AvatarMallPanelListener(private val fragment: PlaybackFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true && fragment.isResumed && fragment.viewModel.checkAvatarResourceReady()) {
            fragment.showAvatarGiftPanel()
        }
    }
}
