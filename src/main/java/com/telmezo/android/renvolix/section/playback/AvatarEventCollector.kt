/*
 * Waits on the avatar repository's dialog requests and, for the one action code handled, shows a
 * room popup with the fragment's context whose callback opens the avatar gift panel.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import kotlinx.coroutines.flow.FlowCollector

private suspend fun AvatarEventCollector(fragment: PlaybackFragment) {
    fragment.viewModel.avatarRepository.dialogRequestsFlow
        .collect(object : FlowCollector<CheckResAndInitDialogAction> {
            override suspend fun emit(value: CheckResAndInitDialogAction) {
                // Only action type 104 is handled here
                when (value.action) {
                    104 -> {
                        fragment.viewModel.avatarRepository
                            .showRoomPopup(fragment.requireContext(), value) {
                                // Checks the same action code again inside the callback, so only
                                // that action opens the gift panel.
                                if (value.action != 104) return@showRoomPopup
                                fragment.showAvatarGiftPanel()
                            }
                    }
                }
            }
        })
}
