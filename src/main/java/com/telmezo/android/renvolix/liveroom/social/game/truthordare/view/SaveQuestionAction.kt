/*
 * Adapts the fragment's view model into a (String) -> Unit callback that passes each string to
 * saveQuestion.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

internal class SaveQuestionAction(private val fragment: TruthOrDareSetDialogFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.viewModel.saveQuestion(p1)
    }
}
