/*
 * Passes each emitted reel mode straight to the dialog's changeTabState, so the tab state follows
 * the mode flow in emission order.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelMode

internal class ModeEmitter(private val dialog: LuckilyReelDialog) :
        kotlinx.coroutines.flow.FlowCollector<LuckilyReelMode> {
    override suspend fun emit(value: LuckilyReelMode) {
        handleModeChanged(value)
    }

    private fun handleModeChanged(value: LuckilyReelMode) {
        dialog.changeTabState(value)
    }
}
