/*
 * Collects sea game config updates into SeaGameConfigCollector until this coroutine is cancelled.
 */
package com.telmezo.android.renvolix.underwater

internal class SeaGameConfigCollectCoroutine(private val dialog: UnderWaterDialog) {
    suspend fun run(): Nothing = dialog.model.seaGameConfig.collect(SeaGameConfigCollector(dialog))
}
