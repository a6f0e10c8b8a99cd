package com.telmezo.android.renvolix.underwater

internal class SendCountCollectCoroutine(private val dialog: UnderWaterDialog) {
    suspend fun run() = dialog.model.countChange.collect(SendCountCollector(dialog))
}
