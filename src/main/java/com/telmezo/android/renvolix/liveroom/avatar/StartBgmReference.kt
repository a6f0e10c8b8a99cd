/*
 * Wraps LiveRoomViewModel.startBgm as a no-argument callback for places that take a () -> Unit.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

internal class StartBgmReference(private val receiver: LiveRoomViewModel) : (() -> Unit) {
    override fun invoke() {
        receiver.startBgm()
    }
}
