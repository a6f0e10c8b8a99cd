/*
 * Shows a five-star rating row with a description label and a commit button, and reports the
 * chosen rating to the server for either a chat message or a feedback entry. The host loads any
 * existing score through setDataForChat or setDataForFeedback, and must call bindObserver once the
 * view has a lifecycle owner; until then the stars stay unclickable and taps update nothing else.
 * Star taps flow into scoreData, whose observer updates the label and the button. A successful
 * submit sets hasScore, which locks the stars and shows the button's submitted state. Results
 * leave through two shared flows on the companion object, so every instance emits into the same
 * streams.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ConversationMsgFeedbackStar
import com.telmezo.android.renvolix.data.bean.FeedBackReportItem
import com.telmezo.android.renvolix.data.bean.Feedback
import com.telmezo.android.renvolix.data.bean.FeedbackQuestionnaireDialogEvent
import com.telmezo.android.renvolix.data.bean.FeedbackServiceReportBody
import com.telmezo.android.renvolix.data.bean.FeedbackStarEvent
import com.telmezo.android.renvolix.databinding.ItemFeedbackStarWidgetBinding
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.StarRatingBar
import com.telmezo.basic.R
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.Logger2

class FeedbackStarWidget
@JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null, defStyleAtrr: Int = 0) :
    FrameLayout(ctx, attributeSet, defStyleAtrr) {
    private var starScoreView: StarRatingBar? = null
    // Chooses which bean supplies the qid and receives the score, and which refer value is sent.
    private var visitSource = VISIT_SOURCE_FEEDBACK
    private var chatData: ConversationMsgFeedbackStar? = null
    private var feedbackData: Feedback? = null
    private var disposable: Disposable? = null
    // Current star value; 0.0 means nothing is chosen.
    private val scoreData = MutableLiveData(0.0)
    // True once a score has been submitted, or loaded with a value above zero; it overrides every
    // other button state.
    private val hasScore = MutableLiveData(false)
    private lateinit var mViewBinding: ItemFeedbackStarWidgetBinding
    private var hasBindObserver = false

    companion object {
        /**
         * These flows have no replay, so an event emitted while nothing collects is dropped.
         */
        private val _showFeqDialogEvent =
            MutableSharedFlow<FeedbackQuestionnaireDialogEvent>()
        private val _postStarEvent = MutableSharedFlow<FeedbackStarEvent>()

        val showFeqDialogEvent get() = _showFeqDialogEvent.asSharedFlow()
        val postStarEvent get() = _postStarEvent.asSharedFlow()

        const val VISIT_SOURCE_CHAT = 0
        const val VISIT_SOURCE_FEEDBACK = 1
    }

    private val scoreText = SparseArray<String>()
    // A score of 4.0 shows scoreText[4]. Force is needed because the submitted state also leaves
    // the button disabled, so a plain disable would return early and keep the submitted look.
    private val scoreObserver = Observer<Double> { newData ->
        if (newData <= 0.0) {
            mViewBinding.feedbackStarDesc.text = ""
            updateCommitState(enable = false, force = true)
            return@Observer
        }
        mViewBinding.feedbackStarDesc.text = scoreText[newData.toInt()]
        updateCommitState(enable = true)
    }
    // LiveData delivers its initial false on first observe, which is what first makes the stars
    // clickable.
    private val hasScoreObserver = Observer<Boolean> { newData ->
        if (newData) {
            updateCommitState(false)
        }
        starScoreView?.isClickable = !newData
    }

    // Keys 1 to 5 match the whole-star scores the bar can produce with half stars off.
    private fun initData() {
        scoreText.put(1, App.context2.getString(2131892148))
        scoreText.put(2, App.context2.getString(2131892149))
        scoreText.put(3, App.context2.getString(2131892150))
        scoreText.put(4, App.context2.getString(2131892151))
        scoreText.put(5, App.context2.getString(2131892152))
    }

    private fun initView() {
        mViewBinding.run {
            starScoreView = starScore.root as? StarRatingBar
            starScoreView?.run {
                isClickable = false
                setStarSize(24.dpIntToPx().toInt())
                setSpace(12.dpIntToPx().toInt())
                setMaxScore(5)
                setShowHalfStar(false)
                setStarResourceId(
                    2131232979,
                    0,
                    2131232980
                )
                score = 0.0
                // Each tap only stores the value; label and button react through scoreObserver.
                setOnScoreChangeListener { score_ ->
                    scoreData.value = score_
                }
            }
            feedbackCommit.setOnClickListener {
                repostFeedbackStar()
            }
        }
        updateCommitState(false)
    }

    private fun repostFeedbackStar() {
        // Ignores taps while a previous request is still in flight.
        if (disposable?.isDisposed == false) return
        val feedbackServiceReportBody = FeedbackServiceReportBody()
        if (visitSource == VISIT_SOURCE_CHAT) {
            feedbackServiceReportBody.refer = "vip_helper"
            feedbackServiceReportBody.qid = chatData?.qid
        } else {
            feedbackServiceReportBody.refer = "feedback"
            feedbackServiceReportBody.qid = feedbackData?.qid
        }
        // Whole stars only, so 3.0 is sent as 3.
        feedbackServiceReportBody.score = scoreData.value?.toInt()
        feedbackServiceReportBody.report_type = 1

        // On failure hasScore stays false and the button stays enabled, so the user can try again.
        disposable = HttpManager.instance.api
            .feedbackServiceResultReport(feedbackServiceReportBody)
            .unwrapOnMainThread()
            .subscribe({
                hasScore.value = true
                // Ratings below 3 open the questionnaire dialog
                if (!((scoreData.value ?: 0.0) >= 3)) {
                    if (visitSource == VISIT_SOURCE_CHAT) {
                        sendShowFeqDialogEvent(true, chatData?.options, chatData?.qid)
                    } else {
                        sendShowFeqDialogEvent(true, feedbackData?.options, feedbackData?.qid)
                    }
                }
                // Writes the score back into the bean so a later setData call with the same object
                // shows the submitted state.
                updateLocalData()
                sendPostStarEvent(true)
            }, { e ->
                Logger2.d(e)
                toastResourceDefault(App.context2, 2131887316)
            })
    }

    private fun sendPostStarEvent(success: Boolean? = null) {
        launchCoroutine {
            _postStarEvent.emit(FeedbackStarEvent(success))
        }
    }

    private fun sendShowFeqDialogEvent(
        show: Boolean? = null,
        data: List<FeedBackReportItem>? = null,
        qid: Long?
    ) {
        launchCoroutine {
            _showFeqDialogEvent.emit(FeedbackQuestionnaireDialogEvent(show, data?.toMutableList(), qid))
        }
    }

    // When enable is false and force is not set, a button that is already disabled keeps its
    // current look.
    private fun updateCommitState(enable: Boolean, force: Boolean = false) {
        if (hasScore.value == true) {
            mViewBinding.feedbackCommit.setBackgroundRes(2131235505)
            mViewBinding.feedbackCommit.setTextColorRes(R.color.color_4)
            mViewBinding.feedbackCommit.setTextRes(2131892165)
            mViewBinding.feedbackCommit.isEnabled = false
            mViewBinding.feedbackCommit.alpha = 1f
            return
        }
        // Skips restyling when the enabled flag already matches, unless forced.
        if (mViewBinding.feedbackCommit.isEnabled == enable && !force) {
            return
        }
        if (enable) {
            mViewBinding.feedbackCommit.alpha = 1f
        } else {
            mViewBinding.feedbackCommit.alpha = 0.4f
        }
        mViewBinding.feedbackCommit.setBackgroundRes(2131235466)
        mViewBinding.feedbackCommit.setTextColorRes(com.mbridge.msdk.R.color.white)
        mViewBinding.feedbackCommit.isEnabled = enable
        mViewBinding.feedbackCommit.setTextRes(2131892173)
    }

    private fun updateLocalData() {
        if (visitSource == VISIT_SOURCE_CHAT) {
            chatData?.serviceScore = scoreData.value?.toInt()
        } else {
            feedbackData?.serviceScore = scoreData.value?.toInt() ?: 0
        }
    }

    fun bindObserver() {
        // Returns without marking anything when the view has no lifecycle owner yet, so a later
        // call can still bind.
        val owner = ViewTreeLifecycleOwner.get(this) ?: return
        if (hasBindObserver) return
        hasBindObserver = true
        // Clears any earlier registration before observing with this owner, since LiveData rejects
        // one observer tied to two owners.
        scoreData.removeObserver(scoreObserver)
        scoreData.observe(owner, scoreObserver)
        hasScore.removeObserver(hasScoreObserver)
        hasScore.observe(owner, hasScoreObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending submit so its callback does not update a detached view.
        disposable?.disposeSubscriptionIfActive()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must exist before initView and before any observer runs, since both use
        // mViewBinding.
        mViewBinding = ItemFeedbackStarWidgetBinding.bind(this)

        initData()
        initView()
    }

    // A null argument only switches the source; the previous score and state stay. A serviceScore
    // of null or 0 gives 0.0, which clears the label and disables the button. A score of 4 locks
    // the stars and shows the submitted state.
    fun setDataForChat(data: ConversationMsgFeedbackStar?) {
        visitSource = VISIT_SOURCE_CHAT
        chatData = data
        data?.let {
            val score = (it.serviceScore ?: 0).toDouble()
            // hasScore is set before scoreData, so when scoreObserver calls updateCommitState it
            // already sees the submitted flag.
            hasScore.value = score > 0.0
            starScoreView?.score = score
            scoreData.value = score
        }
        // Only the chat path changes the container background; setDataForFeedback leaves it as it
        // was.
        mViewBinding.feedbackContainer.setBackgroundRes(
            2131235387
        )
    }

    // Same flow as setDataForChat, but the bean always has a serviceScore, so no null check is
    // needed.
    fun setDataForFeedback(data: Feedback) {
        visitSource = VISIT_SOURCE_FEEDBACK
        feedbackData = data
        data.let {
            val score = it.serviceScore.toDouble()
            hasScore.value = score > 0.0
            starScoreView?.score = score
            scoreData.value = score
        }
    }
}
