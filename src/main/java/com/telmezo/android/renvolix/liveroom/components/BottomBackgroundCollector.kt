/*
 * Paints or clears the bottom container's background for each Boolean a flow emits, reaching the
 * views through the presenter's binding.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.flow.FlowCollector

internal class BottomBackgroundCollector(
    private val presenter: BasicPresenter
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateBottomBackground(value)
    }

    private fun updateBottomBackground(
        showBg: Boolean
    ) {
        val bottom = presenter.mViewBinding.liveRoomContainerBottom.root
        if (showBg) {
            bottom.setBackgroundColor(
                presenter.mViewBinding.root.context.getColor(R.color.live_room_bottom_bg_color)
            )
        } else {
            // False removes the drawable entirely rather than setting a transparent color, so
            // nothing is drawn behind the bottom bar.
            bottom.background = null
        }
    }

}
