/*
 * Shows or hides the dialog's headline view as headline UI states arrive from a flow, holding each
 * shown headline before taking the next.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.gamepanel.ui.GameHeadLineSetUiState
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class HeadlineCollector(
    private val dialog: LuckilyReelDialog
) : FlowCollector<GameHeadLineSetUiState?> {
    override suspend fun emit(value: GameHeadLineSetUiState?) {
        updateHeadline(value)
    }

    suspend fun updateHeadline(value: GameHeadLineSetUiState?) {
        // A null state hides the view at once, with no pause.
        if (value == null) {
            dialog.binding.presentGameHeadLine.setGone()
        } else {
            dialog.binding.presentGameHeadLine.apply {
                setData(value)
                setVisible()
            }
            // Suspending five seconds here keeps the headline on screen at least that long before
            // this collector accepts the next value.
            delay(5000L)
        }
    }
}
