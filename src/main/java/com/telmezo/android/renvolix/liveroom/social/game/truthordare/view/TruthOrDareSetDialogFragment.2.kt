/*
 * Keeps the truth-or-dare setup dialog's views in step with view-model flows: each collector class
 * receives emitted values and updates view bindings or the question adapter. The two observe
 * methods restart collection whenever the parent fragment's view lifecycle reaches the given
 * state, and stop it when the lifecycle drops below that state. All collectors work on the same
 * fragment state: the adapter's list, the isFirstGetQuestion flag, curStep and the view model's
 * punish count. Whenever the question list or its selection changes, the selection is reported
 * back through emitSelectedCount.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleAnimated
import kotlinx.coroutines.flow.FlowCollector

class TruthOrDareSetDialogFragment {
    private suspend fun observeQuestionList(parentFragment: Fragment, state: Lifecycle.State) {
        // repeatOnLifecycle suspends the caller until the lifecycle is destroyed, so the block is
        // launched anew each time the state is reached and cancelled below it, and views are never
        // touched while stopped.
        parentFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            viewModel.selectedQuestions
                .collect(SelectedQuestionsCollector(this@TruthOrDareSetDialogFragment))
        }
    }

    private suspend fun observeSavedQuestion(parentFragment: Fragment, state: Lifecycle.State) {
        parentFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            viewModel.saveQuestion.collect(SavedQuestionCollector(this@TruthOrDareSetDialogFragment))
        }
    }

    private class SavedQuestionCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<TruthOrDareQuestion?> {
        override suspend fun emit(value: TruthOrDareQuestion?) {
            // A null emission changes nothing.
            if (value != null) {
                value.isSelected = true
                fragment.mQuestionAdapter.apply {
                    // The saved question goes first and is already selected. The count is then
                    // recomputed from the whole adapter list, and the list scrolls to the top so
                    // the new row is visible.
                    datas.add(0, value)
                    notifyDataSetChanged()
                }
                fragment.emitSelectedCount(fragment.mQuestionAdapter.getDatas())
                fragment.mViewBinding.truthOrDareSetStepQuestionRv.scrollToPosition(0)
            }
        }
    }

    private class CardCountCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateCardCountViews(value)
        }

        private fun updateCardCountViews(cardCount: Int) {
            fragment.mViewBinding.truthOrDareSetCardCount.setImageResource(TruthOrDareUtil.getNumberDrawableRes(cardCount))
            // The arrows bound the card count to 2..6: at 6 only the down arrow shows, at 2 only
            // the up arrow.
            fragment.mViewBinding.truthOrDareSetCardCountUp.setVisibleAnimated(cardCount != 6)
            fragment.mViewBinding.truthOrDareSetCardCountDown.setVisibleAnimated(cardCount != 2)
        }
    }

    private class PunishCountCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updatePunishCountViews(value)
        }

        private fun updatePunishCountViews(punishCount: Int) {
            fragment.mViewBinding.truthOrDareSetPunishCount.setImageResource(TruthOrDareUtil.getNumberDrawableRes(punishCount))
            fragment.mViewBinding.truthOrDareSetPunishCountUp.setVisibleAnimated(punishCount != 6)
            // The punish count is bounded to 1..6 the same way, with a lower limit of 1.
            fragment.mViewBinding.truthOrDareSetPunishCountDown.setVisibleAnimated(punishCount != 1)
        }
    }

    private inner class StepQuestionCountCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateStepQuestionState(value)
        }

        private fun updateStepQuestionState(selectedCount: Int) {
            // On step 0 the question step is not shown, so nothing is updated.
            if (fragment.curStep == 0) return
            fragment.mViewBinding.truthOrDareSetStepQuestionSelectTip.setHtmlText(
                String.format(
                    fragment.mViewBinding.truthOrDareSetStepQuestionSelectTip.context.resources.getString(2131894151),
                    (fragment.viewModel.createBody.punishCnt!! * 2).toString()
                )
            )
            fragment.mViewBinding.truthOrDareSetStepQuestionSelectCount.text =
                fragment.getString(2131894149, selectedCount.toString())
            fragment.mViewBinding.apply {
                // Confirming is only possible once twice the punish count has been selected
                when {
                    // For example, punishCnt 3 needs 6 questions: at 4 selected the tip shows and
                    // confirm hides, at 6 or more the tip hides and confirm shows. The !! throws
                    // if punishCnt is null.
                    selectedCount < fragment.viewModel.createBody.punishCnt!! * 2 -> {
                        truthOrDareSetStepQuestionSelectTip.setVisible()
                        truthOrDareSetStepQuestionConfirm.setVisibleAnimated(false)
                        truthOrDareSetStepQuestionConfirmIv.setVisibleAnimated(false)
                    }

                    else -> {
                        truthOrDareSetStepQuestionSelectTip.setGone()
                        truthOrDareSetStepQuestionConfirm.setVisibleAnimated(true)
                        truthOrDareSetStepQuestionConfirmIv.setVisibleAnimated(true)
                    }
                }
            }
        }
    }

    private class SelectedQuestionsCollector(private val fragment: TruthOrDareSetDialogFragment) : FlowCollector<List<TruthOrDareQuestion>?> {
        override suspend fun emit(value: List<TruthOrDareQuestion>?) {
            applySelectedQuestions(value)
        }

        private fun applySelectedQuestions(questions: List<TruthOrDareQuestion>?) {
            if (questions != null) {
                // Reapplies the saved custom selection; ids missing from the list are skipped but
                // still counted in selectedCount below.
                for (id in fragment.viewModel.selectedCustomQuestionIds) {
                    questions.firstOrNull { it.id == id }?.isSelected = true
                }
                var selectedCount = fragment.viewModel.selectedCustomQuestionIds.size
                // Only the first delivery auto-selects the questions that have hasUid. The flag is
                // cleared first, so later emissions keep the user's choices.
                if (fragment.isFirstGetQuestion) {
                    fragment.isFirstGetQuestion = false
                    for (question in questions) {
                        if (question.hasUid) {
                            question.isSelected = true
                            selectedCount++
                        }
                    }
                }
                // Fill up the selection until twice the punish count is reached
                var remaining = fragment.viewModel.punishCount.value * 2 - selectedCount
                // For example, punishCount 2 gives a target of 4; with one custom id selected,
                // remaining is 3, so the first three unselected questions without hasUid are
                // picked in list order. If remaining is zero or less, nothing is added.
                for (question in questions) {
                    if (remaining > 0 && !question.hasUid && !question.isSelected) {
                        question.isSelected = true
                        remaining--
                    }
                }
                // The count is reported before the adapter redraws with the updated flags.
                fragment.emitSelectedCount(questions)
                fragment.mQuestionAdapter.refreshData(questions)
            }
        }
    }
}
