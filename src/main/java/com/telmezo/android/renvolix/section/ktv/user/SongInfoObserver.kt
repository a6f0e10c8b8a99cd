/*
 * Pipes the view model's song-info flow into a SongInfoCollector, suspending until collection
 * ends.
 */
package com.telmezo.android.renvolix.section.ktv.user

class SongInfoObserver(private val fragment: KtvUserRoomDetailFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.centerSongInfo.collect(SongInfoCollector(fragment))
    }
}
