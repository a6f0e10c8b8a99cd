/*
 * Reloads the current MV, passing true, whenever a true purchase success value arrives; null and
 * false are ignored.
 */
package com.telmezo.android.renvolix.section.playback

import kotlinx.coroutines.flow.FlowCollector

class BookBuySucceedListener(private val fragment: PlaybackFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            fragment.reloadCurrentMv(true)
        }
    }
}
