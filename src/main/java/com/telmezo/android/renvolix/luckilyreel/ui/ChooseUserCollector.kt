/*
 * Suspends until cancelled, passing each chosen-user value from the model to ChooseUserEmitter.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

class ChooseUserCollector(private val dialog: LuckilyReelDialog) {

    suspend fun collect(): Nothing = dialog.model.chooseUserFlow.collect(ChooseUserEmitter(dialog))
}
