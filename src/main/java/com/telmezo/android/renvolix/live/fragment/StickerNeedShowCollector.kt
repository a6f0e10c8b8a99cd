/*
 * Collects the view model's stickerNeedShowData into a FilterShowAction, suspending until the flow
 * ends or the coroutine is cancelled.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.collect

class StickerNeedShowCollector(val fragment: VideoFragment) {

    suspend fun collect() {
        fragment.viewModel.stickerNeedShowData.collect(FilterShowAction(fragment))
    }
}
