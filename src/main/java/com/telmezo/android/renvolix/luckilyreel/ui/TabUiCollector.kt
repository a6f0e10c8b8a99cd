/*
 * Suspends until cancelled, passing each tab UI state to ModeEmitter.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

class TabUiCollector(private val dialog: LuckilyReelDialog) {

    suspend fun collect(): Nothing = dialog.model.tabUiState.collect(ModeEmitter(dialog))

}
