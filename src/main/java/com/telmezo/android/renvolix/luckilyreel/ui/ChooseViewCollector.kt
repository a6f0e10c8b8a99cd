/*
 * Suspends until cancelled, forwarding each chooseView flag to ChooseViewEmitter.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

class ChooseViewCollector(private val dialog: LuckilyReelDialog) {

    suspend fun collect(): Nothing = dialog.model.chooseView.collect(ChooseViewEmitter(dialog))

}
