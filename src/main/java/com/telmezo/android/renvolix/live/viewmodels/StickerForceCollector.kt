/*
 * Feeds stickerForceData into a StickerDataCollector and suspends for as long as collection runs.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class StickerForceCollector(private val model: LiveViewModel) {
    suspend fun run() {
        model.stickerForceData.collect(StickerDataCollector(model))
    }
}
