/*
 * Shows the result screen after a song is sung: score, ranking, skill progress bars and the AI
 * comment, vibrato, vocal range and rhythm cards, with analytics for button exposure and page
 * exit. staticResult fills the score views at once, then a coroutine reveals the dimension card
 * and the skill card one frame apart before measuring view positions and logging the first show
 * event. A single Handler runs the score-step and auto-close runnables, so stopping one never
 * cancels the other. The module constants 0–3 route unlock and try clicks, and they also index the
 * per-module arrays that keep each show event to one log.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.LayoutScoreChallengePublishBinding
import com.telmezo.android.renvolix.databinding.LayoutSingScorePublishLayoutBottomBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Pause between each staggered reveal step in staticResult, and between score animation steps.
     */
    private val ONE_FRAME_DURATION: Long

    private var score = 0F
    private var currentVibrato = 0
    private var currentGlissando = 0
    private var currentMordent = 0

    private val scoreAnimationRunnable: Runnable
    private val autoCloseRunnable: Runnable
    private val handler: Handler

    /**
     * One flag per module index 0–3, set after that module's purchase button show event is first
     * logged, so scrolling past a card again logs nothing.
     */
    private val unlockBtnShowLogRecord: BooleanArray
    private val tryBtnShowLogRecord: BooleanArray
    private val eventLogExtra: HashMap<String, String>


    private var enterTime = 0L
    private var isFinishByAutoClose: Boolean = false


    /**
     * Bottom publish layouts, null until inflated; a null binding counts as zero height in the
     * scroll calculation.
     */
    private var mViewStubSingScoreBinding: LayoutSingScorePublishLayoutBottomBinding? = null
    private var mViewStubChallengePublishBinding: LayoutScoreChallengePublishBinding? = null

    // Scrolls so the second visible AI view ends just above the bottom publish layouts.
    private fun startUnlockMemberGuideAnimScroll(duration: Int) {
        // Example: the view is at y=1500, the scroll view is 1200 tall and the publish layouts are
        // 200 and 0 tall, so 1000 px are visible and the view scrolls down 500 px; a negative
        // result scrolls up instead.
        val yAxis = getSecondVisibleAiViewY()
        val contentVisibleHeight = this.mViewBinding.singScoreScrollView.height -
                (this.mViewStubSingScoreBinding?.root?.height ?: 0) -
                (this.mViewStubChallengePublishBinding?.root?.height ?: 0)

        val scrollYValue = yAxis - contentVisibleHeight
        this.mViewBinding.singScoreScrollView.smoothScrollBy(0, scrollYValue, duration + 600)

    }

    private fun startUnlockMemberGuideAnimTop(duration: Int) {
        // Goes back to the top, taking 400 ms longer than the given duration.
        this.mViewBinding.singScoreScrollView.smoothScrollTo(0, 0, duration + 400)

    }

    private fun staticResult() {
        startBackgroundAni()
        startLevelAniImmediate()

        mViewBinding.singResultScoreContainer.setVisible()
        // A missing score state shows rank 0.
        mViewBinding.singResultRanking.text = "${viewModel.scoreState?.rank ?: 0}"
        // Always three decimals, so 87.5 shows as "87.500"; the default locale decides the decimal
        // separator.
        mViewBinding.singResultScore.text = String.format("%.3f", score)
        mViewBinding.singResultScoreTxt.visibility = View.VISIBLE
        mViewBinding.singResultRankingTxt.visibility = View.VISIBLE

        renderAICommentView()
        renderVibratoView()
        renderVocalRangeView()
        renderRhythmView()

        // Tied to lifecycleScope, so the remaining steps are cancelled if the activity is
        // destroyed partway through.
        lifecycleScope.launch {
            delay(ONE_FRAME_DURATION)
            mViewBinding.singResultDimension.setVisible()
            viewModel.song?.let {
                mViewBinding.singResultDimension.showResult(it)
            }
            delay(ONE_FRAME_DURATION)
            // skill card
            mViewBinding.singResultSkillContainer.setVisible()
            mViewBinding.singResultSkillProgress0.progress = currentVibrato
            mViewBinding.singResultSkillProgress1.progress = currentGlissando
            mViewBinding.singResultSkillProgress2.progress = currentMordent

            delay(ONE_FRAME_DURATION)
            // Runs only after both cards are visible, so the positions it reads include them
            // before the first show log.
            this@SingScoreActivity.getViewLocationInWindow()
            addScoreViewShowLog(0)
        }
    }

    private fun stepScoreValueAni() {
        // Schedules one run of scoreAnimationRunnable on the shared handler after one frame
        // duration.
        handler.postDelayed(scoreAnimationRunnable, ONE_FRAME_DURATION)
    }

    private fun stopAutoClose() {
        // Removes only a pending auto-close; one that has already run is not undone.
        handler.removeCallbacks(autoCloseRunnable)
    }

    /**
     * Logs nothing while the AI score view is shown; -1 skips the record array and logs on every
     * call, while any other index logs only the first time and must fall within the array's
     * bounds.
     */
    private fun unlockBtnShowLog(scoreModule: Int) {
        if (isShowAiScoreView()) {
            return
        }
        if (scoreModule != -1) {
            if (unlockBtnShowLogRecord[scoreModule]) {
                return
            }
            unlockBtnShowLogRecord[scoreModule] = true
        }
        AnalyticsTracker.logEvent(
            "sing_score",
            "purchase_vip_btn_show",
            getScoreBntShowExtra(scoreModule)
        )
    }
    /**
     * Follows the same dedupe rules as unlockBtnShowLog, but only when a try button can be shown
     * and using its own record array.
     */
    private fun tryBtnShowLog(scoreModule: Int) {
        if (!canShowAiTryBtn()) {
            return
        }
        if (scoreModule != -1) {
            if (tryBtnShowLogRecord[scoreModule]) {
                return
            }
            tryBtnShowLogRecord[scoreModule] = true
        }
        AnalyticsTracker.logEvent(
            "sing_score",
            "free_trial_btn_show",
            getScoreBntShowExtra(scoreModule)
        )
    }

    /**
     * Both branches split the row to a total of 1.0: 0.35/0.3/0.35 with skills, or 0.5/0.5 with
     * the medal group collapsed to zero width.
     */
    private fun updateScoreGuideLine(skillVisible: Boolean) {
        if (skillVisible) {
            (mViewBinding.singResultScoreGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.35f
            (mViewBinding.singResultRankingGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.3f
            (mViewBinding.singResultMedalGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.35f
        } else {
            (mViewBinding.singResultScoreGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.50f
            (mViewBinding.singResultRankingGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.50f
            (mViewBinding.singResultMedalGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0f
        }
    }

    /**
     * Returns false to keep the user on the page: while saving (progress 1–99 and isComplete
     * exactly false), or while publishing is being prepared. A null progress counts as 0 and a
     * null isComplete fails the check, so both fall through to true.
     */
    private fun validBackFinish(): Boolean {
        val isFromSing = viewModel.isFromSing
        if (!isFromSing) {
            return true
        }

        return when {
            (viewModel.progressPercent.value ?: 0) in 1..99 && viewModel.isComplete.value == false -> {
                // 准备保存
                AnalyticsTracker.logEvent("sing_score", "publishing_click_back_saving", eventLogExtra)
                false
            }

            viewModel.preparePublish -> {
                AnalyticsTracker.logEvent(
                    "sing_score",
                    "publishing_click_back_prepare_publish",
                    eventLogExtra
                )
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * Logs after super.finish; card hide flags are "1" when the matching card's data is not valid,
     * and is_auto tells an auto-close apart from a user exit.
     */
    override fun finish() {
        super.finish()

        val extra = hashMapOf<String, String>(
            "stay_duration" to (System.currentTimeMillis() - enterTime).toString(),
            "is_auto" to if (isFinishByAutoClose) "1" else "0",
            "is_ai_comment_hide" to if (isAiCommentValid()) "0" else "1",
            "is_vibrato_hide" to if (isVibratoValid()) "0" else "1",
            "is_vocal_range_hide" to if (isVocalRangeValid()) "0" else "1",
            "is_rhythm_hide" to if (isRhythmValid()) "0" else "1",
        )
        AnalyticsTracker.logEvent("sing_score", "page_quit", extra)
    }


    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.tag("onActivityResult").debug("songscore Fragment requestCode = $requestCode, " + "resultCode = $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on this request code with RESULT_OK; resurrection requires the POSITION extra
        // to be "resurrection" and the ad manager to report a reward count for it.
        if (requestCode == 5544 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            val positionKey = data.getStringExtra("POSITION")
            if (positionKey != null && positionKey == "resurrection" && AdManager.hasRewardCount(positionKey)) {
                viewModel.challengeResurrection(1)
            }
        }
    }

    /**
     * Back is swallowed entirely while validBackFinish says saving or publish preparation is in
     * progress; checkJumpTpPreview runs before the activity is popped.
     */
    override fun onBackPressed() {
        if (!validBackFinish()) {
            return
        }
        checkJumpTpPreview()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the binding's views by equality; a null or unlisted
        // view does nothing.
        when (v) {
            mViewBinding.singResultCommentUnlock -> {
                onClickBilling(singResultCommentModule)
            }

            mViewBinding.singResultVibratoUnlock -> {
                onClickBilling(singResultVibratoModule)
            }

            mViewBinding.singResultVocalRangeUnlock -> {
                onClickBilling(singResultVocalRangeModule)
            }

            mViewBinding.singResultRhythmUnlock -> {
                onClickBilling(singResultRhythmModule)
            }

            mViewBinding.singResultCommentTry -> {
                onClickTryBtn(singResultCommentModule)
            }

            mViewBinding.singResultVibratoTry -> {
                onClickTryBtn(singResultVibratoModule)
            }

            mViewBinding.singResultVocalRangeTry -> {
                onClickTryBtn(singResultVocalRangeModule)
            }

            mViewBinding.singResultRhythmTry -> {
                onClickTryBtn(singResultRhythmModule)
            }
        }
    }

    /**
     * Module indices shared by click routing and by both show-log record arrays.
     */
    companion object {
        private const val singResultCommentModule = 0
        private const val singResultVibratoModule = 1
        private const val singResultVocalRangeModule = 2
        private const val singResultRhythmModule = 3
    }
}
