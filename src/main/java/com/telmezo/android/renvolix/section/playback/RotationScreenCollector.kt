/*
 * Collects the view model's landscape rotation flow into a RotationScreenListener for this
 * fragment.
 */
package com.telmezo.android.renvolix.section.playback

class RotationScreenCollector(private val fragment: PlaybackFragment) {
    suspend fun collect() {
        fragment.viewModel.rotationScreenLandscape.collect(RotationScreenListener(fragment))
    }
}
