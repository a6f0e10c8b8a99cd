/*
 * Collects the view model's block dialog flow into a LiveRoomBlackCollector, suspending while the
 * collection runs.
 */
package com.telmezo.android.renvolix.section.ktv.user

class LiveRoomBlackObserver(private val fragment: KtvUserRoomDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.liveRoomBlackDialog
            .collect(LiveRoomBlackCollector(fragment))
    }
}
