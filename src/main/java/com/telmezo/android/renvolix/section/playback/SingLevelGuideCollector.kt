package com.telmezo.android.renvolix.section.playback

class SingLevelGuideCollector(private val fragment: PlaybackFragment) {
    /**
     * Suspends for as long as the flow keeps emitting; cancel to stop.
     */
    suspend fun collect() {
        fragment.viewModel.showSingLevelGuideDialog.collect(SingLevelGuideListener)
    }
}
