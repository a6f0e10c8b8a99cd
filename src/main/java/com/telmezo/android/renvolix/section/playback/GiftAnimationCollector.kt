/*
 * Collects gift events from the view model's showGiftAnimationFromWS flow and plays each non-null
 * one as a gift animation on the hosting PlaybackActivity.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import java.util.UUID

internal suspend fun PlaybackFragment.collectGiftAnimations() {
    viewModel.showGiftAnimationFromWS.collect {
        it?.let {
            // Events arriving while the fragment is not in a PlaybackActivity are skipped, and
            // each animation gets a fresh random UUID string.
            GiftAnimator.showGiftAnimation2(
                activity as? PlaybackActivity ?: return@let,
                it.fromUser,
                it.toUser,
                it.giftId,
                it.count,
                UUID.randomUUID().toString(),
                0,
                true
            )
        }
    }
}
