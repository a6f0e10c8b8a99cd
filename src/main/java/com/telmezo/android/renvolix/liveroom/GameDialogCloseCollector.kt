/*
 * Suspends while collecting GameDialogFragment close events and passes each one to
 * GameEntryCloseCollector, which marks the entry view as closed elsewhere.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment

internal class GameDialogCloseCollector(private val fragment: LiveRoomFragment) {

    suspend fun collectGameDialogClose() {
        GameDialogFragment.closeEvents().collect(GameEntryCloseCollector(fragment))
    }
}
