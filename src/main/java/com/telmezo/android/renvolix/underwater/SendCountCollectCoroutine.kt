/*
 * Collects send count changes into SendCountCollector until this coroutine is cancelled.
 */
package com.telmezo.android.renvolix.underwater

internal class SendCountCollectCoroutine(private val dialog: UnderWaterDialog) {
    suspend fun run(): Nothing = dialog.model.countChange.collect(SendCountCollector(dialog))
}
