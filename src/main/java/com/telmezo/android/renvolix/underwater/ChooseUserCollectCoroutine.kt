/*
 * Feeds chosen-user updates into ChooseUserCollector until this coroutine is cancelled.
 */
package com.telmezo.android.renvolix.underwater

internal class ChooseUserCollectCoroutine(private val dialog: UnderWaterDialog) {
    suspend fun run(): Nothing = dialog.model.chooseUserFlow.collect(ChooseUserCollector(dialog))
}
