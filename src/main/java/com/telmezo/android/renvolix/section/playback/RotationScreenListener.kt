/*
 * Passes each non-null rotation value, true or false, to the fragment's rotationScreen; null
 * emissions are dropped.
 */
package com.telmezo.android.renvolix.section.playback

import kotlinx.coroutines.flow.FlowCollector

class RotationScreenListener(private val fragment: PlaybackFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        value?.let {
            fragment.rotationScreen(value)
        }
    }
}
