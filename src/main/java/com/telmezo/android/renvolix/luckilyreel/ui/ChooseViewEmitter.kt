/*
 * Shows or hides the dialog's choose view with setVisibleOrGone, based on each emitted Boolean:
 * true shows it and false hides it.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector

class ChooseViewEmitter(private val dialog: LuckilyReelDialog) : FlowCollector<Boolean> {

    private fun setChooseVisible(visible: Boolean) {
        dialog.binding.luckilyReelChoose.setVisibleOrGone(visible)
    }

    override suspend fun emit(value: Boolean) {
        setChooseVisible(value)
    }
}
