/*
 * Each emission opens the game entry view and a coin description dialog, which is given a callback
 * that dismisses that game dialog.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.section.billing.GameCoinDescDialog
import kotlinx.coroutines.flow.FlowCollector

internal class GameCoinDescCollector(private val fragment: LiveRoomFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) = showCoinDescription(value)

    private fun showCoinDescription(value: Boolean) {
        // Skips when a child tagged GameDialogFragment already exists, so repeated emissions open
        // nothing new.
        if (fragment.childFragmentManager.findFragmentByTag("GameDialogFragment") == null) {
            // Without game data it returns quietly.
            val game = fragment.model.gameData.value ?: return
            val gameDialogFragment = fragment.showGameEntryView(game)
            GameCoinDescDialog.show(fragment.requireActivity(), true,
                DismissGameDialogAction(gameDialogFragment))
        }
    }
}
