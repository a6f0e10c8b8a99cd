/*
 * Mirrors each count emitted by the model into the send-number field, then re-decides whether the
 * trial tag and trial hint are shown. The outer class only starts collection; the nested emitter
 * holds the UI logic and runs once per emitted value, in emission order.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.luckilyreel.data.bean.JoinGameMode
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelMode
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the model's countChange flow, updating the send count and the trial hint.
 */
class CountChangeCollector(private val dialog: LuckilyReelDialog) {
    internal class CountChangeEmitter(private val dialog: LuckilyReelDialog) :
        FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            handleCountChanged(value)
        }

        private fun handleCountChanged(value: Int) {
            dialog.binding.luckilyReelSendNum.setText(value.toString())
            // When no trial data is loaded, only the number is updated and the tag and hint keep
            // whatever visibility they already had.
            dialog.model.luckyTrialData?.let { trialData ->
                if (dialog.model.playMode == LuckilyReelMode.RandomMode &&
                        trialData.isNewUser &&
                        dialog.model.currentJoinMode == JoinGameMode.RealPlayMode &&
                        dialog.model.countChange.value == 1
                ) {
                    // Example: random mode, new user, real play and a count of 1 show the tag; the
                    // hint also shows only when reelGradeByMode is 0.
                    dialog.binding.luckilyReel1TrialTag.setVisible()
                    dialog.binding.viewTrialHint.setVisibleOrGone(dialog.model.reelGradeByMode == 0)
                } else {
                    // Failing any one of the four conditions hides both views together.
                    dialog.binding.luckilyReel1TrialTag.setGone()
                    dialog.binding.viewTrialHint.setGone()
                }
            }
        }
    }

    /**
     * Suspends inside collect until the flow completes or the calling coroutine is cancelled, so
     * launch it in its own coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.model.countChange.collect(
                CountChangeEmitter(dialog)
        )
    }
}
