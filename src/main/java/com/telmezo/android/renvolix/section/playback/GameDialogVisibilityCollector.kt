/*
 * Shows the game dialog on the hosting PlaybackActivity for each visibility event, but only while
 * no fragment tagged GameDialogFragment is found, and the emitted Boolean is ignored.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import kotlinx.coroutines.flow.FlowCollector

private suspend fun GameDialogVisibilityCollector(fragment: PlaybackFragment) {
    GameDialogFragment
        .gameDialogVisibility()
        .collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // A detached fragment has a null activity, so this reads as not alive and the when
                // below matches nothing.
                val isGameFragmentAlive = fragment.activity
                    ?.supportFragmentManager
                    ?.findFragmentByTag("GameDialogFragment") != null
                if (!isGameFragmentAlive) {
                    when(val it = fragment.activity) {
                        is PlaybackActivity -> it.showGameDialog(true)
                    }
                }
            }
        })
}
