/*
 * Wraps a call to the view model's startBgm as a no-argument function object.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

internal class BgmStarterReference(private val viewModel: LiveRoomViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startBgm()
    }
}
