/*
 * Collects the view model's book purchase success flow into a BookBuySucceedListener bound to this
 * fragment.
 */
package com.telmezo.android.renvolix.section.playback

class BookBuySucceedCollector(private val fragment: PlaybackFragment) {
    suspend fun collect() {
        fragment.viewModel.bookBuySucceed.collect(BookBuySucceedListener(fragment))
    }
}
