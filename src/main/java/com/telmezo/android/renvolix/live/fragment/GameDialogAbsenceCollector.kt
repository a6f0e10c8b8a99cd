/*
 * Opens the game dialog on every emission unless one tagged GameDialogFragment already exists or
 * the viewer is the anchor; the emitted flag itself is not consulted.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class GameDialogAbsenceCollector(private val fragment: BaseAvFragment<*>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        showGameDialogIfMissing(value)
    }

    // Opens the dialog for non-anchors only when it is not already shown.
    private suspend fun showGameDialogIfMissing(isShowingGame: Boolean) {
        // A detached fragment has no activity, so this yields null and counts as no dialog.
        val existingDialog = fragment.activity
            ?.supportFragmentManager
            ?.findFragmentByTag("GameDialogFragment")
        if (existingDialog == null && !fragment.viewModel.isAnchor) {
            fragment.showGameDialog()
        }
    }
}
