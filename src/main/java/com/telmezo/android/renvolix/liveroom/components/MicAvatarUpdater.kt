/*
 * Callback that animates the single view's avatar using the Boolean flag, then refreshes its mute
 * view.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isLevelZero

internal class MicAvatarUpdater(
    private val model: ViewModel,
    private val presenter: BasicPresenter
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        // The cast also smart-casts model for the lines below, and the method returns early unless
        // hasCurrent is true.
        if (!(model as LiveRoomViewModel).hasCurrent()) return
        presenter.singleView?.apply {
            // A missing user or style id falls back to 0.
            showAvatarAnimate(
                b,
                isLevelZero(model.currentMicUser?.mic_stream_status),
                model.currentMicUser?.user?.micDynamicStyleId ?: 0
            )
        }
        presenter.singleView?.setUpMuteView()
    }
}
