/*
 * Sends every emission of the view model's gotoLogin flow to GotoLoginCollector, which jumps to
 * login.
 */
package com.telmezo.android.renvolix.section.ktv.user

class GotoLoginObserver(private val fragment: KtvUserRoomDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.gotoLogin
            .collect(GotoLoginCollector(fragment))
    }
}
