/*
 * Holds the setup state for a truth-or-dare game and does its network calls: fetching a question
 * list, saving a custom question and deleting one. Game settings live in createBody, which the
 * save and fetch requests both read. Each request runs in an IO coroutine. Results go out on two
 * channels: a StateFlow keeps the latest value, and a SharedFlow event carries the same data for
 * the set dialog's observer. fetchQuestionList needs roomId set and createBody's questionType and
 * punishCnt non-null before it is called.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import gamedata.TruthOrDareGameData
import gamedata.TruthQuestionBody
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TruthOrDareSetViewModel: ViewModelWithExceptionHandler() {


    /**
     * Sent as the room in fetchQuestionList; the empty default is sent unchanged if nothing
     * assigns it first.
     */
    var roomId: String = ""
    var ownerId: String = ""

    /**
     * Starts at the same values as createBody's cardCnt and punishCnt, but nothing here keeps the
     * flows and createBody in step.
     */
    val cardCount = MutableStateFlow(6)
    val punishCount = MutableStateFlow(3)
    /**
     * Question type 1 is also createBody's starting questionType.
     */
    var currentIndex: Int = TruthOrDareUtil.questionTypeIndex(1)

    /**
     * Has no replay, so anything emitted while nobody is collecting is dropped.
     */
    val questionSelectedCount: MutableSharedFlow<Int> = MutableSharedFlow()
    var selectedCustomQuestionIds = mutableListOf<String>()

    var createBody: TruthOrDareGameData = TruthOrDareGameData(
        cardCnt = 6,  punishCnt = 3, questionType = 1
    )

    private val _questionList: MutableStateFlow<List<TruthOrDareQuestion>?> = MutableStateFlow(null)
    val questionList: StateFlow<List<TruthOrDareQuestion>?> = _questionList

    private val _saveQuestion: MutableStateFlow<TruthOrDareQuestion?> = MutableStateFlow(null)
    val saveQuestion: StateFlow<TruthOrDareQuestion?> = _saveQuestion

    /** A fetch's loading show/hide and its questions, as the set dialog's initObserver shows them. */
    val questionListFlow: MutableSharedFlow<TruthOrDareGetQuestionListEvent> = MutableSharedFlow()

    /** A saved question, as the set dialog's initObserver puts it on top of its list. */
    val saveQuestionEventFlow: MutableSharedFlow<SaveQuestionEvent> = MutableSharedFlow()


    /**
     * The id string goes through NumberUtils.parseId. Success does nothing, and questionList is
     * not changed here, so only a failure is visible, as an error toast.
     */
    fun delQuestion(id: String) {
        launchCoroutineByIO {
            val response = HttpManager.api.truthOrDareDelQuestion(
                body = TruthQuestionBody(
                    id = NumberUtils.parseId(id)
                )
            )
            response.unwrapHttpResponse(
                success = {

                },
                error = { App.instance.toastErrorDefault(it) }
            )
        }
    }

    /**
     * The request carries createBody's questionType, so the new question's type is whatever the
     * setup holds at call time.
     */
    fun saveQuestion(content: String) {
        launchCoroutineByIO {
            val response = HttpManager.api.truthOrDareSaveQuestion(
                body = TruthQuestionBody(
                    content = content, questionType = createBody.questionType
                )
            )

            response.unwrapHttpResponse(
                success = { question ->
                    launchInScope {
                        // Built from the server's id and the local content; if
                        // createBody.questionType is null, the type falls back to 1.
                        val custom = TruthOrDareQuestion(
                            id = question.id, content = content,
                            questionType = createBody.questionType ?: 1,
                            uid = AccountManager.currentUser?.uid
                        )

                        _saveQuestion.emit(custom)
                        saveQuestionEventFlow.emit(SaveQuestionEvent.SaveQuestionSuccess(custom))
                    }
                },
                error = { App.instance.toastErrorDefault(it) }
            )

        }
    }

    /**
     * With punishCnt 3 the request asks for 6 questions. A null questionType or punishCnt throws
     * at the !! before the request is sent.
     */
    fun fetchQuestionList() {
        launchCoroutineByIO {
            questionListFlow.emit(TruthOrDareGetQuestionListEvent.ShowLoading)
            // Requests twice as many questions as the punishment count
            val response = HttpManager.api
                .truthOrDareQuestionList(
                    roomId, createBody.questionType!!, createBody.punishCnt!!*2
                )

            response.unwrapWithCallbacks(
                success =  {
                    launchInScope {
                        // The StateFlow may hold null, but the event below turns null questions
                        // into an empty list.
                        _questionList.emit(it.questions)
                        questionListFlow.emit(TruthOrDareGetQuestionListEvent.GetQuestionListSuccess(it.questions ?: emptyList()))
                    }
                },
                fail = { App.instance.toastErrorDefault(it) }
            )
            // Comes after unwrapWithCallbacks whichever callback ran, so the loading indicator is
            // hidden on failure too.
            questionListFlow.emit(TruthOrDareGetQuestionListEvent.HideLoading)
        }
    }
}
