package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion

/**
 * The outcome of saving a user's own question (TruthOrDareSetViewModel.saveQuestion): the saved
 * question, or the failure message (empty for the dialog's generic failure text).
 */
sealed class SaveQuestionEvent {
    class SaveQuestionSuccess(val data: TruthOrDareQuestion) : SaveQuestionEvent()
    class SaveQuestionFailure(val data: String) : SaveQuestionEvent()
}
