/*
 * Shows or hides the fujiMountain view for each nullable Boolean a flow emits.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector

internal class FujiMountainVisibilityCollector(
    private val presenter: BasicPresenter
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        updateFujiMountainVisibility(value)
    }

    private fun updateFujiMountainVisibility(
        visible: Boolean?
    ) {
        // Null counts as false, so an unknown visibility hides the view.
        presenter.mViewBinding.fujiMountain.setVisibleOrGone(visible ?: false)
    }

}
