/*
 * Suspends until cancelled, passing each headline from headLineFlow to HeadLineEmitter.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

class HeadLineCollector(private val dialog: LuckilyReelDialog) {
    suspend fun collect(): Nothing = dialog.model.headLineFlow.collect(HeadLineEmitter(dialog))
}
