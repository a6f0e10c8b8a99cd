/*
 * Forwards each send result to SendResultCollector until this coroutine is cancelled.
 */
package com.telmezo.android.renvolix.underwater

internal class SendResultCollectCoroutine(private val dialog: UnderWaterDialog) {
    suspend fun run(): Nothing = dialog.model.showSendResult.collect(SendResultCollector(dialog))
}
