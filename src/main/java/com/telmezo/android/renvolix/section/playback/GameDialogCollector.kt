/*
 * Turns each game dialog request into showing the game dialog on the hosting PlaybackActivity, and
 * the emitted Boolean is ignored.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import kotlinx.coroutines.flow.FlowCollector

private suspend fun GameDialogCollector(fragment: PlaybackFragment) {
    GameDialogFragment
        .gameDialogRequests()
        .collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // requireActivity throws if the fragment is detached; any other activity type is
                // skipped.
                when(val it = fragment.requireActivity()) {
                    is PlaybackActivity -> it.showGameDialog(true)
                }
            }
        })
}
