/*
 * Shows the scoring result of a sung song. While the activity is at least started it collects the
 * view model's score flow and switches between a loading state, a reduced failure layout and the
 * full result layout. The full layout sets fonts, the average score and rank text, then calls the
 * challenge helpers. Those helpers inflate the challenge view stubs and pick one challenge outcome
 * view. The AI panels need the song's score engine version to be 1 and depend on membership or the
 * trial flag, and they are drawn again when the trial flag turns true.
 */
package com.telmezo.android.renvolix.section.sing

import android.graphics.Typeface
import android.view.View
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.LayoutScoreChallengePublishBinding
import com.telmezo.android.renvolix.databinding.LayoutScoreChallengeTitleBarBinding
import com.telmezo.android.renvolix.databinding.LayoutSingScorePublishLayoutBottomBinding
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import app.event.ChallengeEvent
import app.eventbus.EventBusHelper

class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Null until the matching stub is inflated; challenge bindings are set in initChallengeView,
     * this one in onSingScoreStubInflated.
     */
    private var mViewStubSingScoreBinding: LayoutSingScorePublishLayoutBottomBinding? = null
    private var mViewStubChallengeTitleBinding: LayoutScoreChallengeTitleBarBinding? = null
    private var mViewStubChallengePublishBinding: LayoutScoreChallengePublishBinding? = null

    /**
     * Shared extras for the close-click event; initEventLogExtra refills it.
     */
    private val eventLogExtra: HashMap<String, String> = HashMap()
    /**
     * Starts at 0 and is passed to startAutoClose after a trial request.
     */
    private var autoCloseDelayTime = 0L


    /**
     * Precedence: nothing happens outside challenge mode, firstChallengeSuccess beats pass, and
     * pass beats challengeState. Example: pass false with challengeState 2 shows the skip view;
     * any other state, null included, shows the failed view.
     */
    private fun initChallengeResult() {
        if (!viewModel.isChallengeMode) {
            return
        }
        if (viewModel.scoreState?.firstChallengeSuccess == true) {
            showChallengeDefault()
            return
        }
        // A null scoreState counts as not passed and falls through to the failed branch.
        val isPass = viewModel.scoreState?.pass == true
        if (isPass) {
            showChallengeSucceed()
        } else {
            val state = viewModel.scoreState?.challengeState
            if (state == 1) {
                showChallengeRevival()
            }else if(state==2){
                showChallengeSkip()
            } else {
                showChallengeFailed()
            }
        }
    }

    /**
     * Runs from both the failure branch and initViews, so it can run again on a later emission.
     */
    private fun initChallengeView() {
        if (!viewModel.isChallengeMode) {
            return
        }
        mViewBinding.apply {
            // An inflated ViewStub is removed from its parent, so this check stops a second
            // inflate, which ViewStub rejects with an exception.
            if (viewStubChallengePublish.parent != null) {
                mViewStubChallengePublishBinding =
                    LayoutScoreChallengePublishBinding.bind(viewStubChallengePublish.inflate())
                mViewStubChallengePublishBinding?.apply {
                    challengePublishBtn.setOnClickListener {
                        popClickLog(popName,"upload")
                        finish()
                    }
                }
            }
            if (singScoreToolbar.parent != null) {
                mViewStubChallengeTitleBinding =
                    LayoutScoreChallengeTitleBarBinding.bind(singScoreToolbar.inflate())
                mViewStubChallengeTitleBinding?.apply {
                    challengeClose.setOnClickListener {
                        popClickLog(popName,"close")
                        finish()
                    }
                    // With no song the title text is set to null.
                    challengeTitle.text = viewModel.song?.name
                }
            }
            // Bottom padding of 10 dp, converted to pixels.
            singScoreScrollView.setPadding(
                0,
                0,
                0,
                DisplayUtils.dpIntToPx(10).toInt()
            )
        }

    }

    private fun initDebugData() {
    }

    /**
     * Clearing first keeps the map to this single key on repeated calls.
     */
    private fun initEventLogExtra() {
        eventLogExtra.apply {
            clear()
            put("site_type", viewModel.visitSourceText)
        }
    }

    /**
     * repeatOnLifecycle cancels the collection when the activity stops and starts it again on
     * start.
     */
    private fun initObserver() {
        lifecycleScope.launchTask {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scoreFlow.collect {
                    when (it) {
                        // The branches match by equality, so this one only fires for a value equal
                        // to a default ScoreState and shows the loading view.
                        ScoreState() -> {
                            mViewBinding.submitLoading.visibility = View.VISIBLE
                        }

                        // Only a value equal to ScoreState(pass = false) with every other field
                        // left at its default gets this reduced layout; the rank views are hidden.
                        ScoreState(pass = false) -> {
                            mViewBinding.apply {
                                singResultScoreAvg.text = "上传失败 ~"
                                setScoreRankImage()
                                setPinRankImage()
                                singResultRanking.visibility = View.GONE
                                singResultRankingAll.visibility = View.GONE
                                singResultCl.visibility = View.VISIBLE
                            }
                            initChallengeResult()
                            initChallengeView()
                            addSongLog()
                            mViewBinding.submitLoading.visibility = View.GONE
                        }

                        else -> {
                            initViews()
                            mViewBinding.submitLoading.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Only true triggers a redraw; false or null are ignored.
        viewModel.tryATrial.observe(this) {
            if (true == it) {
                reRenderAiView()
            }
        }
    }

    /**
     * With no song, everything inside the song block is skipped, but the scroll listener and the
     * VIP background still start.
     */
    private fun initViews() {
        mViewBinding.apply {
            singResultClose.setVisibleOrGone(!viewModel.isChallengeMode)
            viewModel.song?.apply {
                Glide.with(this@SingScoreActivity).load(R.drawable.bg_sing_score)
                    .override(singScoreBg.measuredWidth, singScoreBg.measuredHeight)
                    .into(singScoreBg)
                Glide.with(this@SingScoreActivity).load(R.drawable.bg_sing_score_panel)
                    .override(singResultBackground.measuredWidth, singResultBackground.measuredHeight)
                    .into(singResultBackground)

                singResultClose.setImageResource(R.drawable.icon_sing_score_close)
                singResultClose.setOnClickListener {
                    EventTracker.logEventWithParams("sing_score", "click_close", eventLogExtra)
                    if (validBackFinish()) {
                        checkJumpTpPreview()
                        finish()
                    }
                }

                //设置文字字体
                val bebas = TypefaceManager.getNumberTypeface()
                val smPingFang = TypefaceManager.getMediumTypeface()
                singResultScore.typeface = bebas
                singResultRanking.typeface = bebas
                singResultRankingAll.typeface = smPingFang
                singResultScoreAvg.typeface = smPingFang
                singResultSkillTitleNumber.typeface = smPingFang

                singResultScoreTxt.typeface = Typeface.DEFAULT_BOLD
                singResultRankingTxt.typeface = Typeface.DEFAULT_BOLD
                // This second assignment replaces the medium typeface set above, so the skill
                // number ends up bold.
                singResultSkillTitleNumber.typeface = Typeface.DEFAULT_BOLD

                singResultScoreTxt.setTextRes(R.string.sing_score_result_label_score)
                singResultRankingTxt.setTextRes(R.string.sing_score_result_label_rank)

                // The average is formatted to three decimals, and a null average shows as 0.000
                // (for example 87.5 becomes "87.500").
                viewModel.scoreState?.let { score ->
                    singResultScoreAvg.text = getString(
                        R.string.sing_score_average,
                        String.format("%.3f", score.average ?: 0.0)
                    )
                    singResultRankingAll.isVisible = true
                    singResultScoreAvg.isVisible = true
                    singResultRanking.isVisible = true
                }

                // Inside the song block, this is the song, so the first-score check is asked of
                // the song.
                if (this.isFirstSingScore()) {
                    singResultRankingAll.setTextRes(R.string.sing_score_rank_first)
                } else {
                    val total = viewModel.scoreState?.total ?: 0
                    // The total is shown only above 10: a total of 10 hides the line and 11 shows
                    // it, overriding the visibility set just above.
                    if (total > 10) {
                        singResultRankingAll.text = getString(R.string.sing_score_rank_all, "$total")
                        singResultRankingAll.isVisible = true
                    } else {
                        singResultRankingAll.isVisible = false
                    }

                }
                // The challenge setup and song log run after the score views are filled.
                setScoreRankImage()
                setPinRankImage()
                setSkillCount(this)
                initChallengeResult()
                initChallengeView()
                addSongLog()
            }
        }
        addOnScrollChangeListener()
        startPlayVipBg()
    }

    /**
     * Needs a non-blank AI remark and engine version 1.
     */
    private fun isAiCommentValid() = !viewModel.scoreState?.aiRemark.isNullOrBlank() && isAiScoreEngin()

    private fun isAiScoreEngin() = viewModel.song?.scoreEngineVersion == 1

    /**
     * Only visit sources 0 and 1 count.
     */
    private fun isFromSequenceSing(): Boolean {
        val source = viewModel.visitSource
        return source == 1 || source == 0
    }

    /**
     * A missing value maps to -100, outside -6..6, so it is invalid; -6 is valid and 7 is not.
     */
    private fun isRhythmValid(): Boolean {
        val rhythmPrecise = viewModel.song?.rhythmPrecise ?: -100
        return (rhythmPrecise in -6..6) && isAiScoreEngin()
    }

    /**
     * The trial flag lets non-members see the AI content.
     */
    private fun isShowAiScoreView() = AccountManager.instance.isMember() || viewModel.tryATrial.value == true
    private fun isVibratoValid(): Boolean {
        val vibratoDepth = viewModel.song?.vibratoDepth ?: 0
        val vibratoRate = viewModel.song?.vibratoRate ?: 0
        // Depth and rate must both be in 1..3; a missing value becomes 0 and fails.
        return vibratoDepth in 1..3 && vibratoRate in 1..3 && isAiScoreEngin()
    }

    private fun isVocalRangeValid(): Boolean {
        val lowPitchRange = viewModel.song?.lowPitchRange ?: -1
        val highPitchRange = viewModel.song?.highPitchRange ?: -1

        // Both pitches must be in 41..83 with a span of at least 11: low 50 with high 60 fails,
        // and low 50 with high 61 passes.
        return lowPitchRange in 41..83 && highPitchRange in 41..83
                && lowPitchRange < highPitchRange && highPitchRange - lowPitchRange >= 11 && isAiScoreEngin()
    }

    /**
     * 升级VIP();
     */
    private fun onClickBilling(scoreModule: Int) {
        // Logs the click, stops auto close, then opens billing with a new map holding the button
        // extras plus the sing_score_refer key.
        AppLog.logEvent("sing_score", "purchase_vip_btn_click", getScoreBntShowExtra(scoreModule))
        stopAutoClose()
        val hashMap = HashMap<String, String>()
        hashMap.putAll(getScoreBntShowExtra(scoreModule))
        hashMap["sing_score_refer"] = "1"
        BillingActivity.start(
            this@SingScoreActivity, "TYPE_SCORE", refer = "sing_score", extra = hashMap
        )
    }

    private fun onClickChallengeBtn() {
        // The event is posted before finish so other listeners can react to the challenge.
        EventBusHelper.post(ChallengeEvent())
        finish()
    }

    /**
     * 免费体验()
     */
    private fun onClickTryBtn(scoreModule: Int) {
        AppLog.logEvent("sing_score", "free_trial_btn_click", getScoreBntShowExtra(scoreModule))
        // A user who is not logged in is sent to login, and no trial is requested or auto close
        // scheduled.
        if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(this@SingScoreActivity, "sing_score")
            return
        }
        viewModel.clickTryBtn()
        startAutoClose(autoCloseDelayTime)
    }


    private fun onSingScoreStubInflated(viewStub: ViewStub, inflated: View) {
        // Only the inflated view is used; the stub argument is ignored.
        mViewStubSingScoreBinding = LayoutSingScorePublishLayoutBottomBinding.bind(inflated)
    }

    private fun releasePlayerOnDestroy() {
        viewModel.releasePlayer()
    }

    fun popClickLog(popName: String, btnName: String) {
        val dataMap = HashMap<String, String>().apply {
            put("popup_name", popName)
            put("btn_name", btnName)
            // challengeLogMap is merged last, so any matching keys in it overwrite popup_name and
            // btn_name.
            putAll(challengeLogMap)
        }
        AppLog.logEvent("popup", "click", dataMap)
    }

    private fun popShowLog(popName: String) {
        val dataMap = HashMap<String, String>().apply {
            put("popup_name", popName)
            // Same merge order as popClickLog, logged as a pop event.
            putAll(challengeLogMap)
        }
        AppLog.logEvent("popup", "pop", dataMap)
    }

    fun reRenderAiView() {
        // Restarts the VIP background, then redraws each AI panel; each render method checks its
        // own validity.
        startPlayVipBg()
        renderAICommentView()
        renderVibratoView()
        renderVocalRangeView()
        renderRhythmView()
    }

    private fun renderAICommentView() {
        // An invalid comment leaves every comment view untouched, including the container's
        // visibility.
        if (!isAiCommentValid()) {
            return
        }
        if (isShowAiScoreView()) {
            mViewBinding.singResultCommentTv.apply {
                text = viewModel.scoreState?.aiRemark
                setVisible()
            }
            mViewBinding.singResultCommentDefaultIv.setGone()
            mViewBinding.singResultCommentUnlock.setGone()
            mViewBinding.singResultCommentTry.setGone()
        } else {
            mViewBinding.singResultCommentTv.apply {
                text = ""
                setVisible()
            }
            mViewBinding.singResultCommentDefaultIv.setVisible()
            mViewBinding.singResultCommentUnlock.setVisible()
            mViewBinding.singResultCommentTry.setVisibleOrGone(canShowAiTryBtn())
            mViewBinding.singResultCommentUnlock.setOnClickListener(this)
            mViewBinding.singResultCommentTry.setOnClickListener(this)
        }
        // The member label follows membership only, so trial users see the remark without it.
        mViewBinding.singResultCommentMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultCommentCl.setVisible()
    }
}
