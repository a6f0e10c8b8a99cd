/*
 * Suspends until cancelled, passing each headline list to HeadLinesEmitter.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

class HeadLinesCollector(private val dialog: LuckilyReelDialog) {
    suspend fun collect(): Nothing = dialog.model.headLines.collect(HeadLinesEmitter(dialog))
}
