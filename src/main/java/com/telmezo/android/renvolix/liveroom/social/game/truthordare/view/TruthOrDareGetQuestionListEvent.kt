package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion

/**
 * What a question list fetch of TruthOrDareSetViewModel tells the set dialog: the loading
 * dialog's show/hide around the request, then the fetched questions or the failure message
 * (empty for the dialog's generic failure text).
 */
sealed class TruthOrDareGetQuestionListEvent {
    object ShowLoading : TruthOrDareGetQuestionListEvent()
    object HideLoading : TruthOrDareGetQuestionListEvent()
    class GetQuestionListSuccess(val data: List<TruthOrDareQuestion>) : TruthOrDareGetQuestionListEvent()
    class GetQuestionListFailure(val data: String) : TruthOrDareGetQuestionListEvent()
}
